/*
 * Lets the user search devices, page through the results, tick some or all of them and bind the
 * ticked ones to the boost id given in the starting intent. A search click or loadData resets
 * pageIndex to 1 and calls requestBeacons, whose callback receives this activity; while the
 * loading flag is set, no new list request starts. Each Beacon in the shared beacons list holds
 * its own tick, and the adapter, the select-all toggle, the counter and the done button all read
 * that list.
 */
package com.selrevik.robot.business.yao;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.robot.BasePopwindowActivity;
import com.example.robot.R;
import com.selrevik.robot.dataservice.entity.Beacon;
import com.selrevik.robot.dataservice.request.BeaconsListRequest;
import com.selrevik.robot.dataservice.request.BindDeviceRequest;
import com.selrevik.robot.view.XListView;

import java.util.ArrayList;
import java.util.List;

public class YaoadddeviceActivity extends BasePopwindowActivity{
    TextView allTypeButton;
    EditText searchKeyEdit;
    TextView searchDescView;
    XListView searchListView;
    private String[] filterLabels = new String[] { "全部", "楼层", "门牌号", "门店名称", "beacon编号", "beacon地址", "页面标题"};
    private String[] searchTypeValues = new String[] {"0", "1", "2", "3", "4", "5", "6"};
    private TextView searchButton;
    private int searchType = 0; //0、全部 1、楼层 2、门牌号 3、门店名称 4、beacon编号 5、beacon地址 6、页面标题
    private String searchKeyword = "";
    List<Beacon> beacons = new ArrayList<Beacon>();
    BeaconAdapter beaconAdapter;
    int pageIndex = 1;
    boolean loading = false;
    private TextView selectedNumText;
    private TextView selectAllButton;
    /**
     * Read from the "boost_id" extra in onCreate and sent with both the list request and the bind
     * request.
     */
    private String boostId ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        boostId = intent.getStringExtra("boost_id");
        setContentView(R.layout.activity_yaoadddevice);
        setTitle("添加设备");
        setRightButton("完成", 14, getResources().getColorStateList(R.drawable.select_txt_black_press), -1, this);
        
        allTypeButton = (TextView) findViewById(R.id.btn_all);
        allTypeButton.setOnClickListener(this);
        
        searchKeyEdit = (EditText) findViewById(R.id.search_key);
        
        searchButton = (TextView) findViewById(R.id.searchtv);
        searchButton.setOnClickListener(this);
        
        searchDescView = (TextView) findViewById(R.id.search_desc);
        
        searchListView = (XListView) findViewById(R.id.search_listview);
        searchListView.setPullLoadEnable(true);
        searchListView.setPullRefreshEnable(false);
        searchListView.setAutoLoadEnable(true);
        // The MODE_SELECT adapter draws the same beacons list that the click handlers scan, so the
        // ticks made in rows are what the done button collects.
        beaconAdapter = new BeaconAdapter(this, beacons, null, BeaconAdapter.MODE_SELECT);
        searchListView.setAdapter(beaconAdapter);
        beaconAdapter.notifyDataSetChanged();
        searchListView.setXListViewListener(new YaoadddeviceLoadListener(this));
        searchListView.setOnItemClickListener(new YaoadddeviceItemClickListener(this));
        
        selectedNumText = (TextView) findViewById(R.id.selected_num);
        selectedNumText.setText(Html.fromHtml("已选择<font color='#ff8208'>0</font>个设备"));
        selectAllButton = (TextView) findViewById(R.id.btn_selectall);
        selectAllButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_all) {
            showPopup(allTypeButton, filterLabels);
        } else if (v.getId() == R.id.searchtv) {
            // A keyword that is blank after trimming is rejected, but the stored keyword keeps the
            // untrimmed text.
            if (TextUtils.isEmpty(searchKeyEdit.getText().toString().trim())) {
                showToast("请输入搜索关键字");
            } else {
                searchKeyword = searchKeyEdit.getText().toString();
                // A new search always starts again from the first page.
                pageIndex = 1;
                showDialog("");
                requestBeacons();
            }
        } else if (v.getId() == R.id.btn_right) {
            // Joins the wx_device_id of every ticked beacon with commas; two ticked beacons with
            // ids a and b give "a,b,", which becomes "a,b" once the trailing comma is deleted
            // below.
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < beacons.size(); i++) {
                Beacon b = beacons.get(i);
                if (b.isSelect()) {
                    buffer.append(b.getWx_device_id()).append(",");
                }
            }
            // Returning here means deleteCharAt below only runs on a buffer that holds at least
            // one id and a comma.
            if (buffer.toString().length() <= 0) {
                showToast("请选择需要添加的设备");
                return;
            }
            showDialog("");
            bindDevices(buffer.deleteCharAt(buffer.length() - 1).toString());
        } else if (v.getId() == R.id.btn_selectall) {
            for (int i = 0; i < beacons.size(); i++) {
                Beacon b = beacons.get(i);
                // The button label is the toggle state: while it reads 全选, every beacon is ticked,
                // otherwise every beacon is unticked. The label must be read before it is swapped
                // below.
                if ("全选".equals(selectAllButton.getText().toString())) {
                    b.setSelect(true);
                } else {
                    b.setSelect(false);
                }
            }
            
            // The count is the list size after selecting all and 0 after clearing, so no rescan is
            // needed.
            int selectCount = 0;
            if ("全选".equals(selectAllButton.getText().toString())) {
                selectAllButton.setText("取消全选");
                selectCount = beacons.size();
            } else {
                selectAllButton.setText("全选");
            }
            selectedNumText.setText(Html.fromHtml("已选择<font color='#ff8208'>"
                + selectCount + "</font>个设备"));
            beaconAdapter.notifyDataSetChanged();
        }
    }
    
    /**
     * Recounts the ticked beacons and sets the select-all label from the result; with an empty
     * list selectAll stays true, so the label becomes 取消全选 while the count reads 0.
     */
    final void updateSelectedCount() {
        int selectCount = 0;
        boolean selectAll = true;
        for (int i = 0; i < beacons.size(); i++) {
            Beacon b = beacons.get(i);
            if (!b.isSelect()) {
                selectAll = false;
            } else {
                selectCount++;
            }
        }
        if (selectAll) {
            selectAllButton.setText("取消全选");
        } else {
            selectAllButton.setText("全选");
        }
        selectedNumText.setText(Html.fromHtml("已选择<font color='#ff8208'>"
            + selectCount + "</font>个设备"));
    }


    @Override
    protected void onItemSelected(int position) {
        // position indexes filterLabels; the new type is used only by the next request, and no
        // search is rerun here.
        if (searchType != position) {
            searchType = position;
            allTypeButton.setText(filterLabels[searchType]);
        }
    }
    @Override
    public void loadData() {
        super.loadData();
        pageIndex = 1;
        requestBeacons();
    }
    

    final void requestBeacons() {
        // While loading is set, further calls are dropped, not queued.
        if (!loading) {
            loading = true;
            BeaconsListRequest req = new BeaconsListRequest(this);
            req.setPage_index(pageIndex + "");
            req.setSearch_key(searchKeyword);
            // searchType goes out as its number in text, "0" to "6", in the same order as
            // filterLabels.
            req.setSearch_type(searchType + "");
            req.setBoost_id(boostId);
            req.doRequest(new BeaconsListCallback(this));
        }
    }

    private void bindDevices(String wx_device_id) {
        BindDeviceRequest req = new BindDeviceRequest(this);
        // Bind type "1" and isall "0" are sent as fixed values; only the joined device id list and
        // boostId vary.
        req.setBind_type("1");
        req.setWx_device_id(wx_device_id);
        req.setBoost_id(boostId);
        req.setIsall("0");
        req.doRequest(new AddDevicesCallback(this));
    }
}
