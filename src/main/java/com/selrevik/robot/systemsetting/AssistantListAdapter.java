/*
 * Binds a list of ShopClerk records to item_assistant rows for a list view. getCount treats a null
 * list as empty, and getView reuses a recycled row by taking its AssistantViewHolder from the view
 * tag before filling the icon, name, role, phone, order count and amount. The list is kept by
 * reference, not copied, so changes the caller makes to it appear after notifyDataSetChanged.
 */
package com.selrevik.robot.systemsetting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.robot.R;
import com.selrevik.robot.dataservice.entity.ShopClerk;
import com.selrevik.robot.image.AsyncImageView;

import java.util.List;

public class AssistantListAdapter extends BaseAdapter{
	
	private List<ShopClerk> clerks;
	private LayoutInflater inflater;
	
	public AssistantListAdapter(Context context ,List<ShopClerk> clerks){
		this.clerks=clerks;
		inflater=LayoutInflater.from(context);
	}
	
	public int getCount() {
		return clerks==null?0:clerks.size();
	}

	/**
	 * Every position gives a null item and an id of 0, so rows are built only from the list in
	 * getView.
	 */
	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ShopClerk clerk=clerks.get(position);
		AssistantViewHolder holder=null;
		
		// A null convertView means there is no recycled row, so one is inflated and its holder is
		// stored as the tag to skip the findViewById lookups on reuse.
		if(convertView==null){
			convertView=inflater.inflate(R.layout.item_assistant, null);
			holder=new AssistantViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder=(AssistantViewHolder)convertView.getTag();
		}
		
		// All six views are set on each call, recycled or not, so a reused row never keeps the
		// previous clerk's values.
		holder.iconView.setPlaceholderMode(1);
		holder.iconView.loadMaskedUrl(clerk.getLogourl(),-1);
		holder.nameView.setText(clerk.getClerkname());
		holder.titleView.setText(clerk.getRolename());
		holder.phoneView.setText(clerk.getLoginmobile());
		// Each label joins fixed text with the raw value, e.g. an order count of 12 shows as
		// 完成订单数量  12单.
		holder.orderCountView.setText("完成订单数量  "+clerk.getOrder_count()+"单");
		holder.consumeAmountView.setText("完成订单金额  "+clerk.getConsume_amount()+"元");
		
		return convertView;
	}
	
	
	/**
	 * Caches the six child views of one row, looked up once when that row is inflated.
	 */
	class AssistantViewHolder{
		
		public AsyncImageView iconView;
		public TextView nameView;
		public TextView titleView;
		public TextView phoneView;
		public TextView orderCountView;
		public TextView consumeAmountView;
		
		public AssistantViewHolder(View convertView){
			iconView=(AsyncImageView)convertView.findViewById(R.id.icon);
			nameView=(TextView)convertView.findViewById(R.id.tv_name);
			titleView=(TextView)convertView.findViewById(R.id.tv_title);
			phoneView=(TextView)convertView.findViewById(R.id.tv_phone);
			orderCountView=(TextView)convertView.findViewById(R.id.tv_ordercount);
			consumeAmountView=(TextView)convertView.findViewById(R.id.tv_consumeamount);
		}
	}

	
}
