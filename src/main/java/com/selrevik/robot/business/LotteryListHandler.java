/*
 * Turns row-action messages for a LotteryListFragment into UI, reading the item from the "item"
 * parcel in each case. Code 1 asks to confirm a delete and 2 opens the web edit page. Code 3 opens
 * vendor selection or the vendor list; 4 confirms a close or opens at once; other codes are
 * ignored. It reads the fragment's context, listType and shopCount, and its dialog listeners call
 * back into the fragment. Cases 2 and 4 cast the context to BaseActivity, so it must be one.
 */
package com.selrevik.robot.business;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.example.robot.BaseActivity;
import com.selrevik.robot.dataservice.entity.ActivityDetail;
import com.selrevik.robot.utils.AppConstants;
import com.selrevik.robot.view.ConfirmDialog;
import com.selrevik.tools.web.H5WebActivity;

class LotteryListHandler extends Handler {
  final LotteryListFragment fragment;

  LotteryListHandler(LotteryListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void handleMessage(Message msg) {
    super.handleMessage(msg);
    switch (msg.what) {
      case 1: {
        // 删除活动提示框
        final ActivityDetail item = msg.getData().getParcelable("item");
        // The delete is carried out only by the confirm button's listener; the cancel button just
        // dismisses.
        ConfirmDialog cd = new ConfirmDialog(fragment.context);
        cd.showLine();
        cd.showCenterLine();
        cd.setContent("确认删除活动吗");
        cd.setCancelButton("取消", new CancelDialogClickListener(this, cd));
        cd.setOkButton("确认", new ConfirmDeleteClickListener(this, cd, item));
        cd.show();
        break;
      }
      case 2: {
        final ActivityDetail item = msg.getData().getParcelable("item");
        Intent intent = new Intent(fragment.context, H5WebActivity.class);
        StringBuffer url = new StringBuffer();
        // The URL is MWAP_URL, then the session id, path and activity id; the literal "null"
        // stands in when no session id is stored. Example: session "abc", listType 0 and id 12
        // give MWAP_URL + "abc" + EDIT_LOTTERY_PATH + "12".
        url.append(AppConstants.MWAP_URL).append(
            ((BaseActivity) fragment.context).getSharedPreferences("fctxPrefs", 0)
                .getString("prefs_str_sessionid", "null"));
        if (fragment.listType == 0) {
          url.append(LotteryActivity.EDIT_LOTTERY_PATH);
        } else {
          url.append(LotteryActivity.UPDATE_ACTIVITY_PATH);
        }
        intent.putExtra("url", url.append(item.getActivity_id()).toString());
        intent.putExtra("title", "修改活动");
        // Started from the fragment with request code 0, so the result comes back to the fragment.
        fragment.startActivityForResult(intent, 0);
        break;
      }
      case 3: {
        // 选择商家
        final ActivityDetail item = msg.getData().getParcelable("item");
        Intent intent;
        // Only a closed activity ("1") with isbindshop "false" goes to selection. More than one
        // shop opens SelectVendorActivity with the count; otherwise VenderListActivity opens in
        // select mode. Any other combination opens the plain vendor list.
        if ("1".equals(item.getActivity_state()) && "false".equals(item.getIsbindshop())) {
          if (fragment.shopCount > 1) {
            intent = new Intent(fragment.context, SelectVendorActivity.class);
            intent.putExtra("vendorCount", fragment.shopCount);
          } else {
            intent = new Intent(fragment.context, VenderListActivity.class);
            intent.putExtra("isselect", true);
          }
          intent.putExtra("activityid", item.getActivity_id());
          intent.putExtra("type", fragment.listType);
        } else {
          intent = new Intent(fragment.context, VenderListActivity.class);
          intent.putExtra("vendorCount", fragment.shopCount);
          intent.putExtra("activityid", item.getActivity_id());
          intent.putExtra("type", fragment.listType);
          // Open ("0") and ended ("2") activities get manage=false; for other states the extra is
          // left unset, so the receiver's default applies.
          if ("0".equals(item.getActivity_state()) || "2".equals(item.getActivity_state())) {
            intent.putExtra("manage", false);
          }
        }
        fragment.startActivity(intent);
        break;
      }
      case 4: {
        final ActivityDetail item = msg.getData().getParcelable("item");
        // Closing an open activity needs confirmation; any other state goes straight to
        // setActivityOpen(item, true) behind a progress dialog. The adapter hides this button for
        // ended activities.
        if ("0".equals(item.getActivity_state())) {
          ConfirmDialog cd = new ConfirmDialog(fragment.context);
          cd.showLine();
          cd.showCenterLine();
          cd.setContent("您确认要关闭该活动吗");
          cd.setCancelButton("取消", new CancelCloseClickListener(this, cd));
          cd.setOkButton("确认", new ConfirmCloseClickListener(this, cd, item));
          cd.show();
        } else {
          ((BaseActivity) fragment.context).showDialog("");
          fragment.setActivityOpen(item, true);
        }
        break;
      }
      default:
        break;
    }
  }
}
