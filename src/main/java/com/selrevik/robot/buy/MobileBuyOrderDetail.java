/*
 * Order detail screen that shows one payment order, either as a payment QR code with a countdown
 * or as a finished detail card. With action "create" it renders the QrcodeInfo from the intent
 * without a request. Otherwise requestPayStatus asks for the order's status and PayStatusCallback
 * gets the reply, while fillOrderDetail draws whatever Order sits in the order field and switches
 * to the QR layout when the pay status is "0". While a positive timeout is shown, setCountdown
 * schedules PayPollScheduler on timerHandler after pollIntervalMs, which starts a thread that
 * calls requestPayStatus again, and it also starts one CountdownTask thread. timerTask is guarded
 * by lock, cancelled in onPause and rescheduled in onResume, so no poll is pending while the
 * screen is paused.
 */
package com.selrevik.robot.buy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.robot.BaseActivity;
import com.example.robot.R;
import app.network.ApiClient;
import com.selrevik.robot.dataservice.entity.Order;
import com.selrevik.robot.dataservice.entity.QrcodeInfo;
import com.selrevik.robot.dataservice.request.GetPayStatusRequest;
import com.selrevik.robot.dataservice.response.GetPayStatusResponse;
import com.selrevik.robot.image.AsyncImageView;
import com.selrevik.robot.utils.AppConstants;
import com.selrevik.robot.utils.MyApplication;

public class MobileBuyOrderDetail extends BaseActivity implements View.OnClickListener {
    private static final int PAY_STATUS_PENDING = 1;
    private static final int PAY_STATUS_EXPIRED = 3;
    Order order;
    private AsyncImageView headImage;
    private TextView nicknameText;
    private TextView statusText;
    private TextView orderTimeText;
    private TextView amountText;
    private TextView commentText;
    private TextView payTimeText;
    private TextView orderIdText;
    private TextView shopNameText;
    private TextView payMethodText;
    private TextView orderStatusText;
    private LinearLayout payTimeLayout;
    private LinearLayout payMethodLayout;
    private LinearLayout actualPayLayout;
    private TextView actualPayText;
    /**
     * Starts as the intent's "orderid" extra and is replaced by the order id of whichever QR code
     * is shown; polls query this value.
     */
    String orderId;
    /**
     * Holds the intent's "key" extra; "create" means render the passed QrcodeInfo, and
     * fillOrderDetail also sets it for status "0" orders.
     */
    String action;
    private String statusLabel;
    private String payStatus;
    private TextView qrOrderTimeText;
    private TextView qrRemarkText;
    private TextView qrAmountText;
    private TextView qrOrderIdText;
    private TextView qrShopText;
    private TextView qrPayMethodText;
    private TextView qrStatusText;
    private TextView qrSalesText;
    private TextView salesText;
    private Intent intent;
    String transactionCode;
    GetPayStatusResponse payStatusResponse;
    private TextView backButton;
    private TextView titleText;
    TextView waitTimerText;
    private LinearLayout detailLayout;
    /**
     * Built in onCreate with the no-argument constructor, so poll runnables run on the main
     * thread's looper.
     */
    Handler timerHandler;
    /**
     * Holds the single poll runnable; null means none has been made since creation or the last
     * onPause, which setCountdown and onResume both check before scheduling.
     */
    Runnable timerTask;
    /**
     * Stays negative, starting at -1, until setCountdown seeds it with a positive timeout in
     * seconds and starts CountdownTask.
     */
    int countdownSeconds = -1;
    /**
     * Delay before each poll: 10000 ms, i.e. ten seconds.
     */
    private long pollIntervalMs = 10000L;
    /**
     * Monitor held by schedulePayPoll and onPause while they change timerTask.
     */
    Object lock = new Object();
    /**
     * True between onPause and onResume; setCountdown schedules no poll while it is set.
     */
    boolean paused = false;
    boolean destroyed = false;
    Handler messageHandler = new OrderDetailHandler(this);
    private Context context;
    private LinearLayout qrcodeLayout;
    private AsyncImageView qrImage;
    private TextView priceText;
    private QrcodeInfo qrcodeInfo;

    /**
     * Sends a GetPayStatusRequest for the given order id through ApiClient; the reply and the
     * silent flag go to PayStatusCallback, and every call in this class passes false.
     */
    void requestPayStatus(String orderId, boolean silent) {
        GetPayStatusRequest request = new GetPayStatusRequest(this.context);
        request.setOrder_id(orderId);
        ApiClient.sendAsync(this.context, request, new PayStatusCallback(this, silent));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_robotorderdetail);
        setTitle("订单详情");
        // Views and context must be bound before anything below, since the fill methods and
        // requestPayStatus read them.
        bindViews();
        showDialog("正在载入");
        this.intent = getIntent();
        this.orderId = this.intent.getStringExtra("orderid");
        this.action = this.intent.getStringExtra("key");
        this.qrcodeInfo = this.intent.getParcelableExtra("response");
        this.titleText = (TextView) findViewById(R.id.title);
        if (this.transactionCode == null) {
            this.titleText.setText("订单详情");
        } else {
            this.titleText.setText("交易码");
        }
        this.backButton = (TextView) findViewById(R.id.btn_left);
        this.backButton.setOnClickListener(this);
        // waitTimerText and timerHandler are set before either fill path runs, because
        // setCountdown writes the timer text and schedulePayPoll posts to the handler.
        this.waitTimerText = (TextView) findViewById(R.id.waittimer);
        this.timerHandler = new Handler();
        // A freshly created order already carries its QR data in the intent, so it is drawn
        // locally and the loading dialog closes without a request.
        if ("create".equals(this.action)) {
            fillCreatedOrder();
            dismissDialog();
            return;
        }
        // Any other action fetches the order by the intent's id.
        requestPayStatus(this.orderId, false);
    }

    private void bindViews() {
        this.context = this;
        this.qrcodeLayout = (LinearLayout) findViewById(R.id.qrcode);
        this.qrImage = (AsyncImageView) findViewById(R.id.qr_img);
        this.priceText = (TextView) findViewById(R.id.price);
        this.detailLayout = (LinearLayout) findViewById(R.id.detail_view);
        this.headImage = (AsyncImageView) findViewById(R.id.headimg);
        this.nicknameText = (TextView) findViewById(R.id.headname);
        this.statusText = (TextView) findViewById(R.id.headstatus);
        this.orderTimeText = (TextView) findViewById(R.id.ordertime);
        this.amountText = (TextView) findViewById(R.id.orderamount);
        this.commentText = (TextView) findViewById(R.id.ordercomment);
        this.payTimeText = (TextView) findViewById(R.id.orderpaytime);
        this.orderIdText = (TextView) findViewById(R.id.orderorderid);
        this.shopNameText = (TextView) findViewById(R.id.ordervendorname);
        this.payMethodText = (TextView) findViewById(R.id.orderpaymethod);
        this.orderStatusText = (TextView) findViewById(R.id.orderstatus);
        this.payTimeLayout = (LinearLayout) findViewById(R.id.paytimelayout);
        this.payMethodLayout = (LinearLayout) findViewById(R.id.paymethodlayout);
        this.qrOrderTimeText = (TextView) findViewById(R.id.code_ordertime);
        this.qrRemarkText = (TextView) findViewById(R.id.code_beizhu);
        this.qrAmountText = (TextView) findViewById(R.id.code_xiaofei);
        this.qrOrderIdText = (TextView) findViewById(R.id.code_orderid);
        this.qrShopText = (TextView) findViewById(R.id.code_mendian);
        this.qrPayMethodText = (TextView) findViewById(R.id.code_paymethod);
        this.qrStatusText = (TextView) findViewById(R.id.code_dingdanstatus);
        this.qrSalesText = (TextView) findViewById(R.id.code_yewu);
        this.salesText = (TextView) findViewById(R.id.detailyewu);
        this.actualPayLayout = (LinearLayout) findViewById(R.id.layout_yingfu);
        this.actualPayText = (TextView) findViewById(R.id.detail_yingfu);
    }

    /**
     * Does nothing when no QrcodeInfo came with the intent; otherwise it shows the QR layout,
     * hides the detail card, adopts the QR order id and starts the countdown from its time_out.
     */
    private void fillCreatedOrder() {
        if (this.qrcodeInfo != null) {
            this.qrcodeLayout.setVisibility(View.VISIBLE);
            this.detailLayout.setVisibility(View.GONE);
            this.qrImage.loadUrl(this.qrcodeInfo.getQrcode_img_url());
            this.priceText.setText("￥" + this.qrcodeInfo.getConsume_amount());
            this.orderId = this.qrcodeInfo.getOrder_id();
            setCountdown(this.qrcodeInfo.getTime_out());
            this.qrOrderTimeText.setText(AppConstants.nullToEmpty(this.qrcodeInfo.getCreate_time()));
            this.qrRemarkText.setText(AppConstants.nullToEmpty(this.qrcodeInfo.getRemark()));
            this.qrAmountText.setText("￥" + this.qrcodeInfo.getConsume_amount());
            this.qrOrderIdText.setText(AppConstants.nullToEmpty(this.qrcodeInfo.getOrder_id()));
            this.qrShopText.setText(AppConstants.nullToEmpty(this.qrcodeInfo.getShop_name()));
            this.qrPayMethodText.setText(AppConstants.nullToEmpty(this.qrcodeInfo.getPay_type_name()));
            this.qrStatusText.setText(AppConstants.nullToEmpty("待支付"));
            this.qrSalesText.setText(AppConstants.nullToEmpty(this.qrcodeInfo.getSalesname()));
        }
    }

    /**
     * Renders the order field and keeps its pay status in payStatus for onResume. Status "0" takes
     * the QR path, mirroring fillCreatedOrder with Order fields and setting action to "create",
     * then returns before the detail card is touched.
     */
    void fillOrderDetail() {
        this.payStatus = this.order.getPay_status();
        if ("0".equals(this.payStatus)) {
            this.action = "create";
            this.qrcodeLayout.setVisibility(View.VISIBLE);
            this.detailLayout.setVisibility(View.GONE);
            this.qrImage.loadUrl(this.order.getQrcode_img_url());
            this.priceText.setText("￥" + this.order.getConsume_amount());
            this.orderId = this.order.getOrder_id();
            setCountdown(this.order.getTime_out());
            this.qrOrderTimeText.setText(AppConstants.nullToEmpty(this.order.getCreate_time()));
            this.qrRemarkText.setText(AppConstants.nullToEmpty(this.order.getRemark()));
            this.qrAmountText.setText("￥" + AppConstants.nullToEmpty(this.order.getConsume_amount()));
            this.qrOrderIdText.setText(AppConstants.nullToEmpty(this.order.getOrder_id()));
            this.qrShopText.setText(AppConstants.nullToEmpty(this.order.getShop_name()));
            this.qrPayMethodText.setText(AppConstants.nullToEmpty(this.order.getPay_type_name()));
            this.qrStatusText.setText(AppConstants.nullToEmpty("待支付"));
            this.qrSalesText.setText(AppConstants.nullToEmpty(this.order.getSalesname()));
            return;
        }
        this.qrcodeLayout.setVisibility(View.GONE);
        this.detailLayout.setVisibility(View.VISIBLE);
        this.headImage.setPlaceholderMode(1);
        this.headImage.setBackgroundResource(R.drawable.dingdantouxiang);
        this.headImage.loadMaskedUrl(this.order.getHead_image(), -1);
        this.nicknameText.setText(AppConstants.nullToEmpty(this.order.getNickname()));
        // The actual-paid row starts hidden; only the paid status "2" below shows it, filled with
        // real_pay_amount.
        this.actualPayLayout.setVisibility(View.GONE);
        // "1", "2" and "3" each pick a label, a text color and an icon; any other value leaves
        // statusLabel as it was from an earlier call, or null on the first call.
        if ("0".equals(this.order.getPay_status())) {
            this.statusLabel = "待扫码";
            this.statusText.setTextColor(-11555328);
            this.statusText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.yizhifu), null, null, null);
        } else if ("1".equals(this.order.getPay_status())) {
            this.statusLabel = "待支付";
            this.statusText.setTextColor(-231829);
            this.statusText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.daizhifu), null, null, null);
        } else if ("2".equals(this.order.getPay_status())) {
            this.statusLabel = "已支付";
            this.statusText.setTextColor(-11555328);
            this.statusText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.yizhifu), null, null, null);
            this.actualPayLayout.setVisibility(View.VISIBLE);
            this.actualPayText.setText("￥" + AppConstants.nullToEmpty(this.order.getReal_pay_amount()));
        } else if ("3".equals(this.order.getPay_status())) {
            this.statusLabel = "已失效";
            this.statusText.setTextColor(-2075314);
            this.statusText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.yishixiao), null, null, null);
        }
        // Pay method and pay time rows are shown only for paid orders.
        if ("2".equals(this.order.getPay_status())) {
            this.payMethodLayout.setVisibility(View.VISIBLE);
            this.payTimeLayout.setVisibility(View.VISIBLE);
        } else {
            this.payMethodLayout.setVisibility(View.GONE);
            this.payTimeLayout.setVisibility(View.GONE);
        }
        this.statusText.setText(this.statusLabel);
        this.orderTimeText.setText(AppConstants.nullToEmpty(this.order.getCreate_time()));
        this.amountText.setText(AppConstants.nullToEmpty(this.order.getConsume_amount()));
        this.commentText.setText(AppConstants.nullToEmpty(this.order.getRemark()));
        this.payTimeText.setText(AppConstants.nullToEmpty(this.order.getPay_time()));
        this.orderIdText.setText(AppConstants.nullToEmpty(this.order.getOrder_id()));
        this.shopNameText.setText(AppConstants.nullToEmpty(this.order.getShop_name()));
        this.payMethodText.setText(AppConstants.nullToEmpty(this.order.getPay_type_name()));
        this.orderStatusText.setText(AppConstants.nullToEmpty(this.statusLabel));
        this.salesText.setText(AppConstants.nullToEmpty(this.order.getSalesname()));
    }

    /**
     * Takes the timeout as a decimal seconds string; null or empty does nothing, and a non-numeric
     * value makes Integer.parseInt throw. For "125" the text reads 2分5秒 and is shown, a poll is
     * scheduled if the screen is not paused and no timerTask exists, and the countdown thread
     * starts if none has started yet. For "0" the text is hidden and nothing is scheduled.
     */
    void setCountdown(String timeout) {
        if (!TextUtils.isEmpty(timeout)) {
            int timeoutInt = Integer.parseInt(timeout);
            this.waitTimerText.setText("请在" + formatCountdown(timeoutInt) + "内完成支付");
            if (timeoutInt > 0) {
                this.waitTimerText.setVisibility(View.VISIBLE);
            } else {
                this.waitTimerText.setVisibility(View.GONE);
            }
            if (!(this.paused || this.timerTask != null || timeoutInt <= 0)) {
                schedulePayPoll();
            }
            // countdownSeconds stops being negative here, so a later call starts no second thread
            // while it stays that way.
            if (timeoutInt > 0 && this.countdownSeconds < 0) {
                this.countdownSeconds = timeoutInt;
                startCountdownThread();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen directly and consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels any pending poll and drops the runnable under the lock, so onResume or
        // setCountdown creates a fresh one.
        synchronized (this.lock) {
            if (this.timerTask != null) {
                this.timerHandler.removeCallbacks(this.timerTask);
            }
            this.timerTask = null;
        }
        this.paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.paused = false;
        // Polling resumes only when the countdown text is visible, no runnable exists and the last
        // rendered pay status is "0" or "1". payStatus is set only by fillOrderDetail, so a screen
        // drawn only from QrcodeInfo does not resume polling here.
        if (this.waitTimerText.getVisibility() == View.VISIBLE && !this.paused && this.timerTask == null && ("0".equals(this.payStatus) || "1".equals(this.payStatus))) {
            schedulePayPoll();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.destroyed = true;
    }

    /**
     * Runnable run on a background thread that re-queries the current orderId non-silently.
     */
    class PayStatusChecker implements Runnable {
        PayStatusChecker() {
        }

        @Override
        public void run() {
            MobileBuyOrderDetail.this.requestPayStatus(MobileBuyOrderDetail.this.orderId, false);
        }
    }

    /**
     * Formats seconds as seconds only below 60, as minutes and seconds up to 3600, and as hours,
     * minutes and seconds above that: 45 gives 45秒, 125 gives 2分5秒, 3600 gives 60分0秒 and 3725
     * gives 1时2分5秒.
     */
    String formatCountdown(int seconds) {
        StringBuffer stringBuffer = new StringBuffer();
        if (seconds < 60) {
            stringBuffer.append(seconds).append("秒");
        } else if (seconds < 60 || seconds > 3600) {
            stringBuffer.append(seconds / 3600).append("时").append((seconds % 3600) / 60).append("分").append((seconds % 3600) % 60).append("秒");
        } else {
            stringBuffer.append(seconds / 60).append("分").append(seconds % 60).append("秒");
        }
        return stringBuffer.toString();
    }

    /**
     * Posts the poll runnable after pollIntervalMs, but only when the application's
     * isNetworkAvailable check passes; otherwise nothing is scheduled.
     */
    void schedulePayPoll() {
        synchronized (this.lock) {
            if (((MyApplication) getApplication()).isNetworkAvailable(this)) {
                // Removing earlier posts of the same runnable before posting keeps at most one
                // poll pending on timerHandler.
                if (this.timerTask != null) {
                    this.timerHandler.removeCallbacks(this.timerTask);
                } else {
                    this.timerTask = new PayPollScheduler();
                }
                this.timerHandler.postDelayed(this.timerTask, this.pollIntervalMs);
            }
        }
    }

    /**
     * Runs on timerHandler's thread and moves the status request onto a new thread.
     */
    class PayPollScheduler implements Runnable {
        PayPollScheduler() {
        }

        @Override
        public void run() {
            MobileBuyOrderDetail.this.requestPayStatusInBackground();
        }
    }

    /**
     * Each call starts a separate thread; the method holds the activity's monitor, not lock.
     */
    private synchronized void requestPayStatusInBackground() {
        new Thread(new PayStatusChecker()).start();
    }

    /**
     * Starts a new CountdownTask thread on every call; in this class only setCountdown calls it,
     * and only while countdownSeconds is negative.
     */
    void startCountdownThread() {
        new Thread(new CountdownTask(this)).start();
    }
}
