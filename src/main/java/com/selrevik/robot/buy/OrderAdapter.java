/*
 * Backs a list view with orders. Each row shows a payment status label in its own colour, the
 * creation time, the amount after a yuan sign and the remark, and the remark block is hidden when
 * there is no remark. Tapping a row opens the order detail screen through OrderItemClickListener.
 * Rows are recycled through convertView, so the values set for one order must be overwritten for
 * the next.
 */
package com.selrevik.robot.buy;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.robot.R;
import com.selrevik.robot.dataservice.entity.Order;
import com.selrevik.robot.utils.AppConstants;

import java.util.List;

public class OrderAdapter extends BaseAdapter {

    Context context;

    public List<Order> orders;

    public OrderAdapter(Context _context, List<Order> orders) {
        context = _context;
        this.orders = orders;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a row only when the list supplies none to recycle; null is passed as the
        // parent, so the layout is not attached here.
        if (convertView == null) {
            convertView = LinearLayout.inflate(context, R.layout.orderlist_item, null);
        }
        final Order o = orders.get(position);
        TextView statusTextView = ((TextView) convertView
                .findViewById(R.id.order_status));
        // Only status codes "0" to "3" set the label, as wait for scan, wait for payment, paid and
        // expired; any other value leaves the text and colour the recycled row last had.
        if ("0".equals(o.getPay_status())) {
            statusTextView.setText("待扫码");
            statusTextView.setTextColor(0xFFFF8028);
        } else if ("1".equals(o.getPay_status())) {
            statusTextView.setText("待支付");
            statusTextView.setTextColor(0xFFE0554E);
        } else if ("2".equals(o.getPay_status())) {
            statusTextView.setText("已支付");
            statusTextView.setTextColor(0xFF4FAD00);
        } else if ("3".equals(o.getPay_status())) {
            statusTextView.setText("已失效");
            statusTextView.setTextColor(0xFF333333);
        }
        ((TextView) convertView
                .findViewById(R.id.order_createtime)).setText(AppConstants.nullToEmpty(o
                .getCreate_time()));
        ((TextView) convertView
                .findViewById(R.id.order_amount)).setText("￥" + AppConstants.nullToEmpty(o
                .getConsume_amount()));
        ((TextView) convertView
                .findViewById(R.id.order_comment)).setText(AppConstants.nullToEmpty(o
                .getRemark()));
        // A new listener is bound on every call because a recycled row must open the order it now
        // shows, not the one it showed before.
        convertView.setOnClickListener(new OrderItemClickListener(this, o));
        LinearLayout remarkLayout = (LinearLayout) convertView
                .findViewById(R.id.beizhulayout);
        // Covers both a null and an empty remark; the block is made visible again in the other
        // branch because a recycled row may have been hidden for an earlier order.
        if (TextUtils.isEmpty(o.getRemark())) {
            remarkLayout.setVisibility(View.GONE);
        } else {
            remarkLayout.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a place in the list, not an order.
        return position;
    }
}
