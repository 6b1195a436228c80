/*
 * Shows a string list in a dropdown popup centred under an anchor view; clicks go through
 * PopupItemClickListener, and subclasses handle the chosen position in onItemSelected. The window,
 * list and width are built on the first showPopup call and reused; later calls only swap the items
 * array the adapter reads.
 */
package com.example.robot;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selrevik.robot.utils.AppConstants;

public abstract class BasePopwindowActivity extends BaseActivity {
	PopupWindow popupWindow;
	// 弹出窗口的宽度
	private int popupWidth = 0;

	private String[] items;
	private ListView listView;

	public void showPopup(View view,
                          String[] items) {
		this.items = items;

		if (BasePopwindowActivity.this.popupWindow == null) {
			LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View linearLayout = layoutInflater.inflate(
					R.layout.settle_popupwindowlist, null);
			BasePopwindowActivity.this.popupWindow = new PopupWindow(
					linearLayout, ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, true);
			BasePopwindowActivity.this.listView = (ListView) linearLayout
					.findViewById(R.id.listview);
			// 计算弹出窗口的宽度
			TextView textView = (TextView) linearLayout.findViewById(R.id.hehe);
			// Measures each item with the hidden text view's paint and keeps the widest; that item
			// is also set as its text so the wrap-content window takes that width.
			for (int i = 0; i < items.length; i++) {
				Rect bounds = new Rect();
				TextPaint paint = textView.getPaint();
				paint.getTextBounds(items[i], 0, items[i].length(), bounds);
				int width = bounds.width();
				if (BasePopwindowActivity.this.popupWidth < width) {
					BasePopwindowActivity.this.popupWidth = width;
					textView.setText(items[i]);
				}
			}

			// Adds 30 dp of padding to the measured width.
			BasePopwindowActivity.this.popupWidth += AppConstants.dpToPx(this,
					30);

			ItemAdapter adapter = new ItemAdapter();
			BasePopwindowActivity.this.listView.setAdapter(adapter);

		}
		this.popupWindow.setFocusable(true);
		this.popupWindow.setOutsideTouchable(true);
		// A background drawable is set so that outside touches can dismiss the popup.
		this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// The x offset centres the popup on the anchor: with a popup 200 px wide and an anchor 100
		// px wide, x = -100 + 50 = -50.
		BasePopwindowActivity.this.popupWindow.showAsDropDown(view,
				-BasePopwindowActivity.this.popupWidth / 2 + view.getWidth() / 2,
				0);
		this.listView
				.setOnItemClickListener(new PopupItemClickListener(this));

	}

	protected abstract void onItemSelected(int position);

	class ItemAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return BasePopwindowActivity.this.items.length;
		}

		@Override
		public Object getItem(int position) {
			return BasePopwindowActivity.this.items[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// context is the activity itself, set in BaseActivity.onCreate.
			Activity activity = (Activity) context;
			if (convertView == null) {
				convertView = activity.getLayoutInflater().inflate(
						R.layout.poplist_item, null);
			}
			TextView name = (TextView) convertView.findViewById(R.id.name);
			name.setText(BasePopwindowActivity.this.items[position]);
			ImageView view = (ImageView) convertView.findViewById(R.id.check);
			// The check mark is always hidden, since this list has no selected state.
			view.setVisibility(View.GONE);
			return convertView;
		}

	}

}
