/*
 * Checks how an activity's stores are chosen and listed, reaching the screens from rows of the
 * created list that LotteryActivityTest.open loads. shops reads an activity's shop_ids from the
 * server state as JSON text. The first test binds every store to activity 2, which has none, and
 * then expects its row to lead to the store list. The second test opens activity 3's store list,
 * switches to picking, and saves a single different store.
 */
package com.selrevik.robot.business;

import static com.example.robot.Harness.*;
import static com.selrevik.robot.business.Ui.*;
import static org.junit.Assert.*;

import android.widget.ListView;

import com.example.robot.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Job 4: an activity's stores, chosen all at once or one by one, and listed. */
@RunWith(RobolectricTestRunner.class)
public class VenderListActivityTest {

    @Before
    public void seed() throws Exception {
        reset();
        logIn("robot");
    }

    private static String shops(String activityId) {
        // The array's toString gives text such as ["1","2"], which the tests compare as written.
        return find("activities", "activity_id", activityId).get("shop_ids").toString();
    }

    @Test
    public void aClosedActivityWithoutStoresBindsAllOfThem() {
        LotteryActivity screen = LotteryActivityTest.open(R.id.lottery);
        ListView created = LotteryActivityTest.list(screen, 0);
        row(created, 1).findViewById(R.id.vendors).performClick();
        settle();
        SelectVendorActivity choose = (SelectVendorActivity) next(screen);
        choose.findViewById(R.id.select_all).performClick();
        // The message carries the store count, 2 here, and confirming it must close the chooser.
        assertEquals("您确认要选择所有门店吗？\n(共2家门店）", confirm());
        assertTrue(choose.isFinishing());
        assertEquals("[\"1\",\"2\"]", shops("2"));
        // the refresh broadcast reloaded the list: the row now leads to the store list
        row(created, 1).findViewById(R.id.vendors).performClick();
        settle();
        VenderListActivity list = (VenderListActivity) next(screen);
        settle();
        assertEquals(Arrays.asList("示例餐厅(人民路店)", "示例餐厅(解放路店)"),
                column((ListView) list.findViewById(R.id.vender_list), R.id.vender_name));
    }

    @Test
    public void theStoreListManagesAndSavesPickedStores() {
        LotteryActivity screen = LotteryActivityTest.open(R.id.lottery);
        // Row 2 is activity 3, bound only to the 人民路店 store.
        row(LotteryActivityTest.list(screen, 0), 2).findViewById(R.id.vendors).performClick();
        settle();
        VenderListActivity view = (VenderListActivity) next(screen);
        settle();
        ListView stores = (ListView) view.findViewById(R.id.vender_list);
        assertEquals(Arrays.asList("示例餐厅(人民路店)"), column(stores, R.id.vender_name));

        view.findViewById(R.id.btn_right).performClick();   // 管理
        SelectVendorActivity choose = (SelectVendorActivity) next(view);
        choose.findViewById(R.id.select_little).performClick();
        VenderListActivity pick = (VenderListActivity) next(choose);
        settle();
        assertEquals("保存", text(pick, R.id.btn_right));
        // In picking mode the stores already bound start selected, here one.
        assertEquals("已选择1家", text(pick, R.id.selectednums));
        ListView all = (ListView) pick.findViewById(R.id.vender_list);
        assertTrue(row(all, 0).findViewById(R.id.select).isSelected());
        assertFalse(row(all, 1).findViewById(R.id.select).isSelected());

        pick.findViewById(R.id.btn_selectall).performClick();   // 全选, then 取消全选: none picked
        pick.findViewById(R.id.btn_selectall).performClick();
        pick.findViewById(R.id.btn_right).performClick();
        assertEquals("请选择支持活动的门店", lastToast());

        // Header count plus 1 picks the second store, 解放路店, as the only choice.
        all.performItemClick(null, all.getHeaderViewsCount() + 1, 0);
        assertEquals("已选择1家", text(pick, R.id.selectednums));
        pick.findViewById(R.id.btn_right).performClick();
        settle();
        assertEquals("保存成功", lastToast());
        // Saving closes the picker and stores ["2"] for activity 3 on the server.
        assertTrue(pick.isFinishing());
        assertEquals("[\"2\"]", shops("3"));
        // the open store list follows the broadcast
        assertEquals(Arrays.asList("示例餐厅(解放路店)"), column(stores, R.id.vender_name));
    }
}
