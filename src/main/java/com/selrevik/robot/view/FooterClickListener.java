/*
 * Click handler for the list footer that starts loading more rows by calling startLoadMore on the
 * list.
 */
package com.selrevik.robot.view;

import android.view.View;

class FooterClickListener implements View.OnClickListener {
    final XListView listView;
    
    FooterClickListener(XListView listView) {
        this.listView = listView;
    }
    
    @Override
    public void onClick(View v) {
        listView.startLoadMore();
    }
}
