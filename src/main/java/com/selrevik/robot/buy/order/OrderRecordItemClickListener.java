/*
 * Item click handler for the record fragment's list. It opens the order detail activity for the
 * tapped order, passing its id as "orderid".
 */
package com.selrevik.robot.buy.order;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selrevik.robot.buy.MobileBuyOrderDetail;

class OrderRecordItemClickListener implements AdapterView.OnItemClickListener {
    
    final OrderRecordFragment fragment;
    
    OrderRecordItemClickListener(OrderRecordFragment fragment){
        this.fragment = fragment;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(fragment.context ,MobileBuyOrderDetail.class);
        // The list position is shifted down by one, so position 1 reads orders.get(0). Position 0
        // is never mapped to an order.
        intent.putExtra("orderid", fragment.adapter.orders.get(position - 1).getOrder_id());
        fragment.startActivity(intent);
    }

}
