/*
 * Flips the selected state of a row's select icon and copies it into the row's Shakearound item,
 * so the adapter can restore it when it binds the row again.
 */
package com.selrevik.robot.business.yao;

import android.view.View;
import android.widget.ImageView;

import com.selrevik.robot.dataservice.entity.Shakearound;

class SelectToggleClickListener implements View.OnClickListener {

	final ShakearoundAdapter adapter;
	private final ImageView imageView;
	private final Shakearound shakearound;

	SelectToggleClickListener(ShakearoundAdapter shakearoundAdapter,
			ImageView imageView, Shakearound shakearound) {
		adapter = shakearoundAdapter;
		this.imageView = imageView;
		this.shakearound = shakearound;
	}

	@Override
	public void onClick(View v) {
		imageView.setSelected(!imageView.isSelected());
		shakearound.setSelect(imageView.isSelected());
	}
}
