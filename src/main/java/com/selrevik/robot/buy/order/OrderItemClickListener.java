/*
 * Per-row click handler for order lists. Each instance is bound to one order, and a click opens
 * the order detail activity with that order's id under the "orderid" extra. The activity is
 * started through the adapter's context.
 */
package com.selrevik.robot.buy.order;

import android.content.Intent;
import android.view.View;

import com.selrevik.robot.buy.MobileBuyOrderDetail;
import com.selrevik.robot.dataservice.entity.Order;

class OrderItemClickListener implements View.OnClickListener {
    
    private final Order order;
    
    final OrderListAdapter adapter;
    
    OrderItemClickListener(OrderListAdapter adapter, Order order){
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context ,MobileBuyOrderDetail.class);
        intent.putExtra("orderid", order.getOrder_id());
        adapter.context.startActivity(intent);
    }

}
