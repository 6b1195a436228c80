/*
 * Tests the shake-around device screens reached from the business menu: the device list with
 * paging and a search mode, the device detail with confirmed unlinking of pages, and the page
 * picker that links chosen pages to a device. Each test resets the harness and logs in first, and
 * openDevices launches the business menu, taps its device entry and waits for the list to load.
 * Assertions read both the screens' own fields (beacons, searchResults, pages) and the server's
 * state through YaoSteps.linkedPages, so they check what the screen shows and what the server
 * ended up holding.
 */
package com.selrevik.robot.business.yao;

import static com.example.robot.Harness.launch;
import static com.example.robot.Harness.next;
import static com.selrevik.robot.business.yao.YaoSteps.confirm;
import static com.selrevik.robot.business.yao.YaoSteps.dialogText;
import static com.selrevik.robot.business.yao.YaoSteps.linkedPages;
import static com.selrevik.robot.business.yao.YaoSteps.pickFilter;
import static com.example.robot.Harness.row;
import static com.selrevik.robot.business.yao.YaoSteps.scrollToEnd;
import static com.selrevik.robot.business.yao.YaoSteps.tap;
import static com.selrevik.robot.business.yao.YaoSteps.tapRow;
import static com.example.robot.Harness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.example.robot.BusinessActivity;
import com.example.robot.Harness;
import com.example.robot.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class YaodeviceTest {

    /**
     * Runs before each test, so every test starts from the same server state.
     */
    @Before
    public void logIn() throws Exception {
        Harness.reset();
        Harness.logIn("robot");
    }

    private static YaodeviceManagerActivity openDevices() {
        BusinessActivity business = launch(BusinessActivity.class);
        business.findViewById(R.id.yaoyiyao_devicesetting).performClick();
        // next() returns the activity that the menu tap started.
        YaodeviceManagerActivity devices = (YaodeviceManagerActivity) next(business);
        Harness.settle();
        return devices;
    }

    /** Job 1: the business menu opens the device list; it pages on scrolling; a search filters it, back leaves it. */
    @Test
    public void deviceListPagesAndSearches() {
        YaodeviceManagerActivity devices = openDevices();
        // The title counts all seven devices while only the first five are loaded.
        assertEquals("设备管理(7)", text(devices, R.id.title));
        assertEquals(5, devices.beacons.size());
        assertEquals("B0001", text(row(devices.deviceListView, 0), R.id.device_number));
        // The first device's page count, "2个", matches the two pages its detail shows in the next
        // test.
        assertEquals("2个", text(row(devices.deviceListView, 0), R.id.pagenum));
        // Scrolling to the end and going idle loads the remaining two devices, 5 + 2 = 7.
        scrollToEnd(devices.deviceListView);
        assertEquals(7, devices.beacons.size());
        assertEquals("B0007", devices.beacons.get(6).getBeacons_code());

        tap(devices.findViewById(R.id.yaodevicesearch));
        // Search mode shows the search list and hides the top bar; the back key further down
        // reverses both.
        assertEquals(View.VISIBLE, devices.findViewById(R.id.searchlist).getVisibility());
        assertEquals(View.GONE, devices.findViewById(R.id.topbar).getVisibility());
        // An empty keyword is refused with a toast.
        tap(devices.findViewById(R.id.searchtv));
        assertEquals("请输入搜索关键字", Harness.lastToast());
        devices.findViewById(R.id.btn_all).performClick();
        // The filter popup's item 3 sets the search field to 门店名称, shown on the button.
        pickFilter(3);
        assertEquals("门店名称", text(devices, R.id.btn_all));
        ((EditText) devices.findViewById(R.id.search_key)).setText("解放路");
        tap(devices.findViewById(R.id.searchtv));
        // Three devices match 解放路, the first being B0005.
        assertEquals(3, devices.searchResults.size());
        assertEquals("B0005", devices.searchResults.get(0).getBeacons_code());
        // The description combines the keyword with the number of results.
        assertEquals("搜索条件：解放路,共查询到3个设备", text(devices, R.id.search_desc));

        // Back in search mode returns to the device list instead of finishing the activity.
        devices.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(View.GONE, devices.findViewById(R.id.searchlist).getVisibility());
        assertEquals(View.VISIBLE, devices.findViewById(R.id.yaodevicelist).getVisibility());
        assertEquals(View.VISIBLE, devices.findViewById(R.id.topbar).getVisibility());
        assertFalse(devices.isFinishing());
    }

    /** Job 2 and its error path: the detail lists the device's pages; each unlink is confirmed, down to the last. */
    @Test
    public void detailUnlinksPagesToTheLast() {
        YaodeviceManagerActivity devices = openDevices();
        // Row 0 is B0001, the device whose server id is "1".
        tapRow(devices.deviceListView, 0);
        YaodeviceDetailActivity detail = (YaodeviceDetailActivity) next(devices);
        Harness.settle();
        assertEquals("B0001", text(detail, R.id.device_number));
        assertEquals("示例餐厅(人民路店)", text(detail, R.id.vendor_name));
        assertEquals("关联的页面列表（2）个", text(detail, R.id.listinfo));
        assertEquals("摇一摇抽大奖", detail.pages.get(0).getTitle());

        // Each unlink asks for confirmation first; confirm() taps OK and waits for the reply.
        tapDelete(detail, 0);
        assertEquals("您确定要删除与该页面的关联吗", dialogText());
        confirm();
        assertEquals("删除成功", Harness.lastToast());
        // On the server, device "1" now links only page "2".
        assertEquals(Collections.singletonList("2"), linkedPages("1"));
        assertEquals("关联的页面列表（1）个", text(detail, R.id.listinfo));

        // The second unlink removes the last page, leaving the list empty.
        tapDelete(detail, 0);
        confirm();
        assertEquals(Collections.emptyList(), linkedPages("1"));
        assertEquals(0, detail.pages.size());
        assertEquals("关联的页面列表（0）个", text(detail, R.id.listinfo));
        // The page count field also falls to 0, not only the list header.
        assertEquals("0", text(detail, R.id.pagenum));
    }

    /** Job 3: the detail's add button picks pages (the check mark shows) and links them; the detail reloads. */
    @Test
    public void linksPickedPages() {
        YaodeviceManagerActivity devices = openDevices();
        // Row 3 is a device with no linked pages, server id "4".
        tapRow(devices.deviceListView, 3);
        YaodeviceDetailActivity detail = (YaodeviceDetailActivity) next(devices);
        Harness.settle();
        assertEquals("关联的页面列表（0）个", text(detail, R.id.listinfo));
        tap(detail.findViewById(R.id.btn_add));
        YaoaddpageActivity add = (YaoaddpageActivity) next(detail);
        Harness.settle();
        // The picker lists five pages for this device.
        assertEquals(5, add.pages.size());

        tap(add.findViewById(R.id.btn_right));
        // Finishing with nothing picked is refused with a toast.
        assertEquals("请选择需要添加的页面后再点完成", Harness.lastToast());
        // A page can be picked by tapping its row or by tapping its check image; both set the
        // check as selected.
        tapRow(add.searchListView, 0);
        assertTrue(row(add.searchListView, 0).findViewById(R.id.imgselect).isSelected());
        row(add.searchListView, 2).findViewById(R.id.imgselect).performClick();
        assertTrue(row(add.searchListView, 2).findViewById(R.id.imgselect).isSelected());
        tap(add.findViewById(R.id.btn_right));
        assertEquals("添加成功", Harness.lastToast());
        assertTrue(add.isFinishing());
        // Rows 0 and 2 of the picker were pages "1" and "3", now linked to device "4" on the
        // server.
        assertEquals(Arrays.asList("1", "3"), linkedPages("4"));

        // The picker's result is handed back to the detail by hand, with result code 1979, and the
        // detail then reloads to show the two pages.
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivityForResult().intent, 1979, null);
        Harness.settle();
        assertEquals("关联的页面列表（2）个", text(detail, R.id.listinfo));
    }

    /** Error path: a search with no match in the page picker shows the no-data view. */
    @Test
    public void searchWithNoMatchShowsNoData() {
        YaodeviceManagerActivity devices = openDevices();
        tapRow(devices.deviceListView, 0);
        YaodeviceDetailActivity detail = (YaodeviceDetailActivity) next(devices);
        tap(detail.findViewById(R.id.btn_add));
        YaoaddpageActivity add = (YaoaddpageActivity) next(detail);
        Harness.settle();
        // For device B0001 the picker lists four pages, and the no-data view is hidden.
        assertEquals(4, add.pages.size());
        assertEquals(View.GONE, add.findViewById(R.id.layout_nodata).getVisibility());
        ((EditText) add.findViewById(R.id.search_key)).setText("没有这个页面");
        tap(add.findViewById(R.id.searchtv));
        // A keyword that matches nothing empties the list and shows the no-data view.
        assertEquals(0, add.pages.size());
        assertEquals(View.VISIBLE, add.findViewById(R.id.layout_nodata).getVisibility());
    }

    /** Taps the delete icon of a page row in the device detail. */
    private static void tapDelete(YaodeviceDetailActivity detail, int i) {
        // Finds the row in the detail's page list and taps its delete icon, which opens the
        // confirmation.
        row(detail.findViewById(R.id.listview), i).findViewById(R.id.imgdelete).performClick();
    }
}
