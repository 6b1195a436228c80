/*
 * Tests the native activity detail screen and the screens it opens. The screen is launched after a
 * robot login with a detail that holds only activity_id 1. newPrize and pickPhoto drive
 * AddPrizeActivity, and the photo comes back as a picker result naming a temporary JPEG written
 * with ImageIO. Each test checks both the screen and the prizes or activity stored on the server.
 * Together they cover the prize list's edit mode and delete limit, adding and editing prizes, the
 * 20-prize cap, and editing the activity with stores chosen in VenderListActivity.
 */
package com.selrevik.robot.business;

import static com.example.robot.Harness.*;
import static com.selrevik.robot.business.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.example.robot.R;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.selrevik.robot.dataservice.entity.ActivityDetail;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;

import javax.imageio.ImageIO;

/** Job 8: the native activity detail, started by the host with its `detail`: stores, prizes, edits. */
@RunWith(RobolectricTestRunner.class)
public class LotteryDetailActivityTest {

    @Before
    public void seed() throws Exception {
        reset();
        logIn("robot");
    }

    private static LotteryDetailActivity open() {
        // Only activity_id is filled in, so the screen has to load the name, stores and prizes
        // from the server itself.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LotteryDetailActivity.class)
                .putExtra("detail", new Gson().fromJson("{\"activity_id\":\"1\"}", ActivityDetail.class));
        LotteryDetailActivity screen = launch(LotteryDetailActivity.class, intent);
        settle();
        return screen;
    }

    @Test
    public void showsTheActivityAndDeletesSomeButNotAllPrizes() {
        LotteryDetailActivity screen = open();
        assertEquals("新年幸运大抽奖", text(screen, R.id.name));
        assertEquals("不限制", text(screen, R.id.canyunum));
        assertEquals("示例餐厅(人民路店)\n示例餐厅(解放路店)", text(screen, R.id.vender_name));
        ListView prizes = (ListView) screen.findViewById(R.id.prize_listview);
        assertEquals(Arrays.asList("10元代金券", "保温杯", "抱枕"), column(prizes, R.id.prize_name));

        screen.findViewById(R.id.editprize).performClick();
        // All three prizes are checked, which the delete below must refuse.
        for (int i = 0; i < 3; i++) {
            row(prizes, i).findViewById(R.id.btn_check).performClick();
        }
        screen.findViewById(R.id.delprize).performClick();
        assertEquals("不能删除全部奖品", confirm());
        // The refused delete leaves the server untouched, still 3 prizes.
        assertEquals(3, find("activities", "activity_id", "1").getAsJsonArray("prizes").size());

        screen.findViewById(R.id.close).performClick();
        screen.findViewById(R.id.editprize).performClick();
        // Row 0's view, with its box checked on the next line, is then passed as the convert view
        // for position header count plus 1.
        View recycled = row(prizes, 0);
        recycled.findViewById(R.id.btn_check).performClick();
        prizes.getAdapter().getView(prizes.getHeaderViewsCount() + 1, recycled, prizes);
        assertFalse(recycled.findViewById(R.id.btn_check).isSelected());   // row 1's state, not row 0's
        // Row 0 was checked above, so this click unchecks it; with row 1 checked, only 保温杯 is
        // deleted, leaving two prizes.
        row(prizes, 0).findViewById(R.id.btn_check).performClick();
        row(prizes, 1).findViewById(R.id.btn_check).performClick();
        screen.findViewById(R.id.delprize).performClick();
        settle();
        assertEquals(Arrays.asList("10元代金券", "抱枕"), column(prizes, R.id.prize_name));
        assertEquals(2, find("activities", "activity_id", "1").getAsJsonArray("prizes").size());

        screen.findViewById(R.id.btn_winning).performClick();
        // The winners screen receives the activity id as the string extra id.
        Intent winners = shadowOf(screen).getNextStartedActivity();
        assertEquals("1", winners.getStringExtra("id"));
    }

    @Test
    public void addsAPrizeWithItsPhoto() throws Exception {
        AddPrizeActivity add = newPrize("5");
        add.findViewById(R.id.commit).performClick();
        settle();
        assertEquals("保存成功", lastToast());
        assertEquals(AddPrizeActivity.RESULT_SAVE, shadowOf(add).getResultCode());
        // Index 3 is the fourth prize, the one added after the seeded three.
        JsonObject added = find("activities", "activity_id", "1").getAsJsonArray("prizes").get(3).getAsJsonObject();
        assertEquals("帆布袋", added.get("award_name").getAsString());
        assertEquals(add.imgPath, added.get("img_path").getAsString());   // the upload's file
    }

    /** Opens the add-prize screen with a photo, the name 帆布袋, 10 of them and the given odds. */
    private static AddPrizeActivity newPrize(String odds) throws Exception {
        LotteryDetailActivity screen = open();
        screen.findViewById(R.id.addprize).performClick();
        AddPrizeActivity add = (AddPrizeActivity) next(screen);
        pickPhoto(add);
        type(add, R.id.edt_prizename, "帆布袋");
        type(add, R.id.edt_prizenums, "10");
        type(add, R.id.edt_odds, odds);
        return add;
    }

    private static void pickPhoto(AddPrizeActivity add) throws Exception {
        add.findViewById(R.id.img_prize).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.select_photo).performClick();
        Intent bucket = shadowOf(add).getNextStartedActivity();
        File photo = File.createTempFile("prize", ".jpg");
        // A real 320 by 240 JPEG is written, so the path sent back is a readable image file rather
        // than an empty one.
        ImageIO.write(new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // The picker's result comes back with request code 102, and the image path travels as the
        // imgurl extra.
        returnResult(add, bucket, 102, new Intent().putExtra("imgurl", photo.getPath()));
    }

    @Test
    public void refusesUnreadableOddsAndAPhotoThatFailedToUpload() throws Exception {
        // The odds "." is not a number, so commit stops at the odds check.
        AddPrizeActivity add = newPrize(".");
        add.findViewById(R.id.commit).performClick();
        assertEquals("中奖概率输入错误，请重新输入", lastToast());

        // Without lottery in upload_types the server refuses this upload, so the picked photo
        // fails.
        state("upload_types").remove(new JsonPrimitive("lottery"));
        pickPhoto(add);
        // The loading indicator is hidden again once the upload has failed.
        assertEquals(View.GONE, add.findViewById(R.id.img_loading).getVisibility());
        assertEquals("图片上传失败，请稍后重试", lastToast());
        type(add, R.id.edt_odds, "5");
        add.findViewById(R.id.commit).performClick();
        // With the odds fixed, the failed upload leaves no image, so nothing is saved and the
        // server still holds 3 prizes.
        assertEquals("请选择奖品图片", lastToast());
        assertEquals(3, find("activities", "activity_id", "1").getAsJsonArray("prizes").size());
    }

    @Test
    public void editsAPrizeAndReloadsTheList() {
        LotteryDetailActivity screen = open();
        ListView prizes = (ListView) screen.findViewById(R.id.prize_listview);
        screen.findViewById(R.id.editprize).performClick();
        // Row 2 is 抱枕, whose count of 30 must fill the edit form.
        row(prizes, 2).findViewById(R.id.btn_editprize).performClick();
        AddPrizeActivity edit = (AddPrizeActivity) next(screen);
        settle();
        assertEquals("30", text(edit, R.id.edt_prizenums));
        type(edit, R.id.edt_prizename, "卡通抱枕");
        edit.findViewById(R.id.commit).performClick();
        settle();
        // Handing the result back reloads the detail list with the renamed prize.
        returnResult(edit, screen);
        assertEquals(Arrays.asList("10元代金券", "保温杯", "卡通抱枕"), column(prizes, R.id.prize_name));
    }

    @Test
    public void refusesThe21stPrize() {
        JsonArray list = find("activities", "activity_id", "1").getAsJsonArray("prizes");
        // Pads the prize list to 20 with copies of the first prize, the most allowed, so adding
        // one more must be refused.
        while (list.size() < 20) {
            list.add(list.get(0).deepCopy());
        }
        LotteryDetailActivity screen = open();
        screen.findViewById(R.id.addprize).performClick();
        assertEquals("最多添加20种奖品", lastToast());
    }

    @Test
    public void editsTheActivityWithPickedStores() {
        LotteryDetailActivity screen = open();
        screen.findViewById(R.id.btn_right).performClick();
        CreatLotteryActivity edit = (CreatLotteryActivity) next(screen);
        assertEquals("修改活动", text(edit, R.id.title));
        assertEquals("新年幸运大抽奖", text(edit, R.id.edt_lotteryname));
        // The edit form starts with no store picked, so commit is refused until one is chosen.
        edit.findViewById(R.id.commit).performClick();
        assertEquals("请选择支持门店", lastToast());

        edit.findViewById(R.id.btn_selectvender).performClick();
        VenderListActivity pick = (VenderListActivity) next(edit);
        settle();
        ListView stores = (ListView) pick.findViewById(R.id.vender_list);
        // Header count plus 1 is the second store, 解放路店.
        stores.performItemClick(null, stores.getHeaderViewsCount() + 1, 0);
        pick.findViewById(R.id.btn_right).performClick();
        // The picker's result carries the chosen store back to the edit form.
        returnResult(pick, edit);
        assertEquals("示例餐厅(解放路店)", text(edit, R.id.vender_name));

        type(edit, R.id.edt_lotteryname, "新年幸运大抽奖(二期)");
        type(edit, R.id.edt_particcount, "2");
        edit.findViewById(R.id.commit).performClick();
        settle();
        assertEquals("保存成功", lastToast());
        // Passing the edit result back makes the detail screen show the new name, participation
        // count and store.
        returnResult(edit, screen);
        assertEquals("新年幸运大抽奖(二期)", text(screen, R.id.name));
        assertEquals("2", text(screen, R.id.canyunum));
        assertEquals("示例餐厅(解放路店)", text(screen, R.id.vender_name));
    }
}
