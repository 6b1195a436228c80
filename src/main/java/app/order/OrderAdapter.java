/*
 * Feeds a list of orders into a ListView, showing each order's user name, amount and date. Each
 * row opens that order's detail screen through an OrderClickListener. A null list shows as empty.
 */
package app.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.robot.R;
import com.selrevik.robot.dataservice.entity.Order;

import java.util.List;

public class OrderAdapter extends BaseAdapter {
    private List<Order> orders;
    private LayoutInflater inflater;
    Context context;

    public OrderAdapter(List<Order> orders, Context context){
        this.orders=orders;
        this.context = context;
        this.inflater= LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        return orders == null ? 0 : orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Reuses convertView when given and inflates only when it is null. A fresh listener bound to
     * this position's order replaces the old one, so a recycled row never opens a previous order.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_list_sellitem, null);
        }

        TextView name = (TextView) convertView.findViewById(R.id.sell_name);
        TextView count = (TextView) convertView.findViewById(R.id.sell_count);
        TextView date = (TextView) convertView.findViewById(R.id.sell_time);

        final Order order = orders.get(position);


        name.setText(order.getUser_name());
        // The amount is shown with the yuan sign appended.
        count.setText( order.getConsume()+"元");
        date.setText(order.getConsume_date());

        convertView.setOnClickListener(new OrderClickListener(this, order));
        return convertView;
    }
}
