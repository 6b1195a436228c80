/*
 * Handles the list messages sent by the record fragment's callback. A loaded message builds a new
 * adapter, a more message appends the stored response's orders to the current adapter, and an
 * empty message clears any rows and shows the empty text. All three read fragment.response, which
 * the callback sets before sending.
 */
package com.selrevik.robot.buy.order;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.selrevik.robot.utils.AppConstants;

class OrderRecordHandler extends Handler {
    
    final OrderRecordFragment fragment;
    
    OrderRecordHandler(OrderRecordFragment fragment){
        this.fragment = fragment;
    }
    
    @Override
    public void handleMessage(Message msg) {
        
        super.handleMessage(msg);
        if (msg.what == OrderRecordFragment.MSG_LIST_LOADED) {
            // The adapter wraps the response's own list, so later appends and clears change that
            // list in place.
            fragment.adapter = new OrderListAdapter(fragment.context, fragment.response.getOrder_list());
            fragment.listView.setVisibility(View.VISIBLE);
            fragment.listView.setAdapter(fragment.adapter);
        } else if (msg.what == OrderRecordFragment.MSG_LIST_MORE) {
            fragment.adapter.orders.addAll(fragment.response.getOrder_list());
            fragment.adapter.notifyDataSetChanged();
        } else if (msg.what == OrderRecordFragment.MSG_LIST_EMPTY) {
            // An empty message can arrive before any adapter exists. In that case there is nothing
            // to clear, and only the empty text is shown.
            if (fragment.adapter != null) {
                fragment.adapter.orders.clear();
                fragment.adapter.notifyDataSetChanged();
            }
            fragment.errorLayout.setVisibility(View.VISIBLE);
            fragment.errorText.setText(AppConstants.nullToEmpty(fragment.emptyText));
        } 
    }
}
