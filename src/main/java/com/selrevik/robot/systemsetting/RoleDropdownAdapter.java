/*
 * Adapter that shows Role names in a dropdown, one item_dropdown row per role. A null list counts
 * as empty, and since getItem returns null, getRoleName is the way to read the name at a chosen
 * position.
 */
package com.selrevik.robot.systemsetting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.robot.R;
import com.selrevik.robot.dataservice.entity.Role;

import java.util.List;

/**
 * 角色 dropdown adapter
 */
public class RoleDropdownAdapter extends BaseAdapter{
	
	private LayoutInflater inflater;
	private Context context;
	private List<Role> roles;
	
	
	public RoleDropdownAdapter(Context context,List<Role> roles){
		inflater=LayoutInflater.from(context);
		this.context=context;
		this.roles=roles;
	}
	
	public int getCount() {
		return roles!=null?roles.size():0;
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Fails like List.get when roles is null or the position is out of range.
	 */
	public String getRoleName(int position){
		Role role=roles.get(position);
		
		return role.getRole_name();
	}
	
	/**
	 * A fresh row is inflated on every call and convertView is ignored, so the holder only serves
	 * the single text-view lookup.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		Role role=roles.get(position);
		View v=null;
		
		v=inflater.inflate(R.layout.item_dropdown, null);
		RoleDropdownViewHolder holder=new RoleDropdownViewHolder(v);
		holder.nameView.setText(role.getRole_name());
		
		return v;
	}

	
	class RoleDropdownViewHolder{
		
		public TextView nameView;
		
		public RoleDropdownViewHolder(View v){
			nameView=(TextView)v.findViewById(R.id.dropdownitem);
		}
	
	}

}
