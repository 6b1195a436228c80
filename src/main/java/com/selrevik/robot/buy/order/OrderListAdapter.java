/*
 * List adapter that shows orders as rows built from one item layout. getView reuses recycled rows
 * through a ViewHolder that caches child views. Each bind fills in the avatar, nickname, order id,
 * creation time, paid amount and a pay-status label, then attaches a click listener for that row's
 * order. The order list is exposed as a field, so handlers can replace, append to or clear it and
 * then notify the adapter.
 */
package com.selrevik.robot.buy.order;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.robot.R;
import com.selrevik.robot.dataservice.entity.Order;
import com.selrevik.robot.image.AsyncImageView;
import com.selrevik.robot.utils.AppConstants;

import java.util.List;

public class OrderListAdapter extends BaseAdapter{
    
    /**
     * Read directly on every getCount and getView call. Anyone changing it must call
     * notifyDataSetChanged afterwards so the list redraws.
     */
    public List<Order> orders;
    Context context;
	
	public OrderListAdapter(Context context, List<Order> orders){
		this.orders = orders;
		this.context = context;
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
		// Ids are simply row positions, so they shift whenever orders are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
	    ViewHolder holder;
	    // A new row is inflated only when no recycled view is offered. Its holder travels with it
	    // as the view tag, so later binds skip the view lookups.
	    if(convertView==null){
	    	convertView = View.inflate(context, R.layout.orderrecordlist_item, null);
	    	holder = new ViewHolder(convertView);
	    	convertView.setTag(holder);
	    }else{
	    	holder = (ViewHolder) convertView.getTag();
	    }
	    
	    Order order = orders.get(position);
	    AsyncImageView imageView = holder.getImageView();
        imageView.setPlaceholderMode(1);
        imageView.setBackgroundResource(R.drawable.dingdantouxiang);
        imageView.loadMaskedUrl(order.getHead_image(), -1);
        holder.getNicknameView().setText(AppConstants.nullToEmpty(order.getNickname()));
        holder.getOrderIdView().setText(AppConstants.nullToEmpty(order.getOrder_id()));
        holder.getCreateTimeView().setText(AppConstants.nullToEmpty(order.getCreate_time()));
        holder.getAmountView().setText(AppConstants.nullToEmpty("￥" + order.getReal_pay_amount()));
        
        TextView statusView = holder.getPayStatusView();
        // Pay status strings "0" to "3" each set a fixed label and ARGB colour. Any other value
        // leaves the status view as it was, which on a recycled row is whatever the previous order
        // set.
        if ("0".equals(order.getPay_status())) {
            statusView.setText("待扫码");
            statusView.setTextColor(0XFF4FAE00);
        } else if ("1".equals(order.getPay_status())) {
            statusView.setText("待支付");
            statusView.setTextColor(0XFFFC766B);
        } else if ("2".equals(order.getPay_status())) {
            statusView.setText("已支付");
            statusView.setTextColor(0XFF4EAD00);
        } else if ("3".equals(order.getPay_status())) {
            statusView.setText("已失效");
            statusView.setTextColor(0XFFE0554E);
        }
        
        // A new listener is attached on every bind, so a recycled row opens the order now at this
        // position, not the one it first showed.
        convertView.setOnClickListener(new OrderItemClickListener(this, order));
        
		return convertView;
	}
	
	/**
	 * Keeps the row view and looks up each child only on first access. The result is cached, so
	 * repeated binds of the same recycled row call findViewById once per child.
	 */
	public class ViewHolder {
        
        private TextView orderIdView;
        private TextView nicknameView;
        private TextView createTimeView;
        private TextView amountView;
        private TextView payStatusView;
        private AsyncImageView imageView;
        private View itemView;
        
        private ViewHolder(View convertView){
            this.itemView = convertView;
        }
        
        private TextView getOrderIdView(){
            if(orderIdView == null){
                orderIdView = (TextView)itemView.findViewById(R.id.orderid);
            }
            return orderIdView;
        }
        
        private TextView getNicknameView(){
            if(nicknameView == null){
                nicknameView = (TextView)itemView.findViewById(R.id.nickname);
            }
            return nicknameView;
        }
        
        private AsyncImageView getImageView(){
            if(imageView == null){
                imageView = (AsyncImageView)itemView.findViewById(R.id.img);
            }
            return imageView;
        }
        
        private TextView getCreateTimeView(){
            if(createTimeView == null){
                createTimeView = (TextView)itemView.findViewById(R.id.createtime);
            }
            return createTimeView;
        }
        
        private TextView getAmountView(){
            if(amountView == null){
                amountView = (TextView)itemView.findViewById(R.id.amount);
            }
            return amountView;
        }
        
        private TextView getPayStatusView(){
            if(payStatusView == null){
                payStatusView = (TextView)itemView.findViewById(R.id.paystatus);
            }
            return payStatusView;
        }
    }
}
