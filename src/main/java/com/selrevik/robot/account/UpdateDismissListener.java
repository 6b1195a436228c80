/*
 * Finishes LoginActivity whenever the dialog of a mandatory update is dismissed, including after
 * the download button, so the login screen does not stay open.
 */
package com.selrevik.robot.account;

import android.content.DialogInterface;

class UpdateDismissListener implements DialogInterface.OnDismissListener {
    final InstallCallback installCallback;
    private final boolean mustUpdate;

    UpdateDismissListener(InstallCallback installCallback, boolean mustUpdate) {
        this.installCallback = installCallback;
        this.mustUpdate = mustUpdate;
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        if (mustUpdate) {
            installCallback.activity.finish();
        }
    }
}
