/*
 * After the first global layout pass, copies the measured height of the list's headerContent into
 * its headerHeight field, then unregisters itself so the copy happens only once.
 */
package com.selrevik.robot.view;

import android.view.ViewTreeObserver;

class HeaderHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final XListView listView;

    HeaderHeightListener(XListView listView) {
        this.listView = listView;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onGlobalLayout() {
        listView.headerHeight = listView.headerContent.getHeight();

        ViewTreeObserver observer = listView.getViewTreeObserver();
        if (observer != null) {
            observer.removeGlobalOnLayoutListener(this);
        }
    }
}
