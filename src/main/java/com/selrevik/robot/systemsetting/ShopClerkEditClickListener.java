/*
 * Opens EditShopKeeperkInfoActivity for one clerk from the adapter's context, passing the clerk as
 * the "shopclerk" extra, which Intent.putExtra accepts only for Serializable or Parcelable values.
 */
package com.selrevik.robot.systemsetting;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.selrevik.robot.dataservice.entity.ShopClerk;

class ShopClerkEditClickListener implements OnClickListener{

	final ShopClerkAdapter adapter;
	
	private final ShopClerk clerk;
	
	ShopClerkEditClickListener(ShopClerkAdapter adapter,ShopClerk clerk){
		this.adapter=adapter;
		this.clerk=clerk;
	}
	
	@Override
	public void onClick(View view) {
		Intent intent=new Intent(adapter.context,EditShopKeeperkInfoActivity.class);
		intent.putExtra("shopclerk", clerk);
		adapter.context.startActivity(intent);
	}
	
}
