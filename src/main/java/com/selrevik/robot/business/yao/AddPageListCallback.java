/*
 * Handles one page of page search results. The dialog, the loading flag and both list spinners are
 * always cleared first. On code "0", the search summary is rewritten, page 1 replaces the list and
 * later pages are added to it, and the next page index is set; an empty list then shows a no-data
 * view. Any other result shows an error view when the list is empty, or a toast when it is not.
 */
package com.selrevik.robot.business.yao;

import android.text.TextUtils;

import app.network.ResponseCallback;
import com.selrevik.robot.dataservice.response.SearchPageListResponse;

class AddPageListCallback extends
        ResponseCallback<SearchPageListResponse> {
    final YaoaddpageActivity activity;

    AddPageListCallback(YaoaddpageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(SearchPageListResponse response) {
        activity.dismissDialog();
        activity.loading = false;
        activity.searchListView.stopRefresh();
        activity.searchListView.stopLoadMore();
        String message = "";
        if (response != null) {
            // The message is read before the code is checked, so the success path can show the
            // server's text in the no-data view.
            message = response.getMsg();
            if ("0".equals(response.getCode())) {
                // The summary uses the keyword, or the all-type button's label when the keyword is
                // empty, followed by the server's page count.
                activity.searchDescView.setText("搜索条件："
                        + (TextUtils.isEmpty(activity.searchKeyEdit
                        .getText().toString()) ? activity.allTypeButton
                        .getText() : activity.searchKeyEdit.getText()
                        .toString()) + "，共查询到" + response.getPage_count()
                        + "个页面");
                if (activity.pageIndex == 1) {
                    activity.pages.clear();
                }
                if (response.getData() != null
                        && response.getData().size() > 0) {
                    activity.pages.addAll(response.getData());
                }
                if ("true".equals(response.getHas_more_page())) {
                    activity.pageIndex++;
                    // 还有下一页
                    activity.searchListView.setPullLoadEnable(true);
                } else {
                    // -1 marks that no further page exists, together with turning off
                    // pull-to-load.
                    activity.pageIndex = -1;
                    // 不能加载更多
                    activity.searchListView.setPullLoadEnable(false);
                }

                activity.pageAdapter.notifyDataSetChanged();

                if (activity.pages.size() == 0) {
                    activity.resetLoadable();
                    activity.showNoData(message);
                }
                return;
            }
        }

        if (TextUtils.isEmpty(message)) {
            message = "网络连接失败，请稍后重试";
        }
        if (activity.pages.size() == 0) {
            activity.resetLoadable();
            activity.showError(message);
        } else {
            activity.showToast(message);
        }
    }
}
