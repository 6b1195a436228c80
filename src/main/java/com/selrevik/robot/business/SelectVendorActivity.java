/*
 * Lets the user choose which shops a campaign applies to: all of them, after confirming a dialog
 * that shows the shop count, or a subset picked in VenderListActivity. The campaign type, id and
 * shop count come from the intent. bindAllShops sends the all-shops binding for the lottery or
 * picture-sharing type and reports through VendorSaveCallback.
 */
package com.selrevik.robot.business;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.example.robot.BaseActivity;
import com.example.robot.R;
import com.selrevik.robot.dataservice.request.BaseRequest;
import com.selrevik.robot.dataservice.request.LotteryBindShopRequest;
import com.selrevik.robot.dataservice.request.ShowPicBindShopRequest;
import com.selrevik.robot.view.ConfirmDialog;

public class SelectVendorActivity extends BaseActivity {
    private int activityType = 0;
    private String activityId;
    private int vendorCount = 0;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityType = getIntent().getIntExtra("type", 0);
        activityId = getIntent().getStringExtra("activityid");
        // Used only in the confirmation text; it defaults to 0 if the extra is absent.
        vendorCount = getIntent().getIntExtra("vendorCount", 0);
        setContentView(R.layout.activity_selectvendor);
        setTitle("选择门店");
        ((LinearLayout) findViewById(R.id.select_all)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.select_little)).setOnClickListener(this);
    }

    /**
     * BaseActivity acts as the click listener registered in onCreate, and its onClick runs before
     * the cases here.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.select_all:
                ConfirmDialog cd = new ConfirmDialog(this);
                cd.showLine();
                cd.showCenterLine();
                // For example, a vendorCount of 12 puts 12 into the count shown in the message.
                cd.setContent("您确认要选择所有门店吗？\n(共" + vendorCount + "家门店）");
                cd.setCancelButton("取消", new VendorDialogCancelListener(this, cd));
                cd.setOkButton("确认", new VendorDialogConfirmListener(this, cd));
                cd.show();
                break;
            case R.id.select_little:
                Intent it = new Intent(this, VenderListActivity.class);
                it.putExtra("isselect", true);
                it.putExtra("type", activityType);
                it.putExtra("activityid", activityId);
                // Passes type and id to the picker in selection mode, then finishes so that Back
                // does not return here.
                startActivity(it);
                finish();
                break;
        }
    }

    final void bindAllShops() {
        BaseRequest request;
        // Type 0 binds through the lottery request and any other type through the picture-sharing
        // one. Both send isall "1" with an empty shop list instead of ids.
        if (activityType == 0) {
            request = new LotteryBindShopRequest(this);
            ((LotteryBindShopRequest) request).setActivity_id(activityId);
            ((LotteryBindShopRequest) request).setShop_id_list("");
            ((LotteryBindShopRequest) request).setIsall("1");
        } else {
            request = new ShowPicBindShopRequest(this);
            ((ShowPicBindShopRequest) request).setActivity_id(activityId);
            ((ShowPicBindShopRequest) request).setShop_id_list("");
            ((ShowPicBindShopRequest) request).setIsall("1");
        }
        request.doRequest(new VendorSaveCallback(this));
    }
}
