/*
 * Applies a picker choice to ChangeSettleDetailActivity on the thread this handler is bound to.
 * msg.what selects the list and the bundle's "index" selects the row. Each row is a map whose "v"
 * entry is the shown text. For account type, the "k" entry is also kept as accountTypeKey.
 */
package com.selrevik.robot.settle;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class ChangeSettleDetailHandler extends Handler {
    final ChangeSettleDetailActivity activity;

    ChangeSettleDetailHandler(ChangeSettleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String msgcontent = "";
        Bundle bundle = msg.getData();
        // A missing "index" key reads as 0, so the first row is chosen.
        int position = bundle.getInt("index");
        switch (msg.what) {
            /**
             * 账户类型
             */
            case ChangeSettleDetailActivity.REQUEST_ACCOUNT_TYPE:
                // Only the upper bound is checked; an index at or past the list size leaves
                // everything unchanged.
                if (position < this.activity.accountTypes.size()) {
                    msgcontent = this.activity.accountTypes.get(position).get("v");
                    this.activity.accountTypeView.setText(msgcontent);
                    this.activity.accountTypeKey = this.activity.accountTypes
                            .get(position).get("k");
                }
                break;
            /**
             * 选择银行
             */
            case ChangeSettleDetailActivity.REQUEST_BANK:
                // A bank choice only updates the shown text; no key is stored for it.
                if (position < this.activity.bankList.size()) {
                    msgcontent = this.activity.bankList.get(position).get("v");
                    this.activity.bankView.setText(msgcontent);
                }
                break;
            default:
                break;
        }
    }
}
