/*
 * Search button handler. A keyword that is empty after trimming only shows a toast. Otherwise the
 * keyboard is hidden, a loading dialog is shown and a fresh search starts from page 1.
 */
package com.selrevik.robot.buy.order;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

class OrderSearchButtonListener implements View.OnClickListener {
    
    final OrderSearchActivity activity;
    
    OrderSearchButtonListener(OrderSearchActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Trimming makes a whitespace-only input count as empty.
        String keyword = activity.searchInput.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            Toast.makeText(activity.context, "搜索条件不能为空", Toast.LENGTH_SHORT).show();
        } else {
            activity.hideKeyboard(activity.searchInput);
            activity.showDialog("正在载入");
            activity.pageIndex = 1;
            // Passing false marks this as a fresh search, so the results replace the list rather
            // than extend it.
            activity.requestOrders(false);
        }
    }

}
