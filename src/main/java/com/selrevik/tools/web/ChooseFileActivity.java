/*
 * Shows the file paths passed in the launching intent as a list and lets the user pick one. Each
 * row's tap goes to FileClickListener, which reads the chosen file through the adapter's activity
 * reference and ends this activity with a result. Row views are reused through a FileItemHolder
 * stored in the view's tag.
 */
package com.selrevik.tools.web;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.robot.R;

import java.util.ArrayList;

public class ChooseFileActivity extends Activity {
	
	/**
	 * Result code passed to setResult when a file is picked, instead of RESULT_OK.
	 */
	public static final int RESULT_CODE = 1004;
	
	ArrayList<String> fileList;
	String extFile;
	private ListView listView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chooesfile);
		listView=(ListView)findViewById(R.id.list);
		
		// The "filelist" extra must be present, since getCount calls size() on it; "extfile" is
		// only echoed back in the callback params.
		fileList=getIntent().getStringArrayListExtra("filelist");
		extFile=getIntent().getStringExtra("extfile");
		FileListAdapter fileListAdapter=new FileListAdapter();
		listView.setAdapter(fileListAdapter);
		
	}
	 public class FileListAdapter extends BaseAdapter {

		/**
		 * Gives FileClickListener access to fileList, extFile, setResult and finish on the outer
		 * activity.
		 */
		final ChooseFileActivity activity = ChooseFileActivity.this;

		@Override
		public int getCount() {
			return fileList.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			FileItemHolder holder;
			if (convertView == null) {
				convertView = View.inflate(ChooseFileActivity.this, R.layout.filelist_item, null);
				holder = new FileItemHolder();
				holder.fileText = (TextView) convertView.findViewById(R.id.filetext);
				convertView.setTag(holder);
			} else {
				holder = (FileItemHolder) convertView.getTag();
			}
			
			holder.fileText.setText(fileList.get(position));
				// A fresh listener is set on every bind because a recycled row must report the
				// position it now shows, not the one it was inflated for.
				convertView.setOnClickListener(new FileClickListener(this, position));
			return convertView;
		}
	}

	 class FileItemHolder {
		 TextView fileText;
	 }
}
