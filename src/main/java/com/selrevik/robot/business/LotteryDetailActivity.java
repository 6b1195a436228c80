/*
 * Shows one campaign: its name, times, participant limit, description, shop names and prize list.
 * From here the user can edit it, view its shops or winners, add prizes and delete selected
 * prizes. The opening "detail" extra fills the header at once; loadData then requests the full
 * record, and setActivityDetail fills the view, keeps the record for the edit screen and only then
 * requests the prize list. Prize editing is a small view mode: the edit button reveals delete and
 * close, and both edit and close reset every prize's check flag. Results from the add-prize and
 * edit screens decide which request runs again.
 */
package com.selrevik.robot.business;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.example.robot.BaseActivity;
import com.example.robot.R;
import com.selrevik.robot.dataservice.entity.ActivityDetail;
import com.selrevik.robot.dataservice.entity.Award;
import com.selrevik.robot.dataservice.entity.Shop;
import com.selrevik.robot.dataservice.request.DelectActivityAwardInfoRequest;
import com.selrevik.robot.dataservice.request.GetActivityAwardInfoListByPageRequest;
import com.selrevik.robot.dataservice.request.GetActivityInfoByIdRequest;
import com.selrevik.robot.view.ConfirmDialog;
import com.selrevik.robot.view.FillScrollListView;

import java.util.ArrayList;
import java.util.List;

public class LotteryDetailActivity extends BaseActivity implements View.OnClickListener {
    TextView editButton;
    TextView deleteButton;
    TextView closeButton;
    FillScrollListView prizeListView;
    /**
     * Adapter over the prizes list, the same list the edit and delete handlers walk.
     */
    AwardListAdapter prizeAdapter;
    TextView noPrizeView;

    private String activityId;
    private TextView nameView;
    private TextView startTimeView;
    private TextView endTimeView;
    private TextView joinCountView;
    private TextView vendorNameView;
    private TextView allVendorsButton;
    private TextView activityInfoView;
    private TextView winningButton;

    /**
     * Full record from the info request; it stays null until setActivityDetail receives one and is
     * passed to the edit screen by the right-hand button.
     */
    private ActivityDetail activityDetail;

    private TextView addPrizeButton;

    /**
     * Handed to the adapter in onCreate; the check flags on these awards decide which ids delete
     * sends.
     */
    List<Award> prizes = new ArrayList<Award>();

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityDetail detail = getIntent().getParcelableExtra("detail");
        // Only the id is kept from the extra, and every later request uses it.
        activityId = detail.getActivity_id();
        setContentView(R.layout.activity_lotterydetail);
        setTitle("活动详情");
        setRightButton("修改活动",
                14.0F,
                getResources().getColorStateList(R.drawable.select_txt_black_press), -1,
                this);
        nameView = (TextView) findViewById(R.id.name);
        startTimeView = (TextView) findViewById(R.id.start_time);
        endTimeView = (TextView) findViewById(R.id.end_time);
        joinCountView = (TextView) findViewById(R.id.canyunum);
        vendorNameView = (TextView) findViewById(R.id.vender_name);
        allVendorsButton = (TextView) findViewById(R.id.btn_all);
        allVendorsButton.setOnClickListener(this);
        activityInfoView = (TextView) findViewById(R.id.activity_info);
        if (detail != null) {
            nameView.setText(detail.getActivity_name());
            startTimeView.setText(detail.getStart_time());
            endTimeView.setText(detail.getEnd_time());
            // A count of "0" is shown as a fixed label instead of the number; any other value is
            // shown as given. setActivityDetail applies the same rule.
            joinCountView.setText("0".equals(detail.getCount()) ? "不限制" : detail.getCount());
            activityInfoView.setText(detail.getActivity_remark());
        }
        winningButton = (TextView) findViewById(R.id.btn_winning);
        winningButton.setOnClickListener(this);

        addPrizeButton = (TextView) findViewById(R.id.addprize);
        addPrizeButton.setOnClickListener(this);
        editButton = (TextView) findViewById(R.id.editprize);
        editButton.setOnClickListener(this);
        deleteButton = (TextView) findViewById(R.id.delprize);
        deleteButton.setOnClickListener(this);
        closeButton = (TextView) findViewById(R.id.close);
        closeButton.setOnClickListener(this);
        // Edit mode starts off, so of the three buttons only edit is visible.
        deleteButton.setVisibility(View.GONE);
        closeButton.setVisibility(View.GONE);
        prizeListView = (FillScrollListView) findViewById(R.id.prize_listview);
        prizeAdapter = new AwardListAdapter(this, prizes);
        prizeListView.setAdapter(prizeAdapter);
        prizeAdapter.notifyDataSetChanged();
        noPrizeView = (TextView) findViewById(R.id.noprize);
    }

    @Override
    public void loadData() {
        // Runs the base loading first, then asks the server for the full activity record.
        super.loadData();
        loadActivityInfo();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        Intent intent;
        switch (view.getId()) {
            case R.id.btn_right:
                // Opens the edit screen with the stored record; a save there returns
                // RESULT_ACTIVITY_SAVED.
                intent = new Intent(this, CreatLotteryActivity.class);
                intent.putExtra("detail", activityDetail);
                startActivityForResult(intent, 0);
                break;
            case R.id.btn_all:
                startActivity(new Intent(this, VenderListActivity.class).putExtra("activityid", activityId));
                break;
            case R.id.btn_winning:
                intent = new Intent(this, WinningListActivity.class);
                intent.putExtra("id", activityId);
                startActivity(intent);
                break;
            case R.id.addprize:
                // Allows at most 20 prize kinds: with 19 the add screen opens, and with 20 a toast
                // appears instead. The extra "type" is sent as the string "1".
                if (prizes.size() < 20) {
                    intent = new Intent(this, AddPrizeActivity.class);
                    intent.putExtra("id", activityId);
                    intent.putExtra("type", "1");
                    startActivityForResult(intent, 0);
                } else {
                    showToast("最多添加20种奖品");
                }
                break;
            case R.id.editprize:
                // Entering edit mode swaps the buttons, clears any old selections and then redraws
                // the list in edit mode.
                editButton.setVisibility(View.GONE);
                deleteButton.setVisibility(View.VISIBLE);
                closeButton.setVisibility(View.VISIBLE);
                for (Award award : prizes) {
                    if (award != null) {
                        award.setCheck(false);
                    }
                }
                prizeAdapter.setEditMode(true);
                prizeAdapter.notifyDataSetChanged();
                break;
            case R.id.delprize:
                String awardsRemoved;
                List<String> prizesRemoved = new ArrayList<String>();
                StringBuffer buffer = new StringBuffer();
                // Collects the checked award ids, comma-separated; for example, checks on a1 and
                // a3 give "a1,a3," before the final comma goes.
                for (Award award : prizes) {
                    if (award.isCheck()) {
                        prizesRemoved.add(award.getAward_id());
                        buffer.append(award.getAward_id());
                        buffer.append(",");
                    }
                }
                // Selecting every prize is refused with a dialog and no request is sent, so at
                // least one prize always remains.
                if (prizesRemoved.size() == prizes.size()) {
                    prizesRemoved.clear();
                    ConfirmDialog reminderDialog = new ConfirmDialog(this);
                    reminderDialog.setContent("不能删除全部奖品");
                    reminderDialog.showLine();
                    reminderDialog.setOkButton("确认", new DismissDialogClickListener(this, reminderDialog));
                    reminderDialog.show();
                } else if (prizesRemoved.size() > 0) {
                    prizesRemoved.clear();
                    // drop the trailing comma
                    buffer.delete(buffer.length() - 1, buffer.length());
                    awardsRemoved = buffer.toString();
                    showDialog("");
                    deletePrize(awardsRemoved);
                }
                break;
            case R.id.close:
                // Leaving edit mode restores the buttons and clears the selections, so the next
                // edit starts empty.
                editButton.setVisibility(View.VISIBLE);
                deleteButton.setVisibility(View.GONE);
                closeButton.setVisibility(View.GONE);
                prizeAdapter.setEditMode(false);
                for (Award award : prizes) {
                    if (award != null) {
                        award.setCheck(false);
                    }
                }
                prizeAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After a prize save the screen leaves edit mode and reloads only the prizes. After an
        // activity save it reloads the whole record, which also reloads the prizes through
        // setActivityDetail. Other results are ignored.
        if (resultCode == AddPrizeActivity.RESULT_SAVE) {
            editButton.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.GONE);
            closeButton.setVisibility(View.GONE);
            prizeAdapter.setEditMode(false);
            loadPrizeList();
        } else if (resultCode == LotteryActivity.RESULT_ACTIVITY_SAVED) {
            loadActivityInfo();
        }
    }

    private Handler handler = new LotteryDetailHandler(this);

    /**
     * Receives the record from the info request; a null record changes nothing. It fills the same
     * fields as onCreate plus the shop names, then requests the prize list, so every non-null
     * record is followed by a prize request.
     */
    void setActivityDetail(ActivityDetail detail) {
        if (detail != null) {
            this.activityDetail = detail;
            nameView.setText(detail.getActivity_name());
            startTimeView.setText(detail.getStart_time());
            endTimeView.setText(detail.getEnd_time());
            joinCountView.setText("0".equals(detail.getCount()) ? "不限制" : detail.getCount());
            activityInfoView.setText(detail.getActivity_remark());
            List<Shop> shops = detail.getShop_ids();
            StringBuffer sbBuffer = new StringBuffer();
            if (shops != null && shops.size() > 0) {
                // Joins shop names with newlines and drops the final one; for example, shops A and
                // B give "A\nB\n" and then "A\nB". With no shops the text becomes empty.
                for (int i = 0; i < shops.size(); i++) {
                    sbBuffer.append(shops.get(i).getShop_name()).append("\n");
                }
            }
            if (sbBuffer.length() > 0) {
                sbBuffer.deleteCharAt(sbBuffer.length() - 1);
            }
            vendorNameView.setText(sbBuffer.toString());
            loadPrizeList();
        }
    }

    /**
     * Requests the full record by activityId; the callback is built with this activity.
     */
    private void loadActivityInfo() {
        GetActivityInfoByIdRequest request = new GetActivityInfoByIdRequest(this);
        request.setActivity_id(activityId);
        request.doRequest(new ActivityInfoCallback(this));
    }

    private void loadPrizeList() {
        GetActivityAwardInfoListByPageRequest request = new GetActivityAwardInfoListByPageRequest(this);
        request.setActivity_id(activityId);
        request.doRequest(new AwardListCallback(this));
    }

    /**
     * The parameter holds one id, or several comma-joined ids built by the delete handler.
     */
    private void deletePrize(String awardId) {
        DelectActivityAwardInfoRequest request = new DelectActivityAwardInfoRequest(this);
        request.setActivity_id(activityId);
        request.setAward_id(awardId);
        request.doRequest(new DeleteAwardCallback(this));
    }
}
