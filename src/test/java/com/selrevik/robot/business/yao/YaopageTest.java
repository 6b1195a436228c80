/*
 * Tests the shake-around page screens: the page list with paging, pull-to-refresh and filtered
 * search; the page detail, which refuses to delete a page that still has devices and unlinks a
 * device, links picked devices and then all the rest; deleting a page with no devices; adding a
 * page with a camera photo that is cropped and uploaded, then editing it; and the hub screen.
 * Robolectric does not pass activity results back here, so the tests hand them over with
 * receiveResult, using result codes such as 1923, 1976 and 108. Server state is read and changed
 * through YaoSteps.seeded and linkedPages, and takePhoto stands in for the camera app.
 */
package com.selrevik.robot.business.yao;

import static com.example.robot.Harness.launch;
import static com.example.robot.Harness.next;
import static com.selrevik.robot.business.yao.YaoSteps.confirm;
import static com.selrevik.robot.business.yao.YaoSteps.dialogText;
import static com.selrevik.robot.business.yao.YaoSteps.linkedPages;
import static com.selrevik.robot.business.yao.YaoSteps.pickFilter;
import static com.selrevik.robot.business.yao.YaoSteps.pickInDialog;
import static com.example.robot.Harness.row;
import static com.selrevik.robot.business.yao.YaoSteps.scrollToEnd;
import static com.selrevik.robot.business.yao.YaoSteps.seeded;
import static com.selrevik.robot.business.yao.YaoSteps.tap;
import static com.selrevik.robot.business.yao.YaoSteps.tapRow;
import static com.example.robot.Harness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import com.example.robot.BusinessActivity;
import com.example.robot.Harness;
import com.example.robot.R;
import com.google.gson.JsonObject;
import com.selrevik.robot.dataservice.entity.Shakearound;
import com.selrevik.robot.imageup.CropImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import stubs.host.TestMediaStore;

@RunWith(RobolectricTestRunner.class)
public class YaopageTest {

    /**
     * Runs before each test, so every test starts from the same seeded pages and devices.
     */
    @Before
    public void logIn() throws Exception {
        Harness.reset();
        Harness.logIn("robot");
    }

    private static YaopageManagerActivity openPages() {
        BusinessActivity business = launch(BusinessActivity.class);
        business.findViewById(R.id.yaoyiyao_setting).performClick();
        // next() returns the page list the menu tap started.
        YaopageManagerActivity pages = (YaopageManagerActivity) next(business);
        Harness.settle();
        return pages;
    }

    /**
     * Sets the field's text directly, with no key events.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Job 4: the business menu opens the page list; it pages, pull to refresh reloads it, a search filters it. */
    @Test
    public void pageListPagesRefreshesAndSearches() {
        YaopageManagerActivity pages = openPages();
        // The title counts all six pages while only the first five are loaded.
        assertEquals("页面管理(6)", text(pages, R.id.title));
        assertEquals(5, pages.pageList.size());
        assertEquals("摇一摇抽大奖", text(row(pages.pageListView, 0), R.id.page_name));
        // Scrolling to the end loads the sixth page.
        scrollToEnd(pages.pageListView);
        assertEquals(6, pages.pageList.size());

        // Renames page "1" in the server's state so the refresh below can be seen.
        seeded("pages", "boost_id", "1").addProperty("title", "摇一摇抽红包");
        pages.pageListView.startRefresh();
        Harness.settle();
        // A refresh replaces the list with the first page again instead of appending, so six rows
        // drop back to five, headed by the new title.
        assertEquals(5, pages.pageList.size());
        assertEquals("摇一摇抽红包", pages.pageList.get(0).getTitle());

        tap(pages.findViewById(R.id.yaopagesearch));
        assertEquals(View.VISIBLE, pages.findViewById(R.id.searchlist).getVisibility());
        pages.findViewById(R.id.btn_all).performClick();
        pickFilter(6);
        type(pages, R.id.search_key, "抽奖");
        tap(pages.findViewById(R.id.searchtv));
        // With the filter set and the keyword 抽奖, only 周末抽奖 matches.
        assertEquals(1, pages.searchResults.size());
        assertEquals("周末抽奖", pages.searchResults.get(0).getTitle());
        assertEquals("搜索条件：抽奖,共查询到1个页面", text(pages, R.id.search_desc));
    }

    /** Job 5: the page detail unlinks a device, links chosen devices (with a search), then all the rest; a linked page is not deleted. */
    @Test
    public void pageDetailLinksAndUnlinksDevices() {
        YaopageManagerActivity pages = openPages();
        tapRow(pages.pageListView, 0);
        YaopageDetailActivity detail = (YaopageDetailActivity) next(pages);
        Harness.settle();
        assertEquals("摇一摇抽大奖", text(detail, R.id.page_name));
        // The first page has two linked devices.
        assertEquals("关联的设备列表(2个)", text(detail, R.id.listinfo));

        // Deleting a page with devices shows a refusal dialog; confirming it only closes it, and
        // the page stays on the server with its detail still open.
        tap(detail.findViewById(R.id.btn_right));
        assertEquals("删除失败，请先删除与此页面关联的设备", dialogText());
        confirm();
        assertNotNull(seeded("pages", "boost_id", "1"));
        assertFalse(detail.isFinishing());

        // Unlinks the first device in the list; after confirmation, device "1" no longer lists
        // page "1" on the server.
        row(detail.findViewById(R.id.listview), 0).findViewById(R.id.imgdelete).performClick();
        assertEquals("您确定要删除与该设备的关联吗", dialogText());
        confirm();
        assertEquals("删除成功", Harness.lastToast());
        assertFalse(linkedPages("1").contains("1"));
        assertEquals("关联的设备列表(1个)", text(detail, R.id.listinfo));

        // The add button opens a choice dialog: item 1 opens the device picker, item 0 (used
        // further down) links all the remaining devices.
        detail.findViewById(R.id.btn_add).performClick();
        pickInDialog(1);
        YaoadddeviceActivity add = (YaoadddeviceActivity) next(detail);
        Harness.settle();
        // The picker shows five devices before any search.
        assertEquals(5, add.beacons.size());
        tap(add.findViewById(R.id.searchtv));
        // An empty keyword is refused with a toast.
        assertEquals("请输入搜索关键字", Harness.lastToast());
        type(add, R.id.search_key, "解放路");
        tap(add.findViewById(R.id.searchtv));
        assertEquals(3, add.beacons.size());
        // Select all selects the three search results and turns the button into 取消全选.
        tap(add.findViewById(R.id.btn_selectall));
        assertEquals("已选择3个设备", text(add, R.id.selected_num));
        assertEquals("取消全选", text(add, R.id.btn_selectall));
        tap(add.findViewById(R.id.btn_right));
        assertEquals("添加成功", Harness.lastToast());
        assertTrue(add.isFinishing());
        // Device "7", one of the three picked, now links page "1".
        assertTrue(linkedPages("7").contains("1"));
        ShadowActivity.IntentForResult started = shadowOf(detail).getNextStartedActivityForResult();
        // The picker's result is handed back with result code 1923; the reload shows 1 + 3 = 4
        // devices.
        shadowOf(detail).receiveResult(started.intent, 1923, null);
        Harness.settle();
        assertEquals("关联的设备列表(4个)", text(detail, R.id.listinfo));

        detail.findViewById(R.id.btn_add).performClick();
        // Item 0 asks to link all the remaining devices, three of them, which brings the total to
        // 4 + 3 = 7.
        pickInDialog(0);
        assertEquals("您确定要添加所有设备吗？\n(共3个设备)", dialogText());
        confirm();
        assertEquals("添加成功", Harness.lastToast());
        assertEquals("关联的设备列表(7个)", text(detail, R.id.listinfo));
    }

    /** Job 5: a page with no devices is deleted after confirmation, and the list reloads without it. */
    @Test
    public void deletesPageWithoutDevices() {
        YaopageManagerActivity pages = openPages();
        // Row 3 is 会员招募, a page with no devices, so its delete asks a plain confirmation instead
        // of refusing.
        tapRow(pages.pageListView, 3);
        YaopageDetailActivity detail = (YaopageDetailActivity) next(pages);
        Harness.settle();
        assertEquals("会员招募", text(detail, R.id.page_name));
        tap(detail.findViewById(R.id.btn_right));
        assertEquals("您确认要删除此页面吗", dialogText());
        confirm();
        assertTrue(detail.isFinishing());
        // After confirming, page "4" is gone from the server and the detail closes with result
        // code 1976.
        assertNull(seeded("pages", "boost_id", "4"));
        assertEquals(1976, shadowOf(detail).getResultCode());
        // That result is handed to the list, which reloads and counts 6 - 1 = 5 pages.
        shadowOf(pages).receiveResult(shadowOf(pages).getNextStartedActivityForResult().intent, 1976, null);
        Harness.settle();
        assertEquals("页面管理(5)", text(pages, R.id.title));
    }

    /** Job 6 and its error path: a page gets a camera icon (cropped, uploaded), is refused without a title, is added, then edited. */
    @Test
    public void addsAndEditsPage() throws IOException {
        YaopageManagerActivity pages = openPages();
        // The list's right button opens the form in its add mode.
        tap(pages.findViewById(R.id.btn_right));
        YaoyiyaoSetActivity set = (YaoyiyaoSetActivity) next(pages);
        assertEquals("添加页面", text(set, R.id.title));
        // The first check on commit is the image: without one it is refused.
        tap(set.findViewById(R.id.commit));
        assertEquals("请上传图片", Harness.lastToast());

        set.findViewById(R.id.img).performClick();
        // TestMediaStore is installed before the camera is chosen so it can record the file path
        // the screen asks for.
        TestMediaStore.install();
        ShadowDialog.getLatestDialog().findViewById(R.id.open_camera).performClick();
        // takePhoto answers the camera request, after which the screen starts the crop screen.
        takePhoto(set);
        CropImageActivity crop = (CropImageActivity) next(set);
        crop.findViewById(R.id.crop).performClick();
        assertTrue(crop.isFinishing());
        // The crop's own result code and intent are handed to the form by hand; once the upload
        // reply arrives, the loading and error views are hidden and iconUrl is set.
        shadowOf(set).receiveResult(new Intent(set, CropImageActivity.class), shadowOf(crop).getResultCode(),
                shadowOf(crop).getResultIntent());
        Harness.settle();
        assertEquals(View.GONE, set.findViewById(R.id.img_loading).getVisibility());
        assertEquals(View.GONE, set.findViewById(R.id.err_info).getVisibility());
        assertNotNull(set.iconUrl);

        // Only the subtitle is filled, so the commit is refused for the missing main title.
        type(set, R.id.edt_futitle, "扫码关注有礼");
        tap(set.findViewById(R.id.commit));
        assertEquals("请输入主标题", Harness.lastToast());
        // A refused commit adds no page "7" on the server.
        assertNull(seeded("pages", "boost_id", "7"));

        type(set, R.id.edt_zhutitle, "关注有礼");
        set.findViewById(R.id.direct).performClick();
        // Item 2 of the jump dialog is 自定义, which shows the URL field and makes a URL required.
        pickInDialog(2);
        assertEquals("自定义", text(set, R.id.direct));
        assertEquals(View.VISIBLE, set.findViewById(R.id.inputurl_view).getVisibility());
        tap(set.findViewById(R.id.commit));
        assertEquals("请输入自定义页面地址", Harness.lastToast());
        type(set, R.id.edt_url, "http://example.com/follow");
        tap(set.findViewById(R.id.commit));
        assertTrue(set.isFinishing());
        // The new page gets id "7", and its stored icon path starts with the uploaded page's
        // prefix.
        JsonObject added = seeded("pages", "boost_id", "7");
        assertEquals("关注有礼", added.get("title").getAsString());
        assertEquals("http://example.com/follow", added.get("page_url").getAsString());
        assertTrue(added.get("icon_url").getAsString().startsWith("/shake/icon/page_7_"));

        // After saving, the form opens the new page's detail with the page in extra "info".
        Intent opened = shadowOf(set).getNextStartedActivity();
        assertEquals(YaopageDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("7", opened.<Shakearound>getParcelableExtra("info").getBoost_id());

        // The list is resumed by hand so it reloads and counts seven pages.
        new Instrumentation().callActivityOnResume(pages);
        Harness.settle();
        assertEquals("页面管理(7)", text(pages, R.id.title));
        // The seventh page is only loaded after scrolling to the end, and is then tapped as row 6.
        scrollToEnd(pages.pageListView);
        tapRow(pages.pageListView, 6);
        YaopageDetailActivity detail = (YaopageDetailActivity) next(pages);
        Harness.settle();
        assertEquals("关注有礼", text(detail, R.id.page_name));
        tap(detail.findViewById(R.id.imgedit));
        YaoyiyaoSetActivity edit = (YaoyiyaoSetActivity) next(detail);
        assertEquals("编辑页面", text(edit, R.id.title));
        // The edit form opens filled from the page, subtitle included.
        assertEquals("扫码关注有礼", text(edit, R.id.edt_futitle));
        type(edit, R.id.edt_zhutitle, "关注送饮料");
        tap(edit.findViewById(R.id.commit));
        // The edit form closes with result code 108, and the title changes on the server.
        assertEquals(108, shadowOf(edit).getResultCode());
        assertEquals("关注送饮料", seeded("pages", "boost_id", "7").get("title").getAsString());
        // That result is handed to the detail, which reloads the new title.
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivityForResult().intent, 108, null);
        Harness.settle();
        assertEquals("关注送饮料", text(detail, R.id.page_name));
    }

    /** Plays the camera app: writes a photo to the file the screen asked for (as the media store saw it) and answers OK. */
    private static void takePhoto(YaoyiyaoSetActivity set) throws IOException {
        // External storage is marked mounted before the photo file is written and read back.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowActivity.IntentForResult camera = shadowOf(set).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The path TestMediaStore recorded when the screen asked for a photo file.
        File photo = new File(TestMediaStore.scanned);
        // A plain 320 by 240 orange picture is enough for the crop and upload.
        BufferedImage image = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.ORANGE);
        g.fillRect(0, 0, 320, 240);
        g.dispose();
        ImageIO.write(image, "jpg", photo);
        // RESULT_OK comes with no data; the screen uses the file it asked the camera to write.
        shadowOf(set).receiveResult(camera.intent, Activity.RESULT_OK, null);
    }

    /** Job 7: the hub the host starts shows its screen. */
    @Test
    public void hubShows() {
        // Launched directly, as the host would start it, without the business menu.
        YaoyiyaoActivity hub = launch(YaoyiyaoActivity.class);
        assertEquals("摇一摇配置", text(hub, R.id.title));
        // All four of the hub's tags are shown.
        for (int id : new int[] {R.id.tag1, R.id.tag2, R.id.tag3, R.id.tag4}) {
            assertEquals(View.VISIBLE, hub.findViewById(id).getVisibility());
        }
    }
}
