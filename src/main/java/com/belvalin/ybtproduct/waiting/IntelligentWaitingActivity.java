/*
 * Shows the waiting list for the current insured person and keeps it refreshed. On creation a
 * DefaultInsuranceAgent loads the person. If none is found, the add-person screen opens; if the
 * person is unauthorised, the e-payment flow starts and this screen closes; otherwise the list is
 * fetched. The fetch goes through WaitingNetOperate, scoped to a hospital when the launching
 * intent carries a hosid, and refills waitList behind the adapter. Person changes arrive through
 * onActivityResult, or on older platforms through a bus subscriber that runs the same logic. While
 * the screen is resumed, a timer triggers a re-fetch every minute.
 */
package com.belvalin.ybtproduct.waiting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fasterxml.jackson.core.type.TypeReference;
import com.squareup.otto.Subscribe;
import com.belvalin.ybtproduct.R;
import com.belvalin.ybtproduct.base.http.HttpHelper;
import com.belvalin.ybtproduct.base.net.NCallback;
import com.belvalin.ybtproduct.base.net.NRestAdapter;
import com.belvalin.ybtproduct.base.ui.DrugLoadingDialog;
import com.belvalin.ybtproduct.base.utils.BusProvider;
import com.belvalin.ybtproduct.base.utils.LogUtil;
import com.belvalin.ybtproduct.base.utils.StrUtil;
import com.belvalin.ybtproduct.core.net.cookie.PersistentCookieStore;
import com.belvalin.ybtproduct.core.ui.activity.SiActivity;
import com.belvalin.ybtproduct.core.ui.view.pull2fresh.PullToRefreshBase;
import com.belvalin.ybtproduct.core.ui.view.pull2fresh.PullToRefreshListView;
import com.belvalin.ybtproduct.epay.util.EpayUtil;
import com.belvalin.ybtproduct.function.actionbar.SiActionBar;
import com.belvalin.ybtproduct.insurance.InsuranceBaseInfoActivity;
import com.belvalin.ybtproduct.insurance.InsuranceManagementActivity;
import com.belvalin.ybtproduct.insurance.data.AgentEvent;
import com.belvalin.ybtproduct.insurance.data.PersonInfoEntity;
import com.belvalin.ybtproduct.insurance.utils.DefaultInsuranceAgent;
import com.belvalin.ybtproduct.waiting.adapter.WaitListAdapter;
import com.belvalin.ybtproduct.waiting.data.SeenNoDto;
import com.belvalin.ybtproduct.waiting.net.WaitingNetOperate;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit.client.Header;

public class IntelligentWaitingActivity extends SiActivity {
    private RelativeLayout layoutMain;
    private RelativeLayout layoutTitle;
    private TextView textViewTitle;
    private PullToRefreshListView waitListView;
    private ListView realListView;

    private RelativeLayout emptyView;

    private PersonInfoEntity personInfo; // 参保人信息
    private DefaultInsuranceAgent defaultInsuranceAgent;
    /**
     * Result code of the person selector, handled both in onActivityResult and in onAgentEvent.
     */
    public static final int REQUEST_CODE_INSURANCE_SELECT = 1; // 跳入参保人选择的请求码
    /**
     * Result code of the add-person screen; 333 is handled the same way.
     */
    public static final int REQUEST_CODE_INSURANCE_ADD = 2; // 跳入添加参保人的请求码

    /**
     * Main-thread handler; the timer thread sends what=1 here, so the network request and the UI
     * updates start on the main thread.
     */
    private Handler handler;

    private WaitListAdapter waitListAdapter; // 待诊列表适配器
    private List<SeenNoDto> waitList;

    private DrugLoadingDialog loadingDialog;
    private PopupWindow popupWindowNeedAuth; // 您未授权，请授权弹出框
    private RelativeLayout popView; // 您未授权，请授权弹出框

    /**
     * Null or empty selects the general list call; any other value selects the hospital-scoped
     * call.
     */
    private String hosid = null;// 医院id

    /**
     * In milliseconds, so the first timed refresh comes one minute after resume and then repeats
     * every minute.
     */
    private static final int TIMER_INTEVAL = 60000;// 定时器间隔
    private Timer timer; // 定时器
    private TimerTask timerTask; // 定时器执行的task
    private WindowManager.LayoutParams lp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_intel_waiting);
        // Below Lollipop the selector is started without a result, so its outcome is taken from
        // AgentEvent posts on the bus instead, and registration is needed only there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            BusProvider.getInstance().register(this);
        }
        // Order matters: initEvent uses the views from initView, and the agent and waitList from
        // initData.
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void initView() {
        layoutMain = (RelativeLayout) findViewById(R.id.layoutMain);
        layoutTitle = (RelativeLayout) findViewById(R.id.layoutTitle);
        textViewTitle = (TextView) findViewById(R.id.textViewTitle);
        waitListView = (PullToRefreshListView) findViewById(R.id.waitListView);
        // The inner ListView, which putData uses later to attach the empty view.
        realListView = waitListView.getRefreshableView();
        // Only pulling down from the top triggers a refresh.
        waitListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        waitListView.setScrollingWhileRefreshingEnabled(true);
        emptyView = (RelativeLayout) findViewById(R.id.emptyView);
        loadingDialog = DrugLoadingDialog.createProgrssDialog(this);

        LayoutInflater popLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        popView = (RelativeLayout) popLayoutInflater.inflate(R.layout.view_insurance_auth_need_popup, null);
    }

    @Override
    protected void initData() {
        // Reads hosid first, so it is already set before any list request runs.
        getIntentData();
        SiActionBar.getTitleAndBackActionBar(getSupportActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        }, getResources().getString(R.string.activity_waiting_title));

        defaultInsuranceAgent = new DefaultInsuranceAgent(this) {
            @Override
            protected void onGetDataSuccess(final PersonInfoEntity data) {
                // A null result means no insured person exists yet.
                if (data != null) {
                    personInfo = data;
                    putSiInfoData();
                    if (!data.isAuth()) {
                        // The payment flow starts 200 ms later through a new Handler, and the
                        // early return skips the list fetch for an unauthorised person.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showNeedAuthAlert(MessageFormat
                                        .format(getString(R.string.insurance_addmod_auth_req), data.getName()), data);
                            }
                        }, 200);
                        return;
                    }
                    getWaitList();

                } else {
                    // 进入添加参保人界面
                    Intent intent = new Intent();
                    // The add screen's result comes back as REQUEST_CODE_INSURANCE_ADD, where a
                    // cancelled result closes this activity.
                    intent.putExtra("OperaterType",
                            InsuranceManagementActivity.OperaterType.add);
                    intent.setClass(IntelligentWaitingActivity.this, InsuranceBaseInfoActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_INSURANCE_ADD);
                }

            }

            // Load errors are ignored and leave personInfo null, so pull refreshes and timer ticks
            // do nothing afterwards.
            @Override
            protected void onGetDataError(int status, List<Header> headers, int errorCode, String description,
                    Throwable error) {
            }
        };

        // Created once; putData refills this same list because the adapter built in initEvent
        // holds it.
        waitList = new ArrayList<>();
    }

    @SuppressLint("HandlerLeak")
    @Override
    protected void initEvent() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Skips the fetch until a person is known, because getWaitList reads personInfo's
                // id.
                if (msg.what == 1) {
                    if (personInfo != null) {
                        getWaitList();
                    }
                }
            }
        };
        layoutTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the title opens the person list in selection mode, but only once a
                // person is loaded.
                if (personInfo != null) {
                    Intent intent = new Intent();
                    intent.putExtra("isSelectMode", true);
                    intent.setClass(IntelligentWaitingActivity.this, InsuranceManagementActivity.class);

                    // Below Lollipop the request code travels as an extra and the answer returns
                    // through onAgentEvent; otherwise it returns through onActivityResult.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        intent.putExtra("REQUEST_CODE",
                                REQUEST_CODE_INSURANCE_SELECT);
                        startActivity(intent);
                    } else {
                        startActivityForResult(intent, REQUEST_CODE_INSURANCE_SELECT);
                    }
                }
            }
        });

        waitListAdapter = new WaitListAdapter(this, waitList);
        waitListView.setAdapter(waitListAdapter);

        waitListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // With no person loaded there is nothing to fetch, so the pull spinner is ended at
                // once.
                if (personInfo == null) {
                    waitListView.onRefreshComplete();
                    return;
                }
                getWaitList(); // 获取候诊列表
            }
        });

        // The person load starts last, after the handler, listeners and adapter are in place to
        // receive its result.
        defaultInsuranceAgent.getData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_INSURANCE_SELECT: // 从参保人选择页面返回结果
                if (resultCode == Activity.RESULT_OK) {
                    // The selector returns the person under "PersonInfoEntity", while the add
                    // screen uses "personInfoEntity".
                    personInfo = (PersonInfoEntity) data
                            .getSerializableExtra("PersonInfoEntity");
                    putSiInfoData();
                    getWaitList();
                }
                break;
            // Request code 333 is handled exactly like an add result.
            case 333:
            case REQUEST_CODE_INSURANCE_ADD: // 添加后跳转

                if (resultCode == Activity.RESULT_OK) {
                    final PersonInfoEntity addedPerson = (PersonInfoEntity) data
                            .getSerializableExtra("personInfoEntity");

                    personInfo = addedPerson;
                    putSiInfoData();
                    // An unauthorised new person goes to the payment flow, which closes this
                    // screen, so the list is not fetched.
                    if (!addedPerson.isAuth()) {

                        showNeedAuthAlert(MessageFormat.format(getString(R.string.insurance_addmod_auth_req),
                                addedPerson.getName()), addedPerson);
                        return;
                    }
                    getWaitList();
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    finish();
                }

                break;
        }
    }

    /**
     * 获取Intent中数据
     */
    private void getIntentData() {
        Intent intent = this.getIntent();
        // Without an intent, hosid stays null and the general list call is used.
        if (intent == null) {
            return;
        }
        hosid = intent.getStringExtra("hosid");

    }

    /**
     * 获取候诊列表数据
     */
    private void getWaitList() {
        // A new cookie store and REST adapter are built on every call; if create returns null,
        // only the pull spinner is stopped and nothing is requested.
        PersistentCookieStore persistentCookieStore = new PersistentCookieStore(this);
        WaitingNetOperate waitingOperate = new NRestAdapter<WaitingNetOperate>(this,
                HttpHelper.loadBaseHttpUrl(this), WaitingNetOperate.class).setCookie(persistentCookieStore).create();
        if (waitingOperate == null) {
            waitListView.onRefreshComplete();
            return;
        }
        // The dialog is shown only if it is not already visible, so overlapping fetches share one
        // loading dialog.
        if (loadingDialog != null && !loadingDialog.isShow()) {
            loadingDialog.showLoading(null);
        }

        // personInfo must be non-null here, because both branches read its id.
        if (StrUtil.isEmpty(hosid)) {
            waitingOperate.getWaitList(personInfo.getId(),
                    new NCallback<List<SeenNoDto>>(this, new TypeReference<List<SeenNoDto>>() {
                    }) {
                        @Override
                        public void onSuccess(int statusCode, List<retrofit.client.Header> headers,
                                List<SeenNoDto> data) {
                            if (null != loadingDialog && loadingDialog.isShow()) {
                                loadingDialog.hideLoading();
                            }
                            if (data != null) {
                                // Keeps only entries whose own seen number is non-empty, e.g.
                                // three entries where one has an empty value leave two rows.
                                List<SeenNoDto> list = new ArrayList<>();
                                for (SeenNoDto seenNoDto : data) {
                                    if (StrUtil.isNotEmpty(seenNoDto.getYourSeenNo())) {
                                        list.add(seenNoDto);
                                    }
                                }

                                putData(list);
                            } else {
                                // A null body keeps the previous rows and only ends the spinner.
                                waitListView.onRefreshComplete();
                            }

                        }

                        @Override
                        public void onFailure(int statusCode, List<retrofit.client.Header> headers, int errorCode,
                                String msg, Throwable e) {
                            // Only error codes from -9 to 9 show the message as a toast. Every
                            // failure is logged and ends both the spinner and the loading dialog.
                            if (errorCode > -10 && errorCode < 10) {
                                if (StrUtil.isNotEmpty(msg)) {
                                    Toast.makeText(IntelligentWaitingActivity.this, msg, Toast.LENGTH_LONG).show();
                                }
                            }
                            LogUtil.e(IntelligentWaitingActivity.class.getSimpleName(), msg);
                            waitListView.onRefreshComplete();
                            if (null != loadingDialog && loadingDialog.isShow()) {
                                loadingDialog.hideLoading();
                            }
                        }
                    });
        } else {
            waitingOperate.getWaitListByHos(hosid, personInfo.getId(),
                    new NCallback<List<SeenNoDto>>(this, new TypeReference<List<SeenNoDto>>() {
                    }) {
                        @Override
                        public void onSuccess(int statusCode, List<retrofit.client.Header> headers,
                                List<SeenNoDto> data) {
                            if (null != loadingDialog && loadingDialog.isShow()) {
                                loadingDialog.hideLoading();
                            }
                            if (data != null) {
                                // The hospital-scoped result is shown unfiltered, unlike the
                                // general call's result.
                                putData(data);
                            } else {
                                waitListView.onRefreshComplete();
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, List<retrofit.client.Header> headers, int errorCode,
                                String msg, Throwable e) {
                            if (errorCode > -10 && errorCode < 10) {
                                if (StrUtil.isNotEmpty(msg)) {
                                    Toast.makeText(IntelligentWaitingActivity.this, msg, Toast.LENGTH_LONG).show();
                                }
                            }
                            LogUtil.e(IntelligentWaitingActivity.class.getSimpleName(), msg);
                            waitListView.onRefreshComplete();
                            if (null != loadingDialog && loadingDialog.isShow()) {
                                loadingDialog.hideLoading();
                            }
                        }
                    });
        }

    }

    private void putData(List<SeenNoDto> data) {
        // The list is refilled in place, so the adapter that holds it sees the new rows on
        // notifyDataSetChanged.
        waitList.clear();
        waitList.addAll(data);
        waitListAdapter.notifyDataSetChanged();
        waitListView.onRefreshComplete();
        // The empty view is attached only when a fetch returns no rows, and it then stays the
        // list's empty view for later results.
        if (waitList.isEmpty()) { // 数据空显示
            realListView.setEmptyView(emptyView);
        }
    }

    private void putSiInfoData() {
        if (personInfo != null) {
            textViewTitle.setText(personInfo.getName());
        }
    }

    private void showNeedAuthAlert(String text, PersonInfoEntity personInfoEntity) {
        // Starts the payment flow for the given person and then closes this activity.
        EpayUtil epayUtil = new EpayUtil(this, personInfoEntity);
        epayUtil.startEpay();
        finish();
    }

    private int caculateScreenWidth() {
        Rect outRect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);
        // The right edge of the visible frame, which equals its width when the frame starts at x
        // 0.
        return outRect.right;
    }

    /*
     * 初始化定时器
     */
    private void initTimer() {

        // A new timer and task are created on each resume and cancelled in onPause, so fetches run
        // only while the screen is in front.
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {

                // 需要做的事:发送消息
                Message message = new Message();
                message.what = 1;
                // Runs on the timer thread, so it only sends what=1 to the main-thread handler
                // instead of touching views.
                handler.sendMessage(message);
            }

        };
        // The first run comes one interval after scheduling, not immediately.
        timer.schedule(timerTask, TIMER_INTEVAL, TIMER_INTEVAL);
    }

    @Subscribe
    public void onAgentEvent(AgentEvent event) {
        int requestCode = event.getRequestCode();
        int resultCode = event.getResultCode();
        Intent data = event.getData();
        switch (requestCode) {
            case REQUEST_CODE_INSURANCE_SELECT: // 从参保人选择页面返回结果
                if (resultCode == Activity.RESULT_OK) {
                    personInfo = (PersonInfoEntity) data
                            .getSerializableExtra("PersonInfoEntity");
                    putSiInfoData();
                    getWaitList();
                }
                break;
            case 333:
            case REQUEST_CODE_INSURANCE_ADD: // 添加后跳转

                if (resultCode == Activity.RESULT_OK) {
                    final PersonInfoEntity addedPerson = (PersonInfoEntity) data
                            .getSerializableExtra("personInfoEntity");

                    personInfo = addedPerson;
                    putSiInfoData();
                    if (!addedPerson.isAuth()) {

                        showNeedAuthAlert(MessageFormat.format(getString(R.string.insurance_addmod_auth_req),
                                addedPerson.getName()), addedPerson);
                        return;
                    }
                    getWaitList();
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    finish();
                }

                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancelling here stops the periodic fetches while the activity is in the background;
        // onResume creates a new timer.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        initTimer();
    }

    @Override
    protected void onDestroy() {
        // Unregisters under the same version check as the registration in onCreate.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            BusProvider.getInstance().unregister(this);
        }
        // Also cancelled here, so no task outlives the activity even if the references were not
        // already cleared.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        super.onDestroy();
    }
}
