/*
 * Opens the order detail screen for one order when its list row is tapped, passing the order's id
 * under the "orderid" extra and starting the screen from the adapter's context.
 */
package com.selrevik.robot.buy;

import android.content.Intent;
import android.view.View;

import com.selrevik.robot.dataservice.entity.Order;

class OrderItemClickListener implements View.OnClickListener {

    private final Order o;
    final OrderAdapter orderAdapter;

    OrderItemClickListener(OrderAdapter orderAdapter, Order o) {
        this.orderAdapter = orderAdapter;
        this.o = o;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(orderAdapter.context,
                MobileBuyOrderDetail.class);
        intent.putExtra("orderid", o.getOrder_id());
        orderAdapter.context.startActivity(intent);
    }
}
