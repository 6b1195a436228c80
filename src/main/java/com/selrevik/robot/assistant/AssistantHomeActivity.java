/*
 * Assistant home screen that clears the first-login preference flag and reads the phone-gathering
 * setting into a field that MenuItemClickListener consults. It fills the menu grid with a
 * MenuGridAdapter built from three parallel arrays. Back presses use a two-press exit: the first
 * shows a toast and schedules BackPressResetTask to zero the counter after three seconds, and a
 * second press inside that window finishes the activity.
 */
package com.selrevik.robot.assistant;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.Toast;

import com.example.robot.BaseActivity;
import com.example.robot.R;

import java.util.Timer;
import java.util.TimerTask;

public class AssistantHomeActivity extends BaseActivity {

    /**
     * Titles, icons and selected backgrounds are parallel arrays indexed by the same menu
     * position, so adding or removing an entry means changing all three and the position mapping
     * in MenuItemClickListener.
     */
    private static final String[] menuTitles = {"手机收款", "核销奖品", "抽奖活动",
            "晒图活动", "系统设置"};

    private static final int[] menuIcons = {R.drawable.shoujishoukuan,
            R.drawable.hexiaoyouhuiquan, R.drawable.menu_choujianghuodong,
            R.drawable.shaituhuodong, R.drawable.xitongshezhi};

    private static final int[] menuSelectedIcons = {
            R.drawable.select_menu_asshome_shoujishoukuan,
            R.drawable.select_menu_asshome_hexiaojiangping,
            R.drawable.select_menu_asshome_choujianghuodong,
            R.drawable.select_menu_asshome_shaituhuodong,
            R.drawable.select_menu_asshome_xitongshezhi };

    int backPressCount;
    
    String phoneGathering;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assistanthome);
        prefs.edit().putBoolean("prefs_boolean_firstlogin", false).commit();
        hideTopbar();
        phoneGathering = prefs.getString("prefs_str_phone_gathering", "");
        GridView menu = (GridView) findViewById(R.id.grid_menu);
        MenuGridAdapter menuAdapter = new MenuGridAdapter(context, menuTitles,
                menuIcons, menuSelectedIcons);
        menu.setAdapter(menuAdapter);
        menu.setOnItemClickListener(new MenuItemClickListener(this));
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean ret = false;
        // Back key events are never passed to the superclass, and the method returns false for
        // them; only ACTION_DOWN advances the counter, so one press counts once.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // The post-increment switches on the old count: 0 is the first press, 1 finishes the
            // activity, and higher values do nothing until the reset task sets the counter back to
            // 0.
            switch (backPressCount++) {
            case 0:
                Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
                Timer timer = new Timer();
                TimerTask task = new BackPressResetTask(this, timer);
                timer.schedule(task, 3000);
                break;
            case 1:
                finish();
                break;

            default:
                break;
            }
        } else {
            ret = super.dispatchKeyEvent(event);
        }
        return ret;
    }

}
