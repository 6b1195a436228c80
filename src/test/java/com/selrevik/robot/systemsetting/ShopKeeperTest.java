/*
 * Exercises the shopkeeper management screens against the harness's fake server. The manage screen
 * holds two tabs, one for shops with a shopkeeper and one for shops without, each a list whose
 * rows the helpers below render and read back as text. One test creates a shopkeeper for a shop
 * from the second tab and edits an existing one; after each child screen saves, the test pauses
 * and resumes the manage screen so it reloads, then checks the lists. The other test drives the
 * search screen with an empty key, a shop name and a shopkeeper name.
 */
package com.selrevik.robot.systemsetting;

import static com.example.robot.Harness.next;
import static com.example.robot.Harness.server;
import static com.example.robot.Harness.settle;
import static com.example.robot.Harness.text;
import static com.example.robot.Harness.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.example.robot.Harness;
import com.example.robot.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Job 6: shopkeepers by shop with and without one, search, create and edit, the lists refreshing after a save. */
@RunWith(RobolectricTestRunner.class)
public class ShopKeeperTest {
    /**
     * The controller is kept so the test can pause and resume the manage screen, which is what
     * reloads its lists after a child screen saves.
     */
    private ActivityController<ManageShopKeeperkActivity> controller;
    private ManageShopKeeperkActivity manage;

    @Before
    public void open() throws Exception {
        Harness.reset();
        Harness.logIn("robot");
        // Built with the intent the settings menu would send, so the screen starts as if opened
        // from there.
        controller = Robolectric.buildActivity(ManageShopKeeperkActivity.class,
                FromSettings.intent(R.id.layout_manageshopkeeperk)).setup();
        manage = controller.get();
        settle();
    }

    @Test
    public void createsAShopkeeperForAShopWithoutOneAndEditsOne() {
        // Tab 0 lists shops that have a shopkeeper; a row reads as name, mobile, shop and button
        // text.
        assertEquals("张店长 13700000001 示例餐厅(人民路店) 修改", row(0, 0));
        manage.findViewById(R.id.radio_noshopkeeperk).performClick();
        settle();
        // In tab 1 the name and mobile are blank, giving the two leading spaces, and the button
        // reads as a create action.
        assertEquals("  示例餐厅(解放路店) 创建", row(1, 0));

        rowView(1, 0).findViewById(R.id.btn_modify).performClick();
        EditShopKeeperkInfoActivity create = (EditShopKeeperkInfoActivity) next(manage);
        type(create, R.id.edt_name, "陈店长");
        type(create, R.id.edt_phone, "13700000002");
        type(create, R.id.edt_pwd, "keeper2025");
        type(create, R.id.edt_repwd, "keeper2025");
        // All text fields are filled, yet save stays disabled until a cash type is chosen.
        assertFalse("no cash type yet: save stays off", create.findViewById(R.id.bt_save).isEnabled());
        create.findViewById(R.id.tv_cashtype).performClick();
        ListView types = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        // Picks the second entry of the cash-type dialog; idling the main looper runs the posted
        // click handling before save is tapped.
        types.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        create.findViewById(R.id.bt_save).performClick();
        settle();
        assertEquals("创建店长成功", Harness.lastToast());
        assertTrue(create.isFinishing());

        // After the create, the shop no longer lacks a shopkeeper, so the reloaded tab 1 is empty.
        controller.pause().resume();
        settle();
        assertEquals(0, adapter(1).getCount());
        manage.findViewById(R.id.radio_hasshopkeeperk).performClick();
        settle();
        // The new shopkeeper appears as the second row of tab 0, after the seeded one.
        assertEquals("陈店长 13700000002 示例餐厅(解放路店) 修改", row(0, 1));

        rowView(0, 0).findViewById(R.id.btn_modify).performClick();
        EditShopKeeperkInfoActivity edit = (EditShopKeeperkInfoActivity) next(manage);
        settle();
        View form = edit.getWindow().getDecorView();
        // The edit form loads the stored name and cash type; the expected text ends in a space, so
        // the cash-type view's own text is expected to end with one.
        assertEquals("张店长 mall统一结算 ", text(form, R.id.edt_name) + " " + text(form, R.id.tv_cashtype));
        type(edit, R.id.edt_name, "张经理");
        edit.findViewById(R.id.bt_save).performClick();
        settle();
        assertEquals("保存成功", Harness.lastToast());
        controller.pause().resume();
        settle();
        assertEquals("张经理 13700000001 示例餐厅(人民路店) 修改", row(0, 0));
        // Only the name was changed, so the stored password must still be the seeded one: the
        // untouched password field is not saved over it.
        assertEquals("the masked password is kept", "keeper2024",
                server().state().getAsJsonArray("shopkeepers").get(0).getAsJsonObject().get("login_password").getAsString());
    }

    @Test
    public void searchesShopsAndShopkeepers() {
        // The right title button opens the search screen.
        manage.findViewById(R.id.btn_right).performClick();
        SearchShopKeeperkActivity search = (SearchShopKeeperkActivity) next(manage);
        // Searching with no key is refused with a toast before any request is made.
        search.findViewById(R.id.searchtv).performClick();
        assertEquals("请输入搜索关键字", Harness.lastToast());
        type(search, R.id.search_key, "解放路");
        search.findViewById(R.id.searchtv).performClick();
        settle();
        // search.clerks is the result list, read directly; a fragment of a shop name matches
        // exactly one shop.
        assertEquals(1, search.clerks.size());
        assertEquals("示例餐厅(解放路店)", search.clerks.get(0).getShop_name());
        // The same field also matches a shopkeeper's name; the first result's mobile shows which
        // one was found.
        type(search, R.id.search_key, "张店长");
        search.findViewById(R.id.searchtv).performClick();
        settle();
        assertEquals("13700000001", search.clerks.get(0).getLoginmobile());
    }

    /** The list adapter of a tab (0 = with a shopkeeper, 1 = without). */
    private ListAdapter adapter(int tab) {
        // The tabs are the container's children in order, so the tab number doubles as the child
        // index.
        ViewGroup container = (ViewGroup) manage.findViewById(R.id.container);
        ListView list = (ListView) container.getChildAt(tab).findViewById(R.id.listview);
        // The list wraps its adapter in a HeaderViewListAdapter; unwrapping it gives positions
        // that count data rows only, with no header offset.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    private View rowView(int tab, int position) {
        // Builds a fresh row with no recycled view and no parent, so the text read from it is only
        // what the adapter binds for that position.
        return adapter(tab).getView(position, null, null);
    }

    /** A row's name, mobile, shop and button texts. */
    private String row(int tab, int position) {
        View row = rowView(tab, position);
        return text(row, R.id.tv_name) + " " + text(row, R.id.tv_mobile) + " " + text(row, R.id.tv_shopname)
                + " " + text(row, R.id.btn_modify);
    }
}
