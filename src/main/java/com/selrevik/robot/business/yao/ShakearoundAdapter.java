/*
 * Binds Shakearound items to list rows with an icon, title and description, plus one trailing icon
 * picked by the mode fixed at construction. In delete mode a tap asks for confirmation and then
 * posts to the handler passed in here. In select mode a tap toggles a choice stored in the item.
 * Next mode attaches no listener.
 */
package com.selrevik.robot.business.yao;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.robot.R;
import com.selrevik.robot.dataservice.entity.Shakearound;
import com.selrevik.robot.image.AsyncImageView;

import java.util.List;

public class ShakearoundAdapter extends ArrayAdapter<Shakearound> {
	
	public static final int TYPE_NEXT = 1;
	
	public static final int TYPE_DELETE = 2;
	
	public static final int TYPE_SELECT = 3;

	/**
	 * Target of the delete message built by ConfirmDeleteClickListener; it is package-private so
	 * that listener can reach it.
	 */
	Handler handler;
	
	private int mode = TYPE_NEXT;

	public ShakearoundAdapter(Context context, List<Shakearound> list, Handler handler, int mode) {
		super(context, 0, list);
		this.handler = handler;
		this.mode = mode;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// The context must be an Activity, since its inflater is used and the delete dialog needs
		// it; any other context fails this cast.
		final Activity context = (Activity) getContext();
		View view;
		if (convertView != null) {
			view = convertView;
		} else {
			view = context.getLayoutInflater().inflate(R.layout.yaopagelist_item, null);
		}
		Shakearound shakearound = getItem(position);
		AsyncImageView icon = (AsyncImageView) view.findViewById(R.id.image);
		TextView pageName = (TextView) view.findViewById(R.id.page_name);
		TextView pageDes = (TextView) view.findViewById(R.id.page_des);
		icon.loadUrl(shakearound.getIcon_url());
		pageName.setText(shakearound.getTitle());
		pageDes.setText(shakearound.getDescription());
		
		ImageView nextImg = (ImageView) view.findViewById(R.id.imgnext);
		ImageView deleteImg = (ImageView) view.findViewById(R.id.imgdelete);
		ImageView selectImg = (ImageView) view.findViewById(R.id.imgselect);
		// Set on every bind because recycled views keep the last row's state.
		selectImg.setSelected(shakearound.isSelect());
		
		switch (mode) {
		case TYPE_NEXT:
			nextImg.setVisibility(View.VISIBLE);
			deleteImg.setVisibility(View.GONE);
			selectImg.setVisibility(View.GONE);
			break;
		case TYPE_DELETE:
			nextImg.setVisibility(View.GONE);
			deleteImg.setVisibility(View.VISIBLE);
			selectImg.setVisibility(View.GONE);
			
			// A new listener on each bind replaces the one left on a recycled view, so the
			// captured position is always the current row.
			deleteImg.setOnClickListener(new PageDeleteClickListener(this, context, position));
			break;
		case TYPE_SELECT:
			nextImg.setVisibility(View.GONE);
			deleteImg.setVisibility(View.GONE);
			selectImg.setVisibility(View.VISIBLE);
			
			selectImg.setOnClickListener(new SelectToggleClickListener(this, selectImg, shakearound));
			break;
		default:
			break;
		}
		return view;
	}
}
