/*
 * Shows a list of labels as text rows and tracks one chosen row. Clicks on any row go to one
 * shared ChooseClickListener, which reads the position from the row's tag, calls select to store
 * the index and label name and redraw, then calls the ItemChosenListener if one is set. getView
 * picks the highlight by comparing each row's text with the stored name, not by index.
 */
package com.selrevik.robot.vip;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.robot.R;
import com.selrevik.robot.dataservice.entity.MenuItem;

import java.util.List;

/**
 * 会员模块  选择会员标签
 */
public class VipChooseAdapter extends BaseAdapter {
	Context context;
	List<MenuItem> items;
	private LayoutInflater inflater;
	private Drawable selectedBackground;
	private Drawable normalBackground;
	private View.OnClickListener itemClickListener;
	/**
	 * -1 means no row has been chosen yet.
	 */
	int selected = -1;
	ItemChosenListener listener;

	public VipChooseAdapter(List<MenuItem> items, Context context) {
		super();
		this.items = items;
		this.context = context;
		inflater = LayoutInflater.from(context);
		//res\drawable
		selectedBackground = context.getResources().getDrawable(R.drawable.choose_item_right);
		normalBackground = context.getResources().getDrawable(R.drawable.choose_eara_item_selector);
		initListener();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int pos) {
		return items.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	private void initListener() {
		itemClickListener = new ChooseClickListener(this);
	}
	
	/**
	 * Name of the chosen label; every row whose text equals it gets the selected background.
	 */
	private String selectedName = "";
	
	/**
	 * 点击选择，并且刷新
	 * @param position 
	 */
	public void select(int position) {
		// Out-of-range positions are ignored, leaving the previous choice and highlight as they
		// were.
		if (items == null || position >= items.size())
			return;
		selected = position;
		selectedName = items.get(selected).getName();
		notifyDataSetChanged();
	}

	/**
	 * 点击选择，不刷新
	 * @param position
	 */
	public void selectWithoutNotify(int position) {
		// Unlike select, the index is stored before the range check, so an out-of-range position
		// changes selected while the highlighted name stays; getSelected then reports -1.
		selected = position;
		if (items == null || position >= items.size())
			return;
		selectedName = items.get(selected).getName();
	}
	
	/**
	 * 获取被选中的下标，如不存在则返回-1
	 * @return selected
	 */
	public int getSelected() {
		return (items == null || selected >= items.size()) ? -1 : selected;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView itemView;
		//转换为适合的view（显示到屏幕）
		if (convertView == null) {
			itemView = (TextView) inflater.inflate(R.layout.vip_choose_item, parent, false);
		} else {
			itemView = (TextView) convertView;
		}
		// The tag carries the position that ChooseClickListener reads back on click.
		itemView.setTag(position);
		String text = items.get(position).getName();
		//item赋值
		itemView.setText(text);
		if (selectedName!= null && selectedName.equals(text)) {
			//选中的标签使用选中背景，其余使用普通背景
			itemView.setBackgroundDrawable(selectedBackground);
		} else {
			itemView.setBackgroundDrawable(normalBackground);
		}
		//设置离左边20px的距离，右边没距离
		itemView.setPadding(20, 0, 0, 0);
		itemView.setOnClickListener(itemClickListener);
		return itemView;
	}
	
	public void setListener(ItemChosenListener listener) {
		this.listener = listener;
	}
	
	public interface ItemChosenListener {
		void onItemChosen(View v, int position);
	}
}
