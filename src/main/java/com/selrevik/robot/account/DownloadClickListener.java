/*
 * Starts APKDownLoaderService with the download URL as the "url" extra, then dismisses the update
 * dialog.
 */
package com.selrevik.robot.account;

import android.content.Intent;
import android.view.View;

import com.selrevik.robot.utils.APKDownLoaderService;
import com.selrevik.robot.view.ConfirmDialog;

class DownloadClickListener implements View.OnClickListener {
    final InstallCallback installCallback;
    private final String downloadUrl;
    private final ConfirmDialog dialog;

    DownloadClickListener(InstallCallback installCallback, String downloadUrl, ConfirmDialog dialog) {
        this.installCallback = installCallback;
        this.downloadUrl = downloadUrl;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent serv = new Intent(installCallback.activity.context, APKDownLoaderService.class);
        serv.putExtra("url", downloadUrl);
        installCallback.activity.startService(serv);
        // Dismissing triggers UpdateDismissListener, which closes the login screen when the update
        // is mandatory.
        dialog.dismiss();

    }
}
