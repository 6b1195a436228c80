/*
 * Lists shop clerks with their name, mobile and shop name, plus one button per row that opens
 * EditShopKeeperkInfoActivity for that clerk. Rows are recycled through a ShopClerkViewHolder kept
 * in the view tag, and each bind sets a new click listener tied to the clerk now shown.
 */
package com.selrevik.robot.systemsetting;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.robot.R;
import com.selrevik.robot.dataservice.entity.ShopClerk;

import java.util.List;

public class ShopClerkAdapter extends BaseAdapter{

	Context context;
	
	private List<ShopClerk> clerks;
	
	public ShopClerkAdapter(Context context,List<ShopClerk> clerks){
		this.clerks=clerks;
		this.context=context;
	}
	
	public int getCount() {
		return clerks==null?0:clerks.size();
	}

	/**
	 * The item is the clerk itself and the id is its position, so ids shift if the list is
	 * reordered.
	 */
	public Object getItem(int position) {
		return clerks.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ShopClerkViewHolder holder=null;
		
		if(convertView==null){
			// Inflated with no parent, and the layout's root must be a LinearLayout or the cast
			// fails.
			LinearLayout layout=(LinearLayout)View.inflate(context, R.layout.layout_list_shopkeeperk_item, null);
			holder=new ShopClerkViewHolder(layout);
			layout.setTag(holder);
			convertView=layout;
		}else{
			holder=(ShopClerkViewHolder)convertView.getTag();
		}
		
		ShopClerk clerk=clerks.get(position);
		holder.nameView.setText(clerk.getClerkname());
		holder.mobileView.setText(clerk.getLoginmobile());
		holder.shopNameView.setText(clerk.getShop_name());
		// A clerk id of "0" labels the button 创建 (create), and any other id labels it 修改 (modify).
		if("0".equals(clerk.getClerkid())){
			holder.modifyButton.setText("创建");
		}else{
			holder.modifyButton.setText("修改");
		}
		// Replaced on every bind, so a recycled button opens the clerk it now shows, not the one
		// it was first built for.
		holder.modifyButton.setOnClickListener(new ShopClerkEditClickListener(this,clerk));
		
		return convertView;
	}

	/**
	 * Holds the four row views, and its private constructor means only ShopClerkAdapter code
	 * creates it.
	 */
	public class ShopClerkViewHolder{
		
		public TextView nameView;
		public TextView mobileView;
		public TextView shopNameView;
		public Button modifyButton;
		
		private ShopClerkViewHolder(View view){
			nameView=(TextView)view.findViewById(R.id.tv_name);
			mobileView=(TextView)view.findViewById(R.id.tv_mobile);
			shopNameView=(TextView)view.findViewById(R.id.tv_shopname);
			modifyButton=(Button)view.findViewById(R.id.btn_modify);
		}
	}
}
