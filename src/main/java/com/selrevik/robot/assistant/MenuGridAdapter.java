/*
 * Grid adapter for the assistant home menu, which reads titles, icons and selected backgrounds
 * from parallel arrays by position. When the stored phone-gathering setting is the string "false",
 * it reports one fewer item and shifts each position up by one, so the first array entry is never
 * shown. Views are recycled, with a MenuViewHolder stored in each view's tag.
 */
package com.selrevik.robot.assistant;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.robot.R;

public class MenuGridAdapter extends BaseAdapter {

    private Context context;

    private String[] titles;

    private int[] icons;

    private int[] selectedIcons;

    private int screenWidth;
    
    private LayoutInflater inflater;
    
    private String phoneGathering;

    public MenuGridAdapter(Context context, String[] titles, int icons[],
            int selectedIcons[]) {
        this.context = context;
        this.titles = titles;
        this.icons = icons;
        this.selectedIcons = selectedIcons;
        // The cast means the adapter must be built with an Activity, not an application context.
        screenWidth = ((Activity) context).getWindowManager()
                .getDefaultDisplay().getWidth();
        inflater = LayoutInflater.from(context);
        // The setting is read once here, so a later change to the preference is not reflected
        // until a new adapter is created.
        SharedPreferences prefs = context.getSharedPreferences("fctxPrefs", 0);
        phoneGathering = prefs.getString("prefs_str_phone_gathering", "");
    }

    @Override
    public int getCount() {
        // Example: with five titles and the setting "false", the count is 4, and getView maps
        // visible position 0 to array index 1.
        return titles == null ? 0 : "false".equals(phoneGathering) ? titles.length - 1 : titles.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MenuViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_menu_assistanthome, null);
            holder = new MenuViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MenuViewHolder) convertView.getTag();
        }
        // skip the first entry when phone gathering is disabled
        if ("false".equals(phoneGathering)) {
            // Only the local position is shifted. MenuItemClickListener applies the same shift on
            // its own, so the adapter and the listener must see the same setting value.
            position++;
        }
        holder.title.setText(titles[position]);
        holder.icon.setImageResource(icons[position]);
        holder.background.setBackgroundResource(selectedIcons[position]);
        return convertView;
    }
    
    /**
     * Holds the three child views found in item_menu_assistanthome, so a recycled view skips the
     * findViewById lookups.
     */
    class MenuViewHolder {
        
        public TextView title;
        
        public ImageView icon;
        
        public LinearLayout background;
        
        public MenuViewHolder(View convertView) {
            icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            title = (TextView) convertView.findViewById(R.id.tv_menu);
            background = (LinearLayout) convertView.findViewById(R.id.layout_bg);
        }
    }

}
