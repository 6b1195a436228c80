/*
 * Binds each Award to a prize list row: its image, its name, its rate with a percent sign, and its
 * quantity with the unit 份. An edit-mode flag decides whether rows show a check box and an edit
 * button. Click listeners are attached only in edit mode: one toggles the award's check flag and
 * the other opens the edit screen. Callers change the flag with setEditMode and then need
 * notifyDataSetChanged for rows to update.
 */
package com.selrevik.robot.business;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.robot.R;
import com.selrevik.robot.dataservice.entity.Award;
import com.selrevik.robot.image.AsyncImageView;

import java.util.List;

/**
 * 奖项列表数据映射器
 *
 */
public class AwardListAdapter extends ArrayAdapter<Award> {

	/**
	 * Off by default, so rows start without check or edit controls.
	 */
	private boolean editMode = false;
	
	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
	}
	public boolean isEditMode() {
		return editMode;
	}
	
	public AwardListAdapter(Context context, List<Award> cards) {
		super(context, 0, cards);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// The context passed to the constructor must be an Activity, because it supplies the
		// layout inflater and is handed to the edit listener.
		Activity activity = (Activity) getContext();
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(
					R.layout.prizelist_item, null);
		}

		Award award = getItem(position);
		
		AsyncImageView prizeIcon = (AsyncImageView)convertView.findViewById(R.id.img_prize);
		prizeIcon.setPlaceholderMode(1);
		prizeIcon.loadUrl(award.getImg_path());
		
		TextView prizeName = (TextView) convertView.findViewById(R.id.prize_name);
		prizeName.setText(award.getAward_name());
		
		TextView rate = (TextView) convertView.findViewById(R.id.gailv);
		rate.setText(award.getRate() + "%");
		
		TextView num = (TextView) convertView.findViewById(R.id.nums);
		num.setText(award.getNum() + "份");
		
		ImageView checkView = (ImageView) convertView.findViewById(R.id.btn_check);
		ImageView editV = (ImageView) convertView.findViewById(R.id.btn_editprize);
		
		if(!editMode){
			checkView.setVisibility(View.GONE);
			// INVISIBLE keeps the edit button's space in the row layout, while GONE removes the
			// check box from the layout entirely.
			editV.setVisibility(View.INVISIBLE);
		} else{
			checkView.setVisibility(View.VISIBLE);
			editV.setVisibility(View.VISIBLE);
			// Recycled rows are reset from this award's own flag, so the icon never keeps a
			// previous row's state.
			checkView.setSelected(award.isCheck());
			checkView.setOnClickListener(new AwardCheckClickListener(this, award, checkView));
			editV.setOnClickListener(new AwardEditClickListener(this, activity, award));
		}
		
		return convertView;
	}

	
}
