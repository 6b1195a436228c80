/*
 * Renders each ActivityDetail as a list row whose visible controls depend on the list mode, the
 * stored role and the activity's state. Row clicks become Messages for the Handler passed in. Each
 * click listener built in getView keeps this adapter and its row's item. Listeners that post carry
 * the item under "item" with a code: 1 for delete, 2 for edit, 3 for vendors and 4 for open/close.
 * The handler decides what each code does. The role id is read once in the constructor, so a role
 * change needs a new adapter.
 */
package com.selrevik.robot.business;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.robot.R;
import com.selrevik.robot.dataservice.entity.ActivityDetail;

import java.util.List;

public class ActivityListAdapter extends ArrayAdapter<ActivityDetail> {
  /**
   * Receives the row-action messages; it is package-private so the click listeners can post to it.
   */
  Handler handler;
  /**
   * A value of 0 shows the action bar and hides the shop name; any other value shows the brand
   * name and hides the bar.
   */
  private int mode;
  private Drawable closeIcon;
  private Drawable openIcon;
  /**
   * Read once from "fctxPrefs" and empty if missing; the value "2" hides the action bar in every
   * mode.
   */
  private String roleId;

  public ActivityListAdapter(Context context, List<ActivityDetail> details, Handler handler,
      int mode) {
    super(context, 0, details);
    this.handler = handler;
    this.mode = mode;
    // Bounds are set here because setCompoundDrawables, unlike its WithIntrinsicBounds variant,
    // draws nothing without them.
    closeIcon = context.getResources().getDrawable(R.drawable.guanbi);
    closeIcon.setBounds(0, 0, closeIcon.getMinimumWidth(), closeIcon.getMinimumHeight());
    openIcon = context.getResources().getDrawable(R.drawable.kaiqi);
    openIcon.setBounds(0, 0, openIcon.getMinimumWidth(), openIcon.getMinimumHeight());
    SharedPreferences pre = context.getSharedPreferences("fctxPrefs", 0);
    roleId = pre.getString("prefs_str_role_id", "");
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    final Activity activity = (Activity) getContext();
    // Rows are recycled, so every visibility, text and listener below is set again on each call; a
    // branch that skipped one would show the previous item's state.
    if (convertView == null) {
      convertView = activity.getLayoutInflater().inflate(R.layout.lotterylist_item, null);
    }
    // Lookup view for data population
    final ActivityDetail item = getItem(position);
    ((TextView) convertView.findViewById(R.id.lottery_name)).setText(item.getActivity_name());
    LinearLayout shopView = ((LinearLayout) convertView.findViewById(R.id.shopname_view));
    TextView shopName = (TextView) convertView.findViewById(R.id.shop_name);
    ((TextView) convertView.findViewById(R.id.starttime)).setText(item.getStart_time());
    ((TextView) convertView.findViewById(R.id.endtime)).setText(item.getEnd_time());
    TextView state = ((TextView) convertView.findViewById(R.id.state));
    TextView edit = ((TextView) convertView.findViewById(R.id.edit));
    TextView delete = ((TextView) convertView.findViewById(R.id.delete));
    TextView delete2 = ((TextView) convertView.findViewById(R.id.delete2));
    TextView vendors = ((TextView) convertView.findViewById(R.id.vendors));
    TextView openclose = ((TextView) convertView.findViewById(R.id.open_close));
    LinearLayout bottom = ((LinearLayout) convertView.findViewById(R.id.bottom_view));
    if (mode == 0) {
      shopView.setVisibility(View.GONE);
      bottom.setVisibility(View.VISIBLE);
    } else {
      shopView.setVisibility(View.VISIBLE);
      shopName.setText(item.getBrand_name());
      bottom.setVisibility(View.GONE);
    }
    // Checked after the mode branch so it overrides it: role "2" never sees the action bar, even
    // in mode 0.
    if ("2".equals(roleId)) {
      bottom.setVisibility(View.GONE);
    }
    // State "0" is open: edit and delete become INVISIBLE, keeping their space, and the button
    // offers closing. "1" is closed: edit and delete show and the button offers opening. Any other
    // value, null included, counts as ended: delete2 replaces delete and open/close is gone.
    if ("0".equals(item.getActivity_state())) {
      state.setText("已开启");
      state.setTextColor(0xFF4FAE00);
      edit.setVisibility(View.INVISIBLE);
      delete.setVisibility(View.INVISIBLE);
      delete2.setVisibility(View.GONE);
      openclose.setVisibility(View.VISIBLE);
      openclose.setText("关闭");
      openclose.setCompoundDrawables(null, closeIcon, null, null);
    } else if ("1".equals(item.getActivity_state())) {
      state.setText("已关闭");
      state.setTextColor(0xFFE0554E);
      edit.setVisibility(View.VISIBLE);
      delete.setVisibility(View.VISIBLE);
      delete2.setVisibility(View.GONE);
      openclose.setVisibility(View.VISIBLE);
      openclose.setText("开启");
      openclose.setCompoundDrawables(null, openIcon, null, null);
    } else {
      state.setText("已结束");
      state.setTextColor(0xFF999999);
      edit.setVisibility(View.INVISIBLE);
      delete.setVisibility(View.INVISIBLE);

      delete2.setVisibility(View.VISIBLE);
      openclose.setVisibility(View.GONE);
    }
    // New listeners are made on every call so a recycled row never keeps one bound to an earlier
    // item.
    edit.setOnClickListener(new EditClickListener(this, item));
    delete.setOnClickListener(new DeleteClickListener(this, item));
    delete2.setOnClickListener(new EndedDeleteClickListener(this, item));
    vendors.setOnClickListener(new VendorsClickListener(this, item));
    openclose.setOnClickListener(new OpenCloseClickListener(this, item));
    return convertView;
  }

  /**
   * Used by DeleteClickListener; it posts code 1, the code LotteryListHandler answers with a
   * delete confirmation.
   */
  final void sendDeleteMessage(ActivityDetail item) {
    Message msg = new Message();
    msg.what = 1;
    msg.getData().putParcelable("item", item);
    handler.sendMessage(msg);
  }
}
