/*
 * Shows one beacon's details in a list header, with the pages linked to it listed below, each row
 * in delete mode. The beacon arrives as the "info" extra; its fields are shown at once, and then a
 * detail request is sent whose callback receives this activity. The add button opens
 * YaoaddpageActivity with the same beacon, and a result code of 1979 on return sends a fresh
 * detail request.
 */
package com.selrevik.robot.business.yao;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.example.robot.BaseActivity;
import com.example.robot.R;
import com.selrevik.robot.dataservice.entity.Beacon;
import com.selrevik.robot.dataservice.entity.Shakearound;
import com.selrevik.robot.dataservice.request.BeaconsDetailRequest;
import com.selrevik.robot.dataservice.request.BeconDeletePageRequest;
import com.selrevik.robot.view.XListView;

import java.util.ArrayList;
import java.util.List;

//设备详情
public class YaodeviceDetailActivity extends BaseActivity{
    public static final int addPageRequestCode = 0x444;
    ShakearoundAdapter pageAdapter;
    List<Shakearound> pages = new ArrayList<Shakearound>();
    private XListView listView;
    private TextView deviceNumberView, deviceIdView, pageNumView, vendorNameView, addressView, listInfoView;
    private TextView addButton;
    Beacon beacon;
    /**
     * Passed to the adapter in TYPE_DELETE mode; the select screens pass null instead.
     */
    private Handler handler = new YaodeviceDetailHandler(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        beacon = intent.getParcelableExtra("info");
        setContentView(R.layout.activity_yaodevicedetail);
        setTitle("设备详情");
        listView = (XListView) findViewById(R.id.listview);
        // The header holds the device fields and the add button. It is inflated with no parent and
        // attached to the list, so the fields below are found through headerView, not the
        // activity.
        View headerView = getLayoutInflater().inflate(R.layout.yaodevicedetail_header, null);
        listView.addHeaderView(headerView);
        // No pull gestures load more rows into this list or refresh it.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        listView.setAutoLoadEnable(false);
        pageAdapter = new ShakearoundAdapter(this, pages, handler, ShakearoundAdapter.TYPE_DELETE);
        listView.setAdapter(pageAdapter);
        pageAdapter.notifyDataSetChanged();
        listView.setXListViewListener(new YaodeviceDetailRefreshListener(this));
        
        deviceNumberView = (TextView) headerView.findViewById(R.id.device_number);
        deviceIdView = (TextView) headerView.findViewById(R.id.device_id);
        pageNumView = (TextView) headerView.findViewById(R.id.pagenum);
        vendorNameView = (TextView) headerView.findViewById(R.id.vendor_name);
        addressView = (TextView) headerView.findViewById(R.id.address);
        listInfoView = (TextView) headerView.findViewById(R.id.listinfo);
        
        addButton = (TextView) headerView.findViewById(R.id.btn_add);
        addButton.setOnClickListener(this);

        showBeaconInfo();
        //获取详情
        showDialog("");
        requestDetail();
    }
    
    final void showBeaconInfo() {
        if (beacon != null) {
            //显示设备信息
            deviceNumberView.setText(beacon.getBeacons_code());
            deviceIdView.setText(beacon.getWx_device_id());
            pageNumView.setText(beacon.getPage_count());
            vendorNameView.setText(beacon.getShop_name());
            addressView.setText(beacon.getDevice_address());
            // Reads pages.size(), so the count shown is only as current as the pages list at the
            // time of the call.
            listInfoView.setText("关联的页面列表（" + pages.size() + "）个");
        }
    }
    
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_add) {
            Intent intent = new Intent(this, YaoaddpageActivity.class);
            // "beacon" is the key YaoaddpageActivity reads in its onCreate.
            intent.putExtra("beacon", beacon);
            startActivityForResult(intent, 0);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is checked, not requestCode, so any returning child with code 1979
        // reloads the detail.
        if (resultCode == 1979) {
            showDialog("");
            requestDetail();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    

    final void requestDetail() {
        BeaconsDetailRequest req = new BeaconsDetailRequest(this);
        req.setBeacons_id(beacon.getBeacons_id());
        req.doRequest(new BeaconsDetailCallback(this));
    }
    
    /**
     * Sends the beacon's ids together with the page's page_id and boost_id, so both the beacon and
     * the page must carry those values.
     */
    void deletePage(Shakearound page) {
        BeconDeletePageRequest req = new BeconDeletePageRequest(this);
        req.setBeacons_id(beacon.getBeacons_id());
        req.setPage_id(page.getPage_id());
        req.setBoost_id(page.getBoost_id());
        req.setWx_device_id(beacon.getWx_device_id());
        req.doRequest(new BeaconDeletePageCallback(this));
    }
}
