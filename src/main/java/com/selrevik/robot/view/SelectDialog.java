/*
 * Shows a titled list of string maps in a dialog and reports the tapped row to a caller's Handler.
 * The constructor sets the content view at once, so the title, cancel view and list are wired
 * before the dialog is shown; CancelClickListener only dismisses, while ItemClickListener sends a
 * message with the given what code and the row index, then dismisses. onCreate centers the window,
 * sets it to 85% of the display width and fixes the list height when there are many rows.
 */
package com.selrevik.robot.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.robot.R;
import com.selrevik.robot.utils.AppConstants;

import java.util.List;
import java.util.Map;

public class SelectDialog extends Dialog {

	class SelectAdapter extends ArrayAdapter<Map<String, String>> {

		public SelectAdapter(Context context, List<Map<String, String>> items) {
			super(context, 0, items);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// The adapter's context must be an Activity; its inflater builds a row only when no
			// recycled view is offered.
			final Activity activity = (Activity) getContext();
			if (convertView == null) {
				LayoutInflater inflater = activity.getLayoutInflater();
				convertView = inflater.inflate(R.layout.selectdialog_item, null);
			}
			Map<String, String> map = getItem(position);
			TextView txt = (TextView) convertView.findViewById(R.id.txt);
			// Each row shows the map's value under key "v"; other keys are not read.
			txt.setText(map.get("v"));
			return convertView;
		}

	}

	private TextView titleView;
	private TextView cancelView;
	private ListView listView;
	private SelectAdapter adapter;
	private List<Map<String, String>> items;
	private Activity activity;
	private int what;

	public SelectDialog(Context context, String title,
			List<Map<String, String>> items, final Handler handler, final int what) {
		super(context, R.style.Cate_Dialog);
		activity = (Activity) context;
		setContentView(R.layout.selectdialog_layout);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		this.what = what;
		this.items = items;
		// 标题
		titleView = (TextView) this.findViewById(R.id.title);
		titleView.setText(title);
		// 取消
		cancelView = (TextView) this.findViewById(R.id.btn_cancel);
		cancelView.setOnClickListener(new CancelClickListener(this));
		// 列表
		listView = (ListView) this.findViewById(R.id.listview);
		adapter = new SelectAdapter(context, this.items);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		listView.setOnItemClickListener(new ItemClickListener(this, what, handler));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		WindowManager windowManager = activity.getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		WindowManager.LayoutParams lay = getWindow().getAttributes();
		lay.gravity = Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL;
		// 当超过7行时候，设置为350dp
		if (this.items != null && this.items.size() > 7) {
			listView.getLayoutParams().height = AppConstants.dpToPx(activity, 350);
		}
        lay.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        // For example a 1080-pixel-wide display gives a 918-pixel-wide dialog.
        lay.width = (int) (display.getWidth() * 0.85);
		getWindow().setAttributes(lay);
	}

}
