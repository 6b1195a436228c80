package com.selrevik.robot.mendian.query;

import android.view.View;

import com.selrevik.robot.dataservice.entity.Order;
import com.selrevik.robot.dataservice.response.ShopFinanceResponse;
import com.selrevik.robot.utils.AppConstants;

import java.util.List;

class FinanceResponseCallback extends BaseRequest.ResponseCallback<ShopFinanceResponse> {
    final MenDianFinanceFragment fragment;

    FinanceResponseCallback(MenDianFinanceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(ShopFinanceResponse obj) {
        fragment.loadingView.setVisibility(View.GONE);
        fragment.financeResponse = obj;
        if (obj != null) {
            fragment.realAmountView.setText("\uffe5" + AppConstants.nullToEmpty(obj.getReal_amount()));
            fragment.orderCountView.setText(AppConstants.nullToEmpty(obj.getOrder_counts()));
            String code = obj.getCode();
            String msg = obj.getMsg();
            List<Order> dataList = obj.getData();
            if ("0".equals(code)) {
                if (fragment.isLoadMore) {
                    if (dataList != null && dataList.size() > 0) {
                        fragment.handler.sendEmptyMessage(1001);
                    }
                } else if (dataList == null || dataList.size() <= 0) {
                    fragment.handler.sendEmptyMessage(1002);
                } else {
                    fragment.handler.sendEmptyMessage(1000);
                }

                if ("true".equals(obj.isHas_more_page())) {
                    fragment.pageIndex = fragment.pageIndex + 1;
                    fragment.listView.setPullLoadEnable(true);
                } else {
                    fragment.listView.setPullLoadEnable(false);
                }
            } else {
                fragment.errorView.setVisibility(View.VISIBLE);
                fragment.errorTextView.setText(AppConstants.nullToEmpty(msg));
            }
        } else if (fragment.currentData == null) {
            fragment.errorView.setVisibility(View.VISIBLE);
            fragment.errorTextView.setText("网络连接失败,请重试");
        }
        fragment.stopLoading();
    }
}
