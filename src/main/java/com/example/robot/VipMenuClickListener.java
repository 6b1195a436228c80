/*
 * Toggles a popup menu for one item: a click closes the activity's popup when this layout's tag is
 * that popup, and otherwise closes any showing popup and asks the activity to show one for this
 * item.
 */
package com.example.robot;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrevik.robot.dataservice.entity.Menu;

class VipMenuClickListener implements View.OnClickListener {
    private final LinearLayout layout;
    private final TextView label;
    private final Menu menu;
    private final int index;
    final VipManagerActivity activity;

    VipMenuClickListener(VipManagerActivity activity, LinearLayout layout, TextView label, Menu menu, int index) {
        this.activity = activity;
        this.layout = layout;
        this.label = label;
        this.menu = menu;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // The tag is compared by reference, and a null tag always takes the show branch.
        if (layout.getTag() != null && layout.getTag() == activity.popupWindow) {
            activity.popupWindow.dismiss();
        } else {
            if (this.activity.popupWindow != null && this.activity.popupWindow.isShowing()) {
                this.activity.popupWindow.dismiss();
            }
            this.activity.showMenuPopup(layout, label, menu, index);
        }
    }
}
