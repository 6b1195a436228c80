/*
 * Binds Beacon items to list rows, showing code, WeChat device id, page count and address. A mode
 * fixed at construction picks which one of three row icons is visible. In delete mode the delete
 * icon opens a confirmation chain whose result reaches the caller's Handler as a message.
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
import com.selrevik.robot.dataservice.entity.Beacon;

import java.util.List;

public class BeaconAdapter extends ArrayAdapter<Beacon> {

    /**
     * Row modes: next arrow, delete icon, or selection mark; the constructor's value replaces the
     * MODE_NEXT default.
     */
    public static final int MODE_NEXT = 1;
    public static final int MODE_DELETE = 2;
    public static final int MODE_SELECT = 3;

    private int mode = MODE_NEXT;
    /**
     * The handler is read by ConfirmClickListener through DeleteClickListener to report a
     * confirmed delete.
     */
    Handler handler;

    public BeaconAdapter(Context context, List<Beacon> objects, Handler handler, int mode) {
        super(context, 0, objects);
        this.handler = handler;
        this.mode = mode;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The context must be an Activity; the cast throws otherwise, and the activity is also
        // needed for the confirmation dialog.
        Activity activity = (Activity) getContext();
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.yaodevicelist_item,
                    null);
        }

        Beacon item = getItem(position);

        // 编号
        TextView deviceNumText = ((TextView) convertView
                .findViewById(R.id.device_number));
        deviceNumText.setText(item.getBeacons_code());

        // id
        TextView deviceIdText = ((TextView) convertView
                .findViewById(R.id.device_id));
        deviceIdText.setText(item.getWx_device_id());

        // 页面个数
        TextView pageNumText = ((TextView) convertView
                .findViewById(R.id.pagenum));
        // The page count gets a suffix, so a count of 3 shows as "3个".
        pageNumText.setText(item.getPage_count() + "个");

        // 设备地址
        TextView addressView = ((TextView) convertView
                .findViewById(R.id.address));
        addressView.setText(item.getDevice_address());

        // 图片
        ImageView nextImage = (ImageView) convertView
                .findViewById(R.id.imgnext);
        ImageView deleteImage = (ImageView) convertView
                .findViewById(R.id.imgdelete);
        ImageView selectImage = (ImageView) convertView
                .findViewById(R.id.imgselect);
        // The selection state is applied in every mode, even when the select icon is hidden.
        selectImage.setSelected(item.isSelect());

        // A mode other than the three constants leaves icon visibility as inflated or as left on a
        // recycled row.
        switch (mode) {
            case MODE_NEXT:
                nextImage.setVisibility(View.VISIBLE);
                deleteImage.setVisibility(View.GONE);
                selectImage.setVisibility(View.GONE);
                break;
            case MODE_DELETE:
                nextImage.setVisibility(View.GONE);
                deleteImage.setVisibility(View.VISIBLE);
                selectImage.setVisibility(View.GONE);
                // A fresh listener per bind captures this row's current position, because recycled
                // views would otherwise keep an old one.
                deleteImage.setOnClickListener(new DeleteClickListener(this, activity, position));
                break;
            case MODE_SELECT:
                nextImage.setVisibility(View.GONE);
                deleteImage.setVisibility(View.GONE);
                selectImage.setVisibility(View.VISIBLE);
                break;
        }

        return convertView;
    }
}
