/*
 * Opens the order detail screen on a row click, passing the order id as the "orderid" extra and
 * starting it from the adapter's context.
 */
package app.order;

import android.content.Intent;
import android.view.View;

import com.selrevik.robot.buy.MobileBuyOrderDetail;
import com.selrevik.robot.dataservice.entity.Order;

class OrderClickListener implements View.OnClickListener {
    private final Order order;
    final OrderAdapter adapter;


    OrderClickListener(OrderAdapter adapter, Order order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, MobileBuyOrderDetail.class);
        intent.putExtra("orderid", order.getOrder_id());

        adapter.context.startActivity(intent);
    }
}
