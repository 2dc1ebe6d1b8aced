/*
 * Runs the app's tabbed home screen. A ViewPager that cannot be swiped is bound to a TabLayout, a
 * centre button starts the payment flow, and executeFunc turns menu entries (eventType plus
 * eventContent) into screens, web pages or password checks. Most work reaches the fragments
 * through viewPager.getAdapter().instantiateItem at fixed tab positions, so those positions and
 * the fragment classes they are cast to must stay in step. onCreate runs initView, initData,
 * initEvent and then the update check, whose callbacks start the notice check. Broadcasts, and
 * below Lollipop bus events, refresh the fragments after login, logout and profile changes.
 */
package com.belvalin.ybtproduct.home;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.android.material.tabs.TabLayout;
import com.quarotra.demo.tempbdwakeup.core.exception.BdspeechException;
import com.quarotra.demo.tempbdwakeup.manager.WBdSpeechManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.otto.Subscribe;
import com.belvalin.ybtproduct.R;
import com.belvalin.ybtproduct.appoint.data.HisRegisterEntity;
import com.belvalin.ybtproduct.base.http.HttpHelper;
import com.belvalin.ybtproduct.base.net.NCallback;
import com.belvalin.ybtproduct.base.net.NRestAdapter;
import com.belvalin.ybtproduct.base.ui.DrugLoadingDialog;
import com.belvalin.ybtproduct.base.ui.gridpwdview.GridPasswordView;
import com.belvalin.ybtproduct.base.ui.gridpwdview.PasswordType;
import com.belvalin.ybtproduct.base.update.helper.UpdateHelper2;
import com.belvalin.ybtproduct.base.update.util.DownloadManagerUtil;
import com.belvalin.ybtproduct.base.utils.BadgeUtil;
import com.belvalin.ybtproduct.base.utils.BusProvider;
import com.belvalin.ybtproduct.base.utils.Crc32Util;
import com.belvalin.ybtproduct.base.utils.DateUtil;
import com.belvalin.ybtproduct.base.utils.LogUtil;
import com.belvalin.ybtproduct.base.utils.PasswordUtil;
import com.belvalin.ybtproduct.base.utils.StatusBarUtil;
import com.belvalin.ybtproduct.base.utils.StrUtil;
import com.belvalin.ybtproduct.base.utils.ToastUtil;
import com.belvalin.ybtproduct.city.data.AreaEntity;
import com.belvalin.ybtproduct.city.utils.CityUtils;
import com.belvalin.ybtproduct.citydirect.CityDirectWebviewActivity;
import com.belvalin.ybtproduct.core.helper.AppGlobalHelper;
import com.belvalin.ybtproduct.core.net.cookie.PersistentCookieStore;
import com.belvalin.ybtproduct.core.ui.activity.v4.SiFragmentActivity;
import com.belvalin.ybtproduct.core.ui.view.NonSwipeableViewPager;
import com.belvalin.ybtproduct.ecard.data.ECardSignDto;
import com.belvalin.ybtproduct.ecard.net.EcardNetOperate;
import com.belvalin.ybtproduct.ecard.util.ECardRouter;
import com.belvalin.ybtproduct.epay.util.EpayUtil;
import com.belvalin.ybtproduct.favorite.FavoriteActivity;
import com.belvalin.ybtproduct.function.account.LoginAgent;
import com.belvalin.ybtproduct.function.account.LoginManager;
import com.belvalin.ybtproduct.function.account.LoginModel;
import com.belvalin.ybtproduct.function.pagination.PaginationEntity;
import com.belvalin.ybtproduct.getoffer.GetOfferListActivity;
import com.belvalin.ybtproduct.home.adapter.HomeFragmentPagerAdapter;
import com.belvalin.ybtproduct.home.data.ButtonRequest;
import com.belvalin.ybtproduct.home.data.ComEbDynamicEntity;
import com.belvalin.ybtproduct.home.data.ComServiceEntity;
import com.belvalin.ybtproduct.home.data.GetComNoticeRequest;
import com.belvalin.ybtproduct.home.data.GetComNoticeResponse;
import com.belvalin.ybtproduct.home.data.HomePageResponseDto;
import com.belvalin.ybtproduct.home.data.MainEntryModel;
import com.belvalin.ybtproduct.home.data.MgwCoreReadCardInfoJs;
import com.belvalin.ybtproduct.home.fragments.MainFragment;
import com.belvalin.ybtproduct.home.fragments.MineFragment;
import com.belvalin.ybtproduct.home.fragments.ServiceFragment;
import com.belvalin.ybtproduct.home.fragments.ZnkfFragment;
import com.belvalin.ybtproduct.home.utils.NoticeUtil;
import com.belvalin.ybtproduct.hospital.HospitalListActivity;
import com.belvalin.ybtproduct.inhospital.InHosMainActivity;
import com.belvalin.ybtproduct.insurance.data.AgentEvent;
import com.belvalin.ybtproduct.insurance.data.PersonInfoEntity;
import com.belvalin.ybtproduct.insurance.net.InsuranceNetOperate;
import com.belvalin.ybtproduct.insurance.utils.DefaultInsuranceAgent;
import com.belvalin.ybtproduct.insurance.utils.InsuranceUtils;
import com.belvalin.ybtproduct.insurance.utils.NeedAuthAgent;
import com.belvalin.ybtproduct.jtcweb.subs.activity.AppSiWebViewActivity;
import com.belvalin.ybtproduct.main.AdContentActivity;
import com.belvalin.ybtproduct.main.MainActivity;
import com.belvalin.ybtproduct.message.MessageCategoryListActivity;
import com.belvalin.ybtproduct.orderscan.OrderScanActivity;
import com.belvalin.ybtproduct.orderscan.ScanResultModel;
import com.belvalin.ybtproduct.orderscan.ScannerActivity;
import com.belvalin.ybtproduct.orderscan.data.MedStoreOrderEntity;
import com.belvalin.ybtproduct.orderscan.data.QrCodeDto;
import com.belvalin.ybtproduct.orderscan.data.QrResult;
import com.belvalin.ybtproduct.orderscan.net.OrderScanNetOperate;
import com.belvalin.ybtproduct.paycost.clinic.ClinicPaymentDetailActivity;
import com.belvalin.ybtproduct.paycost.clinic.ClinicPaymentListActivity;
import com.belvalin.ybtproduct.paycost.clinic.data.BalanceRichInfo;
import com.belvalin.ybtproduct.paycost.clinic.data.HisBalanceInfoEntity;
import com.belvalin.ybtproduct.provincedirect.ProvinceDirectGuideActivity;
import com.belvalin.ybtproduct.report.ReportListActivity;
import com.belvalin.ybtproduct.siquery.SiQueryActivity;
import com.belvalin.ybtproduct.voice.data.WakeupRequest;
import com.belvalin.ybtproduct.waiting.IntelligentWaitingActivity;
import com.belvalin.ybtproduct.ytj.YtjLoginActivity;

import essclib.pingan.ai.request.biap.Biap;

import hc.mhis.paic.com.essclibrary.EsscSDK;
import hc.mhis.paic.com.essclibrary.listener.ESSCCallBack;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import retrofit.client.Header;
import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Path;

/**
 * Main mobile app module
 */
public class HomeActivity extends SiFragmentActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Request codes for startActivityForResult. RESULT_CODE_MAIN_SCAN (11) is used when
     * ScannerActivity is opened. RESULT_CODE_MAIN_DIY (12) is matched both in onActivityResult and
     * in onAgentEvent.
     */
    public static final int RESULT_CODE_MAIN_ORDER_REG = 1;
    public static final int RESULT_CODE_MAIN_SCAN = 11;
    public static final int RESULT_CODE_MAIN_DIY = 12;

    /**
     * Tab indexes in pager order. The centre slot is SCANPAY at 2, so SERVICE and MINE sit at 3
     * and 4. The casts in this class expect MainFragment at MAIN, ServiceFragment at INTERACT,
     * ZnkfFragment at SERVICE and MineFragment at MINE.
     */
    public static final int MAIN_TAB_POS_MAIN = 0;
    public static final int MAIN_TAB_POS_INTERACT = 1;
    public static final int MAIN_TAB_POS_SERVICE = 3;
    public static final int MAIN_TAB_POS_MINE = 4;
    public static final int MAIN_TAB_POS_SCANPAY = 2;

    /**
     * Set in onCreate. onDestroy clears it only if it still points to this object. instance()
     * therefore returns null before the first onCreate and after the last onDestroy.
     */
    private static HomeActivity instance;
    private TabLayout tabLayout;
    private RelativeLayout layoutMid, layoutMain;
    private NonSwipeableViewPager viewPager;
    private HomeFragmentPagerAdapter fragmentPagerAdapter;

    /**
     * Last real tab the user selected. Tapping the centre SCANPAY tab sends the pager back to this
     * index.
     */
    private int curTab = 0;
    /**
     * Stays true for 2000 ms after a back press. A second press inside that window exits.
     */
    private boolean doubleBackToExitPressedOnce = false;
    private Toast toast;
    /**
     * Window attributes captured when the notice popup is shown. PopoWindowOnDismissListener
     * reuses this same object to restore alpha, so it has to be assigned before the popup can be
     * dismissed.
     */
    private WindowManager.LayoutParams lp;
    private PopupWindow popupWindowNeedAuth;
    private RelativeLayout popView;

    /**
     * Value returned by StatusBarUtil.statusBarLightMode. It is passed back into later status bar
     * calls when the MAIN and MINE tabs are selected.
     */
    private int sysType;
    private PopupWindow popupWindowNotice;
    private RelativeLayout popViewNotice;
    /**
     * The password dialog is built once. The three fields below carry the target content, title
     * and person of the latest showGridPwd call to the dialog's listener.
     */
    private Dialog dialogPassword;
    private String pwdEventContent;
    private String pwdTitle;
    private PersonInfoEntity pwdPersonInfo;
    private DrugLoadingDialog loadingDialog;
    /**
     * Window brightness captured once in initData, on the 0 to 255 scale used by getLight. It is
     * written back on every tab switch.
     */
    private int normalLight;
    /**
     * Custom menu entries shared with the fragments through getDiyEntryList. The list is cleared
     * on login, logout and city reload, and the list returned by the DIY screen replaces it as a
     * whole.
     */
    private List<MainEntryModel> diyEntryList = new ArrayList<>();
    private List<ComEbDynamicEntity> newsList = new ArrayList<>();
    /**
     * Guards both home-page loaders, see loadHomeDatasWithoutLogin. Only reloadHomeDatas resets
     * it.
     */
    private boolean bannerLoaded = false;

    public static HomeActivity instance() {
        return instance;
    }

    /**
     * Handles the actions registered in initEvent. Login and logout both clear the custom menu
     * list, then refresh the MINE page data and the MAIN page payment banner. Login also fetches
     * the default insured member, while logout clears the cached insurance data. A profile change
     * refreshes only the MINE page. A finished download is handed to DownloadManagerUtil.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("MAINACTIVITY_LOGIN_ACTION".equals(intent.getAction())) {
                // The refresh is posted to the main looper with a 10 ms delay instead of running
                // inside onReceive. The profile-change branch below uses 50 ms.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (diyEntryList != null) {
                            diyEntryList.clear();
                        }
                        // The default member is fetched only on login. getDefaultMember itself
                        // does nothing when no user is logged in.
                        getDefaultMember();
                        ((MineFragment) viewPager.getAdapter().instantiateItem(viewPager, MAIN_TAB_POS_MINE)).setData();
                        ((MainFragment) viewPager.getAdapter().instantiateItem(viewPager, MAIN_TAB_POS_MAIN)).reloadEpayBanner();
                    }
                }, 10);
            }
            if ("MAINACTIVITY_LOGOUT_ACTION".equals(intent.getAction())) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (diyEntryList != null) {
                            diyEntryList.clear();
                        }
                        // On logout the cached insurance data is dropped before the pages are
                        // refreshed, so they read the emptied cache.
                        InsuranceUtils.clearInsuranceCache(HomeActivity.this);
                        ((MineFragment) viewPager.getAdapter().instantiateItem(viewPager, MAIN_TAB_POS_MINE)).setData();
                        ((MainFragment) viewPager.getAdapter().instantiateItem(viewPager, MAIN_TAB_POS_MAIN)).reloadEpayBanner();
                    }
                }, 10);
            }
            if ("MAINACTIVITY_MODIFY_PERSONINFO".equals(intent.getAction())) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        ((MineFragment) viewPager.getAdapter().instantiateItem(viewPager, MAIN_TAB_POS_MINE)).setData();
                    }
                }, 50);
            }

            // A new DownloadManagerUtil is built for each completion event and reads the finished
            // download from the intent.
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
                DownloadManagerUtil dmUtil = new DownloadManagerUtil(HomeActivity.this);
                dmUtil.onDownloadComplete(intent);
            }
        }
    };

    /**
     * The static instance is set before any view work. Bus registration happens only below
     * Lollipop, and onDestroy undoes it under the same condition. initView must run first because
     * initData and initEvent use the pager, tabs and layouts it looks up. checkPkgUpdate comes
     * last, and its callbacks trigger checkNotice.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_home);
        // The return value of statusBarLightMode is kept in sysType for later tab switches.
        sysType = StatusBarUtil.statusBarLightMode(this);
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            BusProvider.getInstance().register(this);
        }
        this.initView();
        this.initData();
        this.initEvent();
        this.checkPkgUpdate();
    }

    /**
     * Looks up the layouts and binds the pager, adapter and tab bar. Every tab then gets a custom
     * view from the adapter.
     */
    @Override
    protected void initView() {
        layoutMain = findViewById(R.id.layoutMain);

        viewPager = findViewById(R.id.viewPager);
        tabLayout = findViewById(R.id.tabLayout);
        layoutMid = findViewById(R.id.layoutMid);
        // Swiping is off, so pages change only through tab selection or switchPage.
        viewPager.setPagingEnabled(false);
        fragmentPagerAdapter = new HomeFragmentPagerAdapter(getSupportFragmentManager(), this);
        viewPager.setAdapter(fragmentPagerAdapter);

        // setupWithViewPager builds the tabs from the adapter. The loop below therefore runs after
        // it, so the custom views are attached to the tabs it created.
        tabLayout.setupWithViewPager(viewPager);

        // A limit of count minus one keeps every other page attached next to the current one. With
        // 5 pages, for example, the limit is 4, so the fragments looked up by position throughout
        // this class stay alive.
        viewPager.setOffscreenPageLimit(fragmentPagerAdapter.getCount() - 1);
        // Page changes are fed back to the tab bar. A programmatic setCurrentItem, such as
        // switchPage, then selects the matching tab, which runs that tab's branch in the listener
        // below.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(fragmentPagerAdapter.getTabView(i));
            }
        }

        // Created once here. Network calls show and hide it with isShow checks, so overlapping
        // calls do not stack dialogs.
        loadingDialog = DrugLoadingDialog.createProgrssDialog(this);
    }

    /**
     * Clears the launcher badge and records the starting brightness.
     */
    @Override
    protected void initData() {
        BadgeUtil.resetBadgeCount(this, R.drawable.ico_red_circle);
        // When the window uses the platform default of -1, this stores -255. setLight turns that
        // back into -1, so tab switches keep the default.
        normalLight = getLight(this);
    }

    @Override
    protected void initEvent() {
        // Each real tab records curTab, moves the pager, sets the status bar mode and colour, and
        // restores normalLight.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    // Position 2 is a placeholder for the centre button. Selecting it puts the
                    // pager back on curTab, so the page never changes. The payment flow is started
                    // by layoutMid's click listener instead.
                    case MAIN_TAB_POS_SCANPAY:
                        viewPager.setCurrentItem(curTab);
                        break;
                    case MAIN_TAB_POS_MAIN:
                        curTab = MAIN_TAB_POS_MAIN;
                        viewPager.setCurrentItem(tab.getPosition());
                        StatusBarUtil.statusBarLightMode(HomeActivity.this, sysType);
                        StatusBarUtil.setStatusBarColor(HomeActivity.this, R.color.white);
                        setLight(HomeActivity.this, normalLight);
                        break;
                    case MAIN_TAB_POS_INTERACT: {
                        curTab = MAIN_TAB_POS_INTERACT;
                        viewPager.setCurrentItem(tab.getPosition());
                        StatusBarUtil.statusBarLightMode(HomeActivity.this);
                        StatusBarUtil.setStatusBarColor(HomeActivity.this, R.color.black);
                        setLight(HomeActivity.this, normalLight);
                        break;
                    }
                    case MAIN_TAB_POS_SERVICE:
                        curTab = MAIN_TAB_POS_SERVICE;
                        viewPager.setCurrentItem(tab.getPosition());
                        // Unlike the other branches, SERVICE overwrites sysType with the new
                        // light-mode result, and later MAIN and MINE selections pass that value
                        // back.
                        sysType = StatusBarUtil.statusBarLightMode(HomeActivity.this);
                        StatusBarUtil.setStatusBarColor(HomeActivity.this, R.color.black);
                        setLight(HomeActivity.this, normalLight);
                        break;
                    case MAIN_TAB_POS_MINE:
                        curTab = MAIN_TAB_POS_MINE;
                        viewPager.setCurrentItem(tab.getPosition());
                        StatusBarUtil.statusBarDarkMode(HomeActivity.this, sysType);
                        StatusBarUtil.setStatusBarColor(HomeActivity.this, R.color.blue_my_top);
                        setLight(HomeActivity.this, normalLight);
                        // MINE also asks the adapter to update that page every time the tab is
                        // selected.
                        fragmentPagerAdapter.update(MAIN_TAB_POS_MINE);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        ViewGroup.LayoutParams paramsMid = layoutMid.getLayoutParams();
        // The centre button is one fifth of the visible width plus 10 px. For a 1080 px frame that
        // is 216 + 10 = 226.
        paramsMid.width = caculateScreenWidth() / 5 + 10;
        layoutMid.setLayoutParams(paramsMid);
        layoutMid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EpayUtil epayUtil = new EpayUtil(HomeActivity.this);
                epayUtil.startEpay();
            }
        });

        // This registration pairs with unregisterReceiver in onDestroy. Both must stay balanced or
        // the second call throws.
        IntentFilter filter = new IntentFilter();
        filter.addAction("MAINACTIVITY_LOGIN_ACTION");
        filter.addAction("MAINACTIVITY_LOGOUT_ACTION");
        filter.addAction("MAINACTIVITY_MODIFY_PERSONINFO");
        filter.addAction("MAINACTIVITY_NEW_ORDER");
        filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        registerReceiver(broadcastReceiver, filter);

        // The theme is applied before the default member is fetched. Both run once per onCreate.
        initThemeConfig();
        getDefaultMember();
    }

    /**
     * Permission groups used by the request methods below. Each group has its own request code.
     */
    private String[] permissionArrayLocation = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    private String[] permissionArrayAudio = {Manifest.permission.RECORD_AUDIO};
    private String[] permissionArrayCamera = {Manifest.permission.CAMERA};

    /**
     * If location is granted, asks MainFragment for the current location. Otherwise it requests
     * permission with code 10002. The annotation makes EasyPermissions call this method again once
     * every permission for that code is granted, and the first branch then runs.
     */
    @AfterPermissionGranted(10002)
    public void getPermissionLocation() {
        if (EasyPermissions.hasPermissions(this, permissionArrayLocation)) {
            ((MainFragment) viewPager.getAdapter().instantiateItem(viewPager, MAIN_TAB_POS_MAIN)).getCurrentLocation();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.permission_rationale_txt),
                    10002, permissionArrayLocation);
        }
    }

    /**
     * With audio granted, marks the wakeup guide as shown and starts speech on the fragment at
     * SERVICE (position 3), cast to ZnkfFragment. Otherwise it requests permission with code
     * 10004.
     */
    @AfterPermissionGranted(10004)
    public void getPermissionAudioZnkf() {
        if (EasyPermissions.hasPermissions(this, permissionArrayAudio)) {
            AppGlobalHelper.setSharePref(this, "pref_wakeup_guide_show", "1");
            ((ZnkfFragment) viewPager.getAdapter().instantiateItem(viewPager, MAIN_TAB_POS_SERVICE)).startZnkfSpeech();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.permission_rationale_txt),
                    10004, permissionArrayAudio);
        }
    }

    /**
     * With audio granted, stores "1" for the wakeup setting and starts wakeup on MainFragment.
     * Otherwise it requests permission with code 10010.
     */
    @AfterPermissionGranted(10010)
    public void getPermissionAudioWakeup() {
        if (EasyPermissions.hasPermissions(this, permissionArrayAudio)) {
            AppGlobalHelper.setSharePref(this, "pref_wakeup_setting", "1");
            ((MainFragment) viewPager.getAdapter().instantiateItem(viewPager, MAIN_TAB_POS_MAIN)).wakeupSpeech();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.permission_rationale_txt),
                    10010, permissionArrayAudio);
        }
    }

    /**
     * With the camera granted, opens ScannerActivity under RESULT_CODE_MAIN_SCAN. onActivityResult
     * passes the scanned text to ScanResultModel.
     */
    @AfterPermissionGranted(10003)
    private void getPermissionScan() {
        if (EasyPermissions.hasPermissions(this, permissionArrayCamera)) {
            Intent intent = new Intent();
            intent.setClass(HomeActivity.this, ScannerActivity.class);
            HomeActivity.this.startActivityForResult(intent, RESULT_CODE_MAIN_SCAN);
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.permission_rationale_txt),
                    10003, permissionArrayCamera);
        }
    }

    /**
     * Forwards the result to EasyPermissions. It then calls onPermissionsGranted or
     * onPermissionsDenied and re-invokes the annotated method whose code was fully granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    /**
     * Location denial still calls getCurrentLocation, so MainFragment is asked either way. Denial
     * for 10004 stores the same "1" as a grant. Denial for 10010 resets the wakeup setting to an
     * empty string.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (requestCode == 10002) {
            ((MainFragment) viewPager.getAdapter().instantiateItem(viewPager, MAIN_TAB_POS_MAIN)).getCurrentLocation();
        }
        if (requestCode == 10004) {
            AppGlobalHelper.setSharePref(this, "pref_wakeup_guide_show", "1");
        }
        if (requestCode == 10010) {
            AppGlobalHelper.setSharePref(this, "pref_wakeup_setting", "");
        }
    }

    /**
     * Returns false for every permission, whatever its state.
     */
    @Override
    public boolean shouldShowRequestPermissionRationale(@NonNull String permission) {
        return false;
    }

    /**
     * Only moves the pager. The page-change listener then selects the tab, which applies that
     * tab's status bar and brightness settings.
     */
    public void switchPage(int position) {
        viewPager.setCurrentItem(position);
    }

    public int getCurrentPage() {
        return viewPager.getCurrentItem();
    }

    /**
     * Loads the home page again for the city now stored (after a city switch) and drops the
     * custom menu entries kept for the previous city.
     */
    public void reloadHomeDatas() {
        bannerLoaded = false;
        if (diyEntryList != null) {
            diyEntryList.clear();
        }
        if (LoginModel.hasLogin()) {
            loadHomeDatas(true);
        } else {
            loadHomeDatasWithoutLogin(true);
        }
    }

    public void loadHomeDatasWithoutLogin(boolean adLoad) {
        // bannerLoaded is set only on success. After one successful load, later calls do nothing
        // until reloadHomeDatas (a city switch) clears it, while failed loads can be retried.
        if (bannerLoaded)
            return;
        // NRestAdapter.create may yield null. The method then returns quietly and bannerLoaded
        // stays false, so a later call can retry.
        HomeDataFetchUnify dataFetch = new NRestAdapter<>(this, HttpHelper.loadBaseHttpUrl(this), HomeDataFetchUnify.class).create();
        if (dataFetch == null) {
            return;
        }
        // Falls back to a fixed city id when none is stored. A stored id must be decimal digits or
        // parseLong throws.
        Long cityId = Long.parseLong(CityUtils.getCityId(this) != null ? CityUtils.getCityId(this) : "320100");
        dataFetch.loadDataWithoutLogin(cityId, new NCallback<HomePageResponseDto>(this, new TypeReference<HomePageResponseDto>() {
        }) {
            @Override
            public void onSuccess(int statusCode, List<Header> headers, HomePageResponseDto entity) {
                ((MainFragment) viewPager.getAdapter().instantiateItem(viewPager, MAIN_TAB_POS_MAIN)).initMain(entity, adLoad);
                // The flag is set only after initMain has run with the data. A failure leaves it
                // false.
                bannerLoaded = true;
            }

            @Override
            public void onFailure(int statusCode, List<Header> headers, int errorCode, String reason, Throwable e) {
                // Only error codes from -9 to 9 with a non-empty reason show a toast. For example,
                // code 3 shows its reason, while code 404 is only logged.
                if (errorCode > -10 && errorCode < 10) {
                    if (StrUtil.isNotEmpty(reason)) {
                        Toast.makeText(HomeActivity.this, reason, Toast.LENGTH_LONG).show();
                    }
                }
                LogUtil.e(HomeActivity.class.getSimpleName(), reason);
            }
        });
    }

    /**
     * Logged-in counterpart of loadHomeDatasWithoutLogin, with the same bannerLoaded guard. It
     * sends the stored cookies to the loadData endpoint.
     */
    public void loadHomeDatas(boolean adLoad) {
        if (bannerLoaded)
            return;
        PersistentCookieStore cookieStore = new PersistentCookieStore(this);
        HomeDataFetchUnify dataFetch = new NRestAdapter<>(this, HttpHelper.loadBaseHttpUrl(this), HomeDataFetchUnify.class).setCookie(cookieStore).create();
        // Unlike the logged-out path, a null adapter still calls initMain with null data, so the
        // main page is built without server content.
        if (dataFetch == null) {
            ((MainFragment) viewPager.getAdapter().instantiateItem(viewPager, MAIN_TAB_POS_MAIN)).initMain(null, adLoad);
            return;
        }
        Long cityId = Long.parseLong(CityUtils.getCityId(this) != null ? CityUtils.getCityId(this) : "320100");
        dataFetch.loadData(cityId, new NCallback<HomePageResponseDto>(this, new TypeReference<HomePageResponseDto>() {
        }) {
            // On success, fills the main page and sets the MINE page badge from the unread message
            // count. The entity is used without a null check here.
            @Override
            public void onSuccess(int statusCode, List<Header> headers, HomePageResponseDto entity) {
                ((MainFragment) viewPager.getAdapter().instantiateItem(viewPager, MAIN_TAB_POS_MAIN)).initMain(entity, adLoad);
                ((MineFragment) viewPager.getAdapter().instantiateItem(viewPager, MAIN_TAB_POS_MINE)).setMsgBadge(entity.getUnReadMsgCnt());
                bannerLoaded = true;
            }

            @Override
            public void onFailure(int statusCode, List<Header> headers, int errorCode, String reason, Throwable e) {
                if (errorCode > -10 && errorCode < 10) {
                    if (StrUtil.isNotEmpty(reason)) {
                        Toast.makeText(HomeActivity.this, reason, Toast.LENGTH_LONG).show();
                    }
                }
                LogUtil.e(HomeActivity.class.getSimpleName(), reason);
            }
        });
    }

    /**
     * Only when logged in, asks DefaultInsuranceAgent for the default insured person. Both
     * callbacks are empty, so nothing in this class reacts to the result.
     */
    public void getDefaultMember() {
        if (LoginModel.hasLogin()) {
            DefaultInsuranceAgent agent = new DefaultInsuranceAgent(this) {
                @Override
                protected void onGetDataSuccess(PersonInfoEntity personInfo) {
                }

                @Override
                protected void onGetDataError(int statusCode, List<Header> headers, int errorCode,
                                              String reason, Throwable e) {
                }
            };
            agent.getData();
        }
    }

    /**
     * Loads page "1" of the news list for the stored city, or the fixed fallback id. A null
     * adapter skips the request.
     */
    public void loadNews() {
        SiNewsActivity.SiNewsNetOperate operate = new NRestAdapter<>(
                this, HttpHelper.loadBaseHttpUrl(this), SiNewsActivity.SiNewsNetOperate.class).create();
        if (operate == null) {
            return;
        }
        operate.getSiNewsList(
                CityUtils.getCityId(this) != null ? CityUtils.getCityId(this) : "320100",
                String.valueOf(1),
                new NCallback<PaginationEntity<ComEbDynamicEntity>>(this,
                        new TypeReference<PaginationEntity<ComEbDynamicEntity>>() {
                        }) {
                    @Override
                    public void onSuccess(int statusCode, List<Header> headers, PaginationEntity<ComEbDynamicEntity> entity) {
                        // Refills newsList in place, so references returned by getNewsList see the
                        // new items. When fewer than ten items arrive, the page is appended twice;
                        // for example, 4 items give 8 entries. MainFragment.initNews then reads
                        // the list.
                        if (entity != null) {
                            newsList.clear();
                            newsList.addAll(entity.getList());
                            if (entity.getList().size() < 10) {
                                newsList.addAll(entity.getList());
                            }
                            ((MainFragment) viewPager.getAdapter().instantiateItem(viewPager, MAIN_TAB_POS_MAIN)).initNews();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, List<Header> headers, int errorCode, String reason, Throwable e) {
                        LogUtil.e(SiNewsActivity.class.getSimpleName(), reason);
                    }
                });
    }

    /**
     * Drops the first character, splits on '+', and after login passes parts 1, 0 and 2 as pid,
     * jls and hisCode. For example, "Qa+b+c" becomes [a, b, c] and calls getScanClinic("b", "a",
     * "c"). Fewer than three parts throw when execute runs.
     */
    private void feeScan(String ret) {
        ret = ret.substring(1);
        final String str[] = ret.split("\\+");
        //扫码支付门诊流程
        LoginManager.run(this, new LoginAgent() {
            @Override
            public void execute() {
                getScanClinic(str[1], str[0], str[2]);
            }
        });
    }

    /**
     * Requests, with cookies, the clinic balance behind a scanned code. A non-null result opens
     * ClinicPaymentDetailActivity with the person, hospital and payment parts as separate extras.
     */
    private void getScanClinic(String pid, String jls, String hisCode) {
        final PersistentCookieStore cookieStore = new PersistentCookieStore(this);

        ClinicPaymentListActivity.PaymentClinicOperation operation = new NRestAdapter<>(
                this, HttpHelper.loadBaseHttpUrl(this), ClinicPaymentListActivity.PaymentClinicOperation.class)
                .setCookie(cookieStore).create();
        if (operation == null) {
            return;
        }
        // The dialog is shown only if hidden, and both callbacks below hide it again, so it cannot
        // stay on screen after the request ends.
        if (loadingDialog != null && !loadingDialog.isShow()) {
            loadingDialog.showLoading(null);
        }
        operation.getScanClinic(pid, jls, hisCode, new NCallback<BalanceRichInfo>(
                this, BalanceRichInfo.class) {
            @Override
            public void onSuccess(int statusCode, List<Header> headers, BalanceRichInfo entity) {
                if (loadingDialog != null && loadingDialog.isShow()) {
                    loadingDialog.hideLoading();
                }
                if (entity != null) {
                    //门诊缴费详情
                    Intent intent = new Intent();
                    intent.setClass(HomeActivity.this, ClinicPaymentDetailActivity.class);
                    intent.putExtra("PersonInfo", entity.getPersonInfoDto());  //把医保信息传到下一个活动
                    intent.putExtra("HospitalInfo", entity.getHisHospitalEntity());  //把医保信息传到下一个活动
                    intent.putExtra("PaymentInfo", entity.getHisBalanceInfoEntity());  //把医保信息传到下一个活动
                    HomeActivity.this.startActivity(intent);
                }
            }

            @Override
            public void onFailure(int statusCode, List<Header> headers, int errorCode, String reason, Throwable e) {
                if (errorCode > -10 && errorCode < 10) {
                    if (StrUtil.isNotEmpty(reason)) {
                        Toast.makeText(HomeActivity.this, reason, Toast.LENGTH_LONG).show();
                    }
                }
                LogUtil.e(HomeActivity.class.getSimpleName(), reason);
                if (loadingDialog != null && loadingDialog.isShow()) {
                    loadingDialog.hideLoading();
                }
            }
        });
    }

    /**
     * After login, passes the raw scanned string to YtjLoginActivity under the extra ytjCode.
     */
    private void ytjLogin(final String ret) {
        LoginManager.run(this, new LoginAgent() {
            @Override
            public void execute() {
                Intent intent = new Intent();
                intent.setClass(HomeActivity.this, YtjLoginActivity.class);
                intent.putExtra("ytjCode", ret);
                HomeActivity.this.startActivity(intent);
            }
        });
    }


    /**
     * Wraps the scanned string in QrCodeDto and queries it with cookies. A non-null result opens
     * OrderScanActivity with the MedStoreOrderEntity in a bundle. No loading dialog is shown on
     * this path.
     */
    private void orderByScan(String ret) {
        final PersistentCookieStore cookieStore = new PersistentCookieStore(this);
        OrderScanNetOperate operation = new NRestAdapter<>(
                this, HttpHelper.loadBaseHttpUrl(this), OrderScanNetOperate.class)
                .setCookie(cookieStore).create();
        if (operation == null) {
            return;
        }
        QrCodeDto qrCodeDto = new QrCodeDto();
        qrCodeDto.setQrCodeStr(ret);

        operation.queryCode(qrCodeDto, new NCallback<QrResult>(
                this, QrResult.class) {
            @Override
            public void onSuccess(int statusCode, List<Header> headers, QrResult entity) {
                if (entity != null) {
                    //详情
                    Intent intent = new Intent();
                    intent.setClass(HomeActivity.this, OrderScanActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("MedStoreOrderEntity", entity.getMedStoreOrderEntity());
                    intent.putExtras(bundle);
                    HomeActivity.this.startActivity(intent);
                }
            }

            @Override
            public void onFailure(int statusCode, List<Header> headers, int errorCode, String reason, Throwable e) {
                if (errorCode > -10 && errorCode < 10) {
                    if (StrUtil.isNotEmpty(reason)) {
                        Toast.makeText(HomeActivity.this, reason, Toast.LENGTH_LONG).show();
                    }
                }
                LogUtil.e(MineFragment.class.getSimpleName(), reason);
            }
        });
    }

    /**
     * Starts EpayUtil's flow for the given person. Callers reach it when that person is not
     * authenticated.
     */
    private void showNeedAuthAlert(String msg, final PersonInfoEntity personInfoEntity) {
        EpayUtil epayUtil = new EpayUtil(HomeActivity.this, personInfoEntity);
        epayUtil.startEpay();
    }

    /**
     * The preference key is the Crc32 of the name, not the name itself. Only a stored value of
     * exactly "1" switches the screen to black and white.
     */
    private void initThemeConfig() {
        String str = AppGlobalHelper.getSharePrefStr(HomeActivity.this, Crc32Util.Crc32("pref_theme_config"));
        if (StrUtil.isNotEmpty(str) && "1".equals(str)) {
            switchToBlackAndWhite();
        }
    }

    /**
     * Both "already latest" and "update dismissed" call checkNotice, so the notice request starts
     * only after the update check settles through one of these callbacks.
     */
    private void checkPkgUpdate() {
        UpdateHelper2 helper = new UpdateHelper2(this);
        helper.setCallback(new UpdateHelper2.IUpdateCallback() {
            @Override
            public void onUptoLatest() {
                checkNotice();
            }

            @Override
            public void onDismissUpdate() {
                checkNotice();
            }
        });
        helper.checkUpdate(true);
    }

    /**
     * setIntent makes getIntent return this newest intent. Any non-null intent returns to the MAIN
     * tab. An AreaEntity extra also makes MainFragment switch to that area.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (intent != null) {
            switchPage(MAIN_TAB_POS_MAIN);
            AreaEntity areaEntity = (AreaEntity) intent.getSerializableExtra("AreaEntity");
            if (areaEntity != null) {
                ((MainFragment) viewPager.getAdapter().instantiateItem(viewPager, MAIN_TAB_POS_MAIN)).switchLocation(areaEntity);
            }
        }

    }

    /**
     * The identity check keeps the value set by a newer HomeActivity if one was created before
     * this one is destroyed. The receiver and bus are unregistered under the same conditions under
     * which they were registered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
        unregisterReceiver(broadcastReceiver);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            BusProvider.getInstance().unregister(this);
        }
    }

    /**
     * After 500 ms, shows the province-direct guide once per user. The key includes the user id
     * and receives today's yyyyMMdd string, so it is non-empty on later resumes. First the main
     * page is selected and scrolled to the bottom. hasNews then tells the guide whether newsList
     * holds any items.
     */
    @Override
    public void onResume() {
        super.onResume();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                String str = AppGlobalHelper.getSharePrefStr(HomeActivity.this, "pd_guide_show_" + LoginModel.getUserId());

                if (LoginModel.hasLogin() && LoginModel.isProvinceDirect()
                        && StrUtil.isEmpty(str)) {
                    switchPage(MAIN_TAB_POS_MAIN);
                    ((MainFragment) viewPager.getAdapter().instantiateItem(viewPager, MAIN_TAB_POS_MAIN)).scrollToBottom();
                    AppGlobalHelper.setSharePref(HomeActivity.this, "pd_guide_show_" + LoginModel.getUserId(), DateUtil.getCurrentDate("yyyyMMdd"));
                    Intent intent = new Intent();
                    intent.setClass(HomeActivity.this, ProvinceDirectGuideActivity.class);
                    intent.putExtra("hasNews", newsList.size() > 0);
                    HomeActivity.this.startActivity(intent);
                }
            }
        }, 500);
    }

    /**
     * Stops voice wakeup each time the screen leaves the foreground. A BdspeechException is only
     * logged.
     */
    @Override
    protected void onPause() {
        super.onPause();
        try {
            WBdSpeechManager.getInstance(this).stopWakup();
        } catch (BdspeechException e) {
            LogUtil.i("WBdSpeechManager", "wakeupstop error : " + e.getLocalizedMessage());
        }
    }

    /**
     * The first press shows the exit toast and sets the flag, and a posted task clears the flag
     * after 2000 ms. A press while the flag is set sends SIMOBILE_EXIT_ACTION, clears the image
     * memory cache and lets the activity finish. The toast built after that is not shown, because
     * the flag is already true.
     */
    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            // app exit
            Intent intent = new Intent();
            intent.setAction("SIMOBILE_EXIT_ACTION");
            ImageLoader.getInstance().clearMemoryCache();
            sendBroadcast(intent);
            super.onBackPressed();
        }
        toast = Toast.makeText(this, getResources().getString(R.string.action_exit),
                Toast.LENGTH_LONG);
        if (!doubleBackToExitPressedOnce)
            toast.show();
        doubleBackToExitPressedOnce = true;
        new Handler().postDelayed(new Runnable() {
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    /**
     * Uses the right edge of the window's visible frame as the screen width. A 1080 px wide frame
     * returns 1080.
     */
    private int caculateScreenWidth() {
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        return frame.right;
    }

    /**
     * With RESULT_OK, each branch reads extras from data without a null check, so the returning
     * screen must supply an intent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case RESULT_CODE_MAIN_SCAN:
                if (resultCode == RESULT_OK) {
                    // The scan screen returns its text under "value", and ScanResultModel decides
                    // what to do with it.
                    String ret = data.getStringExtra("value");
                    ScanResultModel.getInstance(this).onResult(ret);
                }
                break;
            // A person returned under code 333 who is not authenticated is routed to the payment
            // flow through showNeedAuthAlert. An authenticated person causes nothing here.
            case 333:
                if (resultCode == RESULT_OK) {
                    PersonInfoEntity personInfoEntity = (PersonInfoEntity) data.getSerializableExtra("personInfoEntity");
                    if (!personInfoEntity.isAuth()) {
                        String msg = MessageFormat.format(getString(R.string.insurance_addmod_auth_req), personInfoEntity.getName());
                        showNeedAuthAlert(msg, personInfoEntity);
                    }
                }
                break;
            case RESULT_CODE_MAIN_DIY:
                if (resultCode == RESULT_OK) {
                    // The returned list replaces diyEntryList entirely, then the main menus and
                    // the service page list are refreshed. This case has no break and runs into
                    // default, which only breaks.
                    diyEntryList = (List<MainEntryModel>) data.getSerializableExtra("diyEntryList");
                    ((MainFragment) viewPager.getAdapter().instantiateItem(viewPager, MAIN_TAB_POS_MAIN)).initMenus();
                    ((ServiceFragment) viewPager.getAdapter().instantiateItem(viewPager, MAIN_TAB_POS_INTERACT)).diyListNotifyDataSetChanged();
                }
            default:
                break;
        }
    }

    /**
     * Otto delivers AgentEvent here while the activity is registered, which is only below
     * Lollipop. Codes 12 and 333 are handled the same way as in onActivityResult.
     */
    @Subscribe
    public void onAgentEvent(AgentEvent agentEvent) {
        int requestCode = agentEvent.getRequestCode();
        int resultCode = agentEvent.getResultCode();
        Intent data = agentEvent.getData();

        switch (requestCode) {
            case RESULT_CODE_MAIN_DIY:
                if (resultCode == RESULT_OK) {
                    diyEntryList = (List<MainEntryModel>) data.getSerializableExtra("diyEntryList");
                    ((MainFragment) viewPager.getAdapter().instantiateItem(viewPager, MAIN_TAB_POS_MAIN)).initMenus();
                    ((ServiceFragment) viewPager.getAdapter().instantiateItem(viewPager, MAIN_TAB_POS_INTERACT)).diyListNotifyDataSetChanged();
                }
                break;
            case 333:
                if (resultCode == RESULT_OK) {
                    PersonInfoEntity personInfoEntity = (PersonInfoEntity) data.getSerializableExtra("personInfoEntity");
                    if (!personInfoEntity.isAuth()) {
                        String msg = MessageFormat.format(getString(R.string.insurance_addmod_auth_req), personInfoEntity.getName());
                        showNeedAuthAlert(msg, personInfoEntity);
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * Requests the notice for platform 1, the stored city and the app's versionName. A failed
     * package lookup only leaves the version unset. A null adapter skips the request.
     */
    private void checkNotice() {
        HomeDataFetchUnify dataFetch = new NRestAdapter<>(this, HttpHelper.loadBaseHttpUrl(this), HomeDataFetchUnify.class).create();
        if (dataFetch == null) {
            return;
        }
        GetComNoticeRequest request = new GetComNoticeRequest();
        request.setPlateform(1);
        Long cityId = Long.parseLong(CityUtils.getCityId(this) != null ? CityUtils.getCityId(this) : "320100");
        request.setCityId(cityId);
        PackageInfo packageInfo = null;
        try {
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo != null) {
            String versionName = packageInfo.versionName;
            request.setVersion(versionName);
        }
        dataFetch.getNotice(request, new NCallback<GetComNoticeResponse>(this, new TypeReference
                <GetComNoticeResponse>() {
        }) {
            @Override
            public void onSuccess(int statusCode, List<Header> headers, GetComNoticeResponse entity) {
                if (entity != null) {
                    // Type 1 goes to MainFragment.showReadmeByVersion. Type 2 is shown at most
                    // once a day: the stored yyyyMMdd string is compared with today's, and today's
                    // is saved after showing. Other types are ignored.
                    if (entity.getType() == 1) {
                        ((MainFragment) viewPager.getAdapter().instantiateItem(viewPager, MAIN_TAB_POS_MAIN)).showReadmeByVersion(entity);
                    } else if (entity.getType() == 2) {
                        String lastNotice = NoticeUtil.getLastNotice(HomeActivity.this);
                        String today = DateUtil.getCurrentDate("yyyyMMdd");
                        if (!today.equals(lastNotice)) {
                            showNotice(entity);
                            NoticeUtil.saveLastNotice(HomeActivity.this, today);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, List<Header> headers, int errorCode, String message, Throwable error) {
                LogUtil.e(MainActivity.class, message);
            }
        });
    }

    /**
     * The view is inflated on every call, but the popup and its contents are built only on the
     * first one. Later calls therefore redisplay the first notice's title, text and button.
     */
    private void showNotice(final GetComNoticeResponse data) {
        popViewNotice = (RelativeLayout) ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.view_home_notice_popup, null);
        if (popupWindowNotice == null) {

            popupWindowNotice = new PopupWindow(popViewNotice);
            // The popup is four fifths of the visible width. A 1080 px frame gives 864.
            popupWindowNotice.setWidth(caculateScreenWidth() * 4 / 5);
            popupWindowNotice.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

            popupWindowNotice.update();
            popupWindowNotice.setBackgroundDrawable(new ColorDrawable(0));
            popupWindowNotice.setOutsideTouchable(false);
            popupWindowNotice.setAnimationStyle(R.style.PopupAnimation);
            popupWindowNotice.setFocusable(true);
            // Consuming ACTION_OUTSIDE, together with setOutsideTouchable(false), keeps taps
            // outside the popup from closing it.
            popupWindowNotice.setTouchInterceptor(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {

                    if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                        return true;
                    }
                    return false;
                }
            });
            popupWindowNotice.setOnDismissListener(new PopoWindowOnDismissListener());
            TextView textViewTitle = popViewNotice.findViewById(R.id.textViewTitle);
            if (StrUtil.isNotEmpty(data.getTitle())) {
                textViewTitle.setVisibility(View.VISIBLE);
                textViewTitle.setText(data.getTitle());
            } else {
                textViewTitle.setVisibility(View.GONE);
            }
            ImageView imageViewTop = popViewNotice.findViewById(R.id.imageViewTop);
            // A title containing this fixed substring swaps in the top image and hides the title
            // view even though a title exists.
            if (StrUtil.isNotEmpty(data.getTitle()) && data.getTitle().contains("医惠保1号")) {
                imageViewTop.setImageResource(R.drawable.pic_debt_1);
                textViewTitle.setVisibility(View.GONE);
            }

            TextView textViewNote = popViewNotice.findViewById(R.id.textViewNote);
            textViewNote.setMovementMethod(ScrollingMovementMethod.getInstance());
            textViewNote.setText(data.getContent() + "");

            Button okBtn = popViewNotice.findViewById(R.id.buttonOkay);
            // With a detailUrl, the button gets the detail label and, after dismissing, opens
            // AdContentActivity with the URL and title. Without one it only dismisses.
            okBtn.setText(getString(StrUtil.isNotEmpty(data.getDetailUrl()) ? R.string.main_notice_detail : R.string.main_notice_know));
            okBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindowNotice.dismiss();
                    if (StrUtil.isNotEmpty(data.getDetailUrl())) {
                        Intent intent = new Intent();
                        intent.putExtra("AdContentUrl", data.getDetailUrl());
                        intent.putExtra("title", data.getTitle());
                        intent.setClass(HomeActivity.this, AdContentActivity.class);
                        HomeActivity.this.startActivity(intent);
                    }
                }
            });
        }

        if (popupWindowNotice != null && !popupWindowNotice.isShowing()) {
            // Dims the whole window to 0.3 alpha while the popup shows.
            // PopoWindowOnDismissListener restores 1.0 through the same lp.
            lp = getWindow().getAttributes();
            lp.alpha = 0.3f;
            getWindow().setAttributes(lp);
            // 设置PopupWindow显示的位置
            popupWindowNotice.showAtLocation(layoutMain, Gravity.CENTER, 0, 0);
        }
    }

    public interface HomeDataFetchUnify {
        @POST("/page/v1.0/home/{cityid}.do")
        void loadData(@Path("cityid") Long cityId, NCallback<HomePageResponseDto> callback);

        @POST("/notice/v1.0/getNormalNotice.action")
        void getNotice(@Body GetComNoticeRequest request, NCallback<GetComNoticeResponse> callback);

        @POST("/person/v1.4/accountinfo/{personid}/{cityid}.do")
        void getEpaySliderData(@Path("personid") String personId, @Path("cityid") String cityId, NCallback<MgwCoreReadCardInfoJs> callback);

        @POST("/page/v1.0/home/{cityid}.action")
        void loadDataWithoutLogin(@Path("cityid") Long cityId, NCallback<HomePageResponseDto> callback);

        @POST("/balanceinfo/v1.0/getPageList/{pageno}.do")
        void loadDataOrderClinic(@Path("pageno") String pageno, NCallback<PaginationEntity<HisBalanceInfoEntity>> callback);

        @POST("/register/v1.0/getPageList/{pageno}.do")
        void loadDataOrderReg(@Path("pageno") String pageno, NCallback<PaginationEntity<HisRegisterEntity>> callback);

        @POST("/scan/medicine/v1.0/getPageList/{pageno}.do")
        void loadDataOrderScan(@Path("pageno") String pageno, NCallback<PaginationEntity<MedStoreOrderEntity>> callback);

        @POST("/intelligentCustomer/v1.0/voice/getSuitableMenus.action")
        void getWakeupFuncs(@Body WakeupRequest request, NCallback<List<MainEntryModel>> callback);

        @POST("/homebutton/v1.0/list/{cityId}.action")
        void getAllEntryList(@Path("cityId") String cityId, NCallback<List<MainEntryModel>> callback);

        @POST("/homebutton/v1.0/custom/{cityId}.do")
        void getDiyEntryList(@Path("cityId") String cityId, NCallback<List<MainEntryModel>> callback);

        @POST("/homebutton/v1.0/def/{cityId}.action")
        void getDefaultEntryList(@Path("cityId") String cityId, NCallback<List<MainEntryModel>> callback);

        @POST("/homebutton/v1.0/put/{cityId}.do")
        void setDiyEntryList(@Path("cityId") String cityId, @Body ButtonRequest request, NCallback<String>
                callback);

        @POST("/city/v1.1/getmedicineservice/{cityid}.ch")
        void loadFuncEnable(@Path("cityid") String cityid, NCallback<List<ComServiceEntity>> callback);
    }

    /**
     * Walks the installed package list for an exact package-name match. A null list counts as not
     * installed.
     */
    private boolean isWeixinAvilible(Context context) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> packages = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                String packageName = packages.get(i).packageName;
                if (packageName.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * When the package is installed, starts its launcher activity in a new task. Otherwise it
     * shows a toast.
     */
    public void openWechat() {
        if (isWeixinAvilible(this)) {
            Intent intent = new Intent();
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivity(intent);
        } else {
            Toast.makeText(HomeActivity.this, R.string.settings_wechat_not_install, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Converts the window's screenBrightness (0 to 1, or -1 for the platform default) to an int by
     * multiplying by 255 and truncating. For example, 0.5 gives 127.
     */
    private int getLight(Activity activity) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        float brightness = layoutParams.screenBrightness;
        return (int) (brightness * 255.0F);
    }

    /**
     * Inverse of getLight. 127 gives about 0.498, and -255 gives -1, which returns the window to
     * the default brightness.
     */
    private void setLight(Activity activity, int brightness) {
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        layoutParams.screenBrightness = Float.valueOf(brightness) * (1f / 255f);
        activity.getWindow().setAttributes(layoutParams);
    }

    /**
     * Restores full window alpha when the notice popup closes. It relies on lp having been set by
     * showNotice.
     */
    private class PopoWindowOnDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            lp.alpha = 1.0f;
            getWindow().setAttributes(lp);
        }
    }

    /**
     * Returns the field itself, not a copy. After a DIY result replaces the field, references
     * returned earlier still point to the old list.
     */
    public List<MainEntryModel> getDiyEntryList() {
        return diyEntryList;
    }

    /**
     * Delegates to MainFragment, which holds the full entry list for the current city.
     */
    public List<MainEntryModel> getTotalEntryList() {
        return ((MainFragment) viewPager.getAdapter().instantiateItem(viewPager, MAIN_TAB_POS_MAIN)).getTotalEntryList();
    }

    public void refreshTotalEntryList(boolean adLoad) {
    }

    /**
     * 获取已经开通的功能模块并匹配搜索播报的功能，给出结果
     *
     * @param title
     */
    public void matchAndExeFunc(final String title) {
        // Looks for the first non-null entry whose city id, as a string, equals the stored city id
        // and whose title equals the given title exactly, then runs it through executeFunc. A null
        // list or no match shows the not-open toast with the city name.
        List<MainEntryModel> entryModelList = getTotalEntryList();
        if (entryModelList != null) {
            String currentCityId = CityUtils.getCityId(this);
            boolean isMatched = false;
            for (final MainEntryModel entryModel : entryModelList) {
                if (entryModel == null) {
                    continue;
                }
                if (String.valueOf(entryModel.getCityId()).equals(currentCityId)) {
                    if (entryModel.getTitle().equals(title)) {
                        executeFunc(entryModel.getEventType(), entryModel.getEventContent(), entryModel.getTitle());
                        isMatched = true;
                        break;
                    }
                }
            }
            if (!isMatched) {
                ToastUtil.showShort(this, MessageFormat.format(getString(R.string.main_title_not_open), CityUtils.getCityName(this)));
            }
        } else {
            ToastUtil.showShort(this, MessageFormat.format(getString(R.string.main_title_not_open), CityUtils.getCityName(this)));
        }
    }

    public List<ComEbDynamicEntity> getNewsList() {
        return newsList;
    }

    /**
     * Dispatches on eventType. "1" picks a built-in screen by the code in eventContent. Types "2",
     * "2d", "3y", "3", "3c", "3a", "3n", "3p", "3t", "3td", "4", "5" and "6" open web pages in
     * different ways. A blank eventType shows the not-open toast, and any other value does
     * nothing. eventType must be non-null, since the last branch trims it.
     */
    public void executeFunc(String eventType, final String eventContent, final String title) {
        if ("1".equals(eventType)) {
            // Codes are compared as strings, and unknown codes leave the switch with no effect.
            // eventContent must be non-null, because a switch on a null String throws.
            switch (eventContent) {
                // Code "0" needs no login and only moves the pager to the INTERACT page.
                case "0":
                    switchPage(MAIN_TAB_POS_INTERACT);
                    break;
                // Code "1" needs login, then a NeedAuthAgent check. An unauthenticated person goes
                // to showNeedAuthAlert, and otherwise HospitalListActivity opens with from set to
                // REG and a title.
                case "1":
                    // 2.挂号
                    LoginManager.run(this, new LoginAgent() {
                        @Override
                        public void execute() {
                            NeedAuthAgent agent = new NeedAuthAgent(HomeActivity.this) {

                                @Override
                                protected void onNeedAuth(PersonInfoEntity personInfoEntity) {
                                    String msg = MessageFormat.format(getString(R.string.insurance_addmod_auth_req3), personInfoEntity.getName());
                                    showNeedAuthAlert(msg, personInfoEntity);
                                }

                                @Override
                                protected void onPassCheck(PersonInfoEntity personInfoEntity) {
                                    Intent intent = new Intent();
                                    intent.setClass(HomeActivity.this, HospitalListActivity.class);
                                    intent.putExtra("from", "REG");
                                    intent.putExtra("title", getString(R.string.register_hospital_title));
                                    HomeActivity.this.startActivity(intent);
                                }
                            };
                            agent.check();
                        }
                    });
                    break;
                // Codes 2, 3, 4, 5, 6, 8 and 40 use the same login-then-auth pattern as code 1.
                // The only difference is the activity opened on a passed check.
                case "2":
                    // 1.智能候诊
                    LoginManager.run(this, new LoginAgent() {
                        @Override
                        public void execute() {
                            NeedAuthAgent agent = new NeedAuthAgent(HomeActivity.this) {

                                @Override
                                protected void onNeedAuth(PersonInfoEntity personInfoEntity) {
                                    String msg = MessageFormat.format(getString(R.string.insurance_addmod_auth_req3), personInfoEntity.getName());
                                    showNeedAuthAlert(msg, personInfoEntity);
                                }

                                @Override
                                protected void onPassCheck(PersonInfoEntity personInfoEntity) {
                                    Intent intent = new Intent();
                                    intent.setClass(HomeActivity.this, IntelligentWaitingActivity.class);
                                    HomeActivity.this.startActivity(intent);
                                }
                            };
                            agent.check();
                        }
                    });
                    break;
                case "3":
                    // 3.门诊缴费
                    LoginManager.run(this, new LoginAgent() {
                        @Override
                        public void execute() {
                            NeedAuthAgent agent = new NeedAuthAgent(HomeActivity.this) {

                                @Override
                                protected void onNeedAuth(PersonInfoEntity personInfoEntity) {
                                    String msg = MessageFormat.format(getString(R.string.insurance_addmod_auth_req3), personInfoEntity.getName());
                                    showNeedAuthAlert(msg, personInfoEntity);
                                }

                                @Override
                                protected void onPassCheck(PersonInfoEntity personInfoEntity) {
                                    Intent intent = new Intent();
                                    intent.setClass(HomeActivity.this, ClinicPaymentListActivity.class);
                                    HomeActivity.this.startActivity(intent);
                                }
                            };
                            agent.check();
                        }
                    });
                    break;
                case "4":
                    LoginManager.run(this, new LoginAgent() {
                        @Override
                        public void execute() {
                            NeedAuthAgent agent = new NeedAuthAgent(HomeActivity.this) {

                                @Override
                                protected void onNeedAuth(PersonInfoEntity personInfoEntity) {
                                    String msg = MessageFormat.format(getString(R.string.insurance_addmod_auth_req3), personInfoEntity.getName());
                                    showNeedAuthAlert(msg, personInfoEntity);
                                }

                                @Override
                                protected void onPassCheck(PersonInfoEntity personInfoEntity) {
                                    Intent intent = new Intent();
                                    intent.setClass(HomeActivity.this, ReportListActivity.class);
                                    HomeActivity.this.startActivity(intent);
                                }
                            };
                            agent.check();
                        }
                    });
                    break;
                case "5":
                    // 住院流程
                    LoginManager.run(this, new LoginAgent() {
                        @Override
                        public void execute() {
                            NeedAuthAgent agent = new NeedAuthAgent(HomeActivity.this) {

                                @Override
                                protected void onNeedAuth(PersonInfoEntity personInfoEntity) {
                                    String msg = MessageFormat.format(getString(R.string.insurance_addmod_auth_req3), personInfoEntity.getName());
                                    showNeedAuthAlert(msg, personInfoEntity);
                                }

                                @Override
                                protected void onPassCheck(PersonInfoEntity personInfoEntity) {
                                    Intent intent = new Intent();
                                    intent.setClass(HomeActivity.this, InHosMainActivity.class);
                                    HomeActivity.this.startActivity(intent);
                                }
                            };
                            agent.check();
                        }
                    });
                    break;
                case "6":
                    // 订单管理
                    LoginManager.run(this, new LoginAgent() {
                        @Override
                        public void execute() {
                            NeedAuthAgent agent = new NeedAuthAgent(HomeActivity.this) {

                                @Override
                                protected void onNeedAuth(PersonInfoEntity personInfoEntity) {
                                    String msg = MessageFormat.format(getString(R.string.insurance_addmod_auth_req3), personInfoEntity.getName());
                                    showNeedAuthAlert(msg, personInfoEntity);
                                }

                                @Override
                                protected void onPassCheck(PersonInfoEntity personInfoEntity) {
                                    Intent intent = new Intent();
                                    intent.setClass(HomeActivity.this, OrderManagementActivity.class);
                                    HomeActivity.this.startActivity(intent);
                                }
                            };
                            agent.check();
                        }
                    });
                    break;
                // Code "7" needs login, then the camera permission, then ScannerActivity. The
                // result comes back through onActivityResult with code 11.
                case "7":
                    // 扫码
                    LoginManager.run(this, new LoginAgent() {
                        @Override
                        public void execute() {
                            getPermissionScan();
                        }
                    });
                    break;
                case "8":
                    LoginManager.run(this, new LoginAgent() {
                        @Override
                        public void execute() {
                            NeedAuthAgent agent = new NeedAuthAgent(HomeActivity.this) {

                                @Override
                                protected void onNeedAuth(PersonInfoEntity personInfoEntity) {
                                    String msg = MessageFormat.format(getString(R.string.insurance_addmod_auth_req3), personInfoEntity.getName());
                                    showNeedAuthAlert(msg, personInfoEntity);
                                }

                                @Override
                                protected void onPassCheck(PersonInfoEntity personInfoEntity) {
                                    Intent intent = new Intent();
                                    intent.setClass(HomeActivity.this, GetOfferListActivity.class);
                                    HomeActivity.this.startActivity(intent);
                                }
                            };
                            agent.check();
                        }
                    });
                    break;
                // Code "11" starts the payment flow directly, without the login wrapper.
                case "11":
                    EpayUtil epayUtil = new EpayUtil(HomeActivity.this);
                    epayUtil.startEpay();
                    break;
                // Code "12" uses the LoginAgent(2) constructor and an auth check, then opens a
                // page built from loadCmclHttpUrl plus a fixed path.
                case "12":
                    LoginManager.run(this, new LoginAgent(2) {
                        @Override
                        public void execute() {
                            NeedAuthAgent agent = new NeedAuthAgent(HomeActivity.this) {

                                @Override
                                protected void onNeedAuth(PersonInfoEntity personInfoEntity) {
                                    String msg = MessageFormat.format(getString(R.string.insurance_addmod_auth_req3),
                                            personInfoEntity.getName());
                                    showNeedAuthAlert(msg, personInfoEntity);
                                }

                                @Override
                                protected void onPassCheck(PersonInfoEntity personInfoEntity) {
                                    AppSiWebViewActivity.startJ2CActivity(HomeActivity.this,
                                            HttpHelper.loadCmclHttpUrl(HomeActivity.this) + "/layout/business/query/my-chs",
                                            getString(R.string.main_sc_title_3), false);
                                }
                            };
                            agent.check();
                        }
                    });
                    break;
                case "40":
                    LoginManager.run(this, new LoginAgent() {
                        @Override
                        public void execute() {
                            NeedAuthAgent agent = new NeedAuthAgent(HomeActivity.this) {

                                @Override
                                protected void onNeedAuth(PersonInfoEntity personInfoEntity) {
                                    String msg = MessageFormat.format(getString(R.string.insurance_addmod_auth_req3), personInfoEntity.getName());
                                    showNeedAuthAlert(msg, personInfoEntity);
                                }

                                @Override
                                protected void onPassCheck(PersonInfoEntity personInfoEntity) {
                                    Intent intent = new Intent();
                                    intent.setClass(HomeActivity.this, SiQueryActivity.class);
                                    HomeActivity.this.startActivity(intent);
                                }
                            };
                            agent.check();
                        }
                    });
                    break;
                // Codes 71 and 72 need login only, with no auth check.
                case "71":
                    // 消息中心
                    LoginManager.run(this, new LoginAgent() {
                        @Override
                        public void execute() {
                            Intent intent = new Intent();
                            intent.setClass(HomeActivity.this, MessageCategoryListActivity.class);
                            HomeActivity.this.startActivity(intent);
                        }
                    });
                    break;
                case "72":
                    // 我的收藏
                    LoginManager.run(this, new LoginAgent() {
                        @Override
                        public void execute() {
                            Intent intent = new Intent();
                            intent.setClass(HomeActivity.this, FavoriteActivity.class);
                            HomeActivity.this.startActivity(intent);
                        }
                    });
                    break;
                // Code "106" shows a dialog that back presses and outside taps cannot cancel.
                // Confirming copies the app name to the clipboard as plain text and calls
                // openWechat. Cancelling only dismisses.
                case "106":
                    new MaterialDialog.Builder(HomeActivity.this)
                            .title(R.string.settings_wechat_title)
                            .content(R.string.settings_wechat_hint)
                            .positiveText(R.string.settings_wechat_goto)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog,
                                                    @NonNull DialogAction which) {
                                    ClipboardManager myClipboard;
                                    myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                                    ClipData myClip;
                                    String text = getString(R.string.app_name);
                                    myClip = ClipData.newPlainText(null, text);
                                    myClipboard.setPrimaryClip(myClip);
                                    openWechat();
                                }
                            })
                            .negativeText(R.string.action_cancel)
                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog,
                                                    @NonNull DialogAction which) {
                                    dialog.dismiss();
                                }
                            })
                            .cancelable(false)
                            .show();
                    break;
                // Codes 107 to 109 only show a toast each.
                case "107":
                    Toast.makeText(HomeActivity.this, getString(R.string.main_menu_wechat2), Toast.LENGTH_LONG).show();
                    break;
                case "108":
                    Toast.makeText(HomeActivity.this, getString(R.string.main_menu_wechat3), Toast.LENGTH_LONG).show();
                    break;
                case "109":
                    Toast.makeText(HomeActivity.this, getString(R.string.main_menu_wechat4), Toast.LENGTH_LONG).show();
                    break;
            }
        } else if ("2".equals(eventType)) {
            // 平台外链接
            if (StrUtil.isEmpty(eventType) || StrUtil.isEmpty(eventContent)) {
                // Reached only with an empty eventContent, since eventType is already "2". A
                // logged-in user gets the toast through LoginManager.run, others get it directly.
                if (LoginModel.hasLogin()) {
                    LoginManager.run(this, new LoginAgent() {
                        @Override
                        public void execute() {
                            ToastUtil.showShort(HomeActivity.this, MessageFormat.format(getString(R.string.main_title_not_open), CityUtils.getCityName(HomeActivity.this)));
                        }
                    });
                } else {
                    ToastUtil.showShort(HomeActivity.this, MessageFormat.format(getString(R.string.main_title_not_open), CityUtils.getCityName(HomeActivity.this)));
                }
                return;
            }
            // Type "2" opens the page without login, passing false as the last argument. Type "2d"
            // below passes true and first makes sure insurance data exists.
            AppSiWebViewActivity.startActivityWithParams(HomeActivity.this, eventContent, title, false);
        } else if ("2d".equals(eventType)) {
            // 平台外链接
            LoginManager.run(this, new LoginAgent() {
                @Override
                public void execute() {
                    if (StrUtil.isEmpty(eventType) || StrUtil.isEmpty(eventContent)) {
                        ToastUtil.showShort(HomeActivity.this, MessageFormat.format(getString(R.string.main_title_not_open), CityUtils.getCityName(HomeActivity.this)));
                        return;
                    }
                    // Without cached insurance data, DefaultInsuranceAgent fetches it and the page
                    // opens only on success. A fetch error does nothing.
                    if (InsuranceUtils.getInsurance(HomeActivity.this) != null) {
                        AppSiWebViewActivity.startActivityWithParams(HomeActivity.this, eventContent, title, true);
                    } else {
                        DefaultInsuranceAgent agent = new DefaultInsuranceAgent(HomeActivity.this) {
                            @Override
                            protected void onGetDataSuccess(PersonInfoEntity personInfo) {
                                AppSiWebViewActivity.startActivityWithParams(HomeActivity.this, eventContent, title, true);
                            }

                            @Override
                            protected void onGetDataError(int statusCode, List<Header> headers, int errorCode,
                                                          String reason, Throwable e) {
                            }
                        };
                        agent.getData();
                    }
                }
            });
        } else if ("3y".equals(eventType)) {
            if (StrUtil.isEmpty(eventType) || StrUtil.isEmpty(eventContent)) {
                if (LoginModel.hasLogin()) {
                    LoginManager.run(this, new LoginAgent() {
                        @Override
                        public void execute() {
                            ToastUtil.showShort(HomeActivity.this, MessageFormat.format(getString(R.string.main_title_not_open), CityUtils.getCityName(HomeActivity.this)));
                        }
                    });
                } else {
                    ToastUtil.showShort(HomeActivity.this, MessageFormat.format(getString(R.string.main_title_not_open), CityUtils.getCityName(HomeActivity.this)));
                }
                return;
            }
            // Type "3y" opens through startJ2CActivity without login. Type "3" below does the same
            // after login.
            AppSiWebViewActivity.startJ2CActivity(HomeActivity.this, eventContent, title, false);
        } else if ("3".equals(eventType)) {
            LoginManager.run(this, new LoginAgent() {
                @Override
                public void execute() {
                    if (StrUtil.isEmpty(eventType) || StrUtil.isEmpty(eventContent)) {
                        ToastUtil.showShort(HomeActivity.this, MessageFormat.format(getString(R.string.main_title_not_open), CityUtils.getCityName(HomeActivity.this)));
                        return;
                    }
                    AppSiWebViewActivity.startJ2CActivity(HomeActivity.this, eventContent, title, false);
                }
            });
        } else if ("3c".equals(eventType)) {
            LoginManager.run(this, new LoginAgent() {
                @Override
                public void execute() {
                    if (StrUtil.isEmpty(eventType) || StrUtil.isEmpty(eventContent)) {
                        ToastUtil.showShort(HomeActivity.this, MessageFormat.format(getString(R.string.main_title_not_open), CityUtils.getCityName(HomeActivity.this)));
                        return;
                    }
                    NeedAuthAgent agent = new NeedAuthAgent(HomeActivity.this) {

                        @Override
                        protected void onNeedAuth(PersonInfoEntity personInfoEntity) {
                            String msg = MessageFormat.format(getString(R.string.insurance_addmod_auth_req3), personInfoEntity.getName());
                            showNeedAuthAlert(msg, personInfoEntity);
                        }

                        @Override
                        protected void onPassCheck(PersonInfoEntity personInfoEntity) {
                            AppSiWebViewActivity.startJ2CActivity(HomeActivity.this, eventContent, title, false);
                        }
                    };
                    agent.check();
                }
            });
        } else if ("3a".equals(eventType) || "3n".equals(eventType)) {
            // Types "3a" and "3n" behave exactly like "3c": login, auth check, then
            // startJ2CActivity.
            LoginManager.run(this, new LoginAgent() {
                @Override
                public void execute() {
                    if (StrUtil.isEmpty(eventType) || StrUtil.isEmpty(eventContent)) {
                        ToastUtil.showShort(HomeActivity.this, MessageFormat.format(getString(R.string.main_title_not_open), CityUtils.getCityName(HomeActivity.this)));
                        return;
                    }
                    NeedAuthAgent agent = new NeedAuthAgent(HomeActivity.this) {

                        @Override
                        protected void onNeedAuth(PersonInfoEntity personInfoEntity) {
                            String msg = MessageFormat.format(getString(R.string.insurance_addmod_auth_req3), personInfoEntity.getName());
                            showNeedAuthAlert(msg, personInfoEntity);
                        }

                        @Override
                        protected void onPassCheck(PersonInfoEntity personInfoEntity) {
                            AppSiWebViewActivity.startJ2CActivity(HomeActivity.this, eventContent, title, false);
                        }
                    };
                    agent.check();
                }
            });
        } else if ("3p".equals(eventType)) {
            // 密码验证
            LoginManager.run(this, new LoginAgent() {
                @Override
                public void execute() {
                    if (StrUtil.isEmpty(eventType) || StrUtil.isEmpty(eventContent)) {
                        ToastUtil.showShort(HomeActivity.this, MessageFormat.format(getString(R.string.main_title_not_open), CityUtils.getCityName(HomeActivity.this)));
                        return;
                    }
                    // Type "3p" takes the self person from the cache, or fetches it and reads the
                    // cache again, before loadH5CheckPwd. If the person is still null, nothing
                    // happens.
                    if (InsuranceUtils.getSelf(HomeActivity.this) != null) {
                        PersonInfoEntity personInfoEntity = InsuranceUtils.getSelf(HomeActivity.this);
                        if (personInfoEntity != null) {
                            loadH5CheckPwd(eventContent, title, personInfoEntity);
                        }
                    } else {
                        DefaultInsuranceAgent agent = new DefaultInsuranceAgent(HomeActivity.this) {
                            @Override
                            protected void onGetDataSuccess(PersonInfoEntity personInfo) {
                                PersonInfoEntity personInfoEntity = InsuranceUtils.getSelf(HomeActivity.this);
                                if (personInfoEntity != null) {
                                    loadH5CheckPwd(eventContent, title, personInfoEntity);
                                }
                            }

                            @Override
                            protected void onGetDataError(int statusCode, List<Header> headers, int errorCode,
                                                          String reason, Throwable e) {
                            }
                        };
                        agent.getData();
                    }
                }
            });
        } else if ("3t".equals(eventType)) {
            // 携带token
            LoginManager.run(this, new LoginAgent() {
                @Override
                public void execute() {
                    if (StrUtil.isEmpty(eventType) || StrUtil.isEmpty(eventContent)) {
                        ToastUtil.showShort(HomeActivity.this, MessageFormat.format(getString(R.string.main_title_not_open), CityUtils.getCityName(HomeActivity.this)));
                        return;
                    }
                    // Type "3t" appends the token directly to the content. For example, content
                    // ending in "token=" gets the token right after it. readLoginAuthDTO is used
                    // without a null check after login.
                    AppSiWebViewActivity.startJ2CActivity(HomeActivity.this, eventContent + LoginModel.readLoginAuthDTO().getToken(), title, false);
                }
            });
        } else if ("3td".equals(eventType)) {
            // 携带token，带城市
            LoginManager.run(this, new LoginAgent(2) {
                @Override
                public void execute() {
                    if (StrUtil.isEmpty(eventType) || StrUtil.isEmpty(eventContent)) {
                        ToastUtil.showShort(HomeActivity.this, MessageFormat.format(getString(R.string.main_title_not_open), CityUtils.getCityName(HomeActivity.this)));
                        return;
                    }
                    // Type "3td" uses MessageFormat to fill {0} with the token and {1} with the
                    // city id, so "a?t={0}&c={1}" becomes "a?t=" + token + "&c=" + city id.
                    // MessageFormat treats single quotes specially, so a quote in the content must
                    // be doubled to appear literally.
                    String newUrl = MessageFormat.format(eventContent, LoginModel.readLoginAuthDTO().getToken(), CityUtils.getCityId(HomeActivity.this));
                    AppSiWebViewActivity.startJ2CActivity(HomeActivity.this, newUrl, title, false);
                }
            });
        } else if ("4".equals(eventType)) {
            // Type "4" uses the LoginAgent(2) constructor and otherwise matches "3".
            LoginManager.run(this, new LoginAgent(2) {
                @Override
                public void execute() {
                    if (StrUtil.isEmpty(eventType) || StrUtil.isEmpty(eventContent)) {
                        ToastUtil.showShort(HomeActivity.this, MessageFormat.format(getString(R.string.main_title_not_open), CityUtils.getCityName(HomeActivity.this)));
                        return;
                    }
                    AppSiWebViewActivity.startJ2CActivity(HomeActivity.this, eventContent, title, false);
                }
            });
        } else if ("5".equals(eventType)) {
            LoginManager.run(this, new LoginAgent() {
                @Override
                public void execute() {
                    if (StrUtil.isEmpty(eventType) || StrUtil.isEmpty(eventContent)) {
                        ToastUtil.showShort(HomeActivity.this, MessageFormat.format(getString(R.string.main_title_not_open), CityUtils.getCityName(HomeActivity.this)));
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setClass(HomeActivity.this, CityDirectWebviewActivity.class);
                    // Types "5" and "6" pass eventContent as HOME_PAGE_HTML to
                    // CityDirectWebviewActivity. Type "6" uses the LoginAgent(2) constructor.
                    intent.putExtra("HOME_PAGE_HTML", eventContent);
                    intent.putExtra("HOME_PAGE_TITLE", title);
                    HomeActivity.this.startActivity(intent);
                }
            });
        } else if ("6".equals(eventType)) {
            LoginManager.run(this, new LoginAgent(2) {
                @Override
                public void execute() {
                    if (StrUtil.isEmpty(eventType) || StrUtil.isEmpty(eventContent)) {
                        ToastUtil.showShort(HomeActivity.this, MessageFormat.format(getString(R.string.main_title_not_open), CityUtils.getCityName(HomeActivity.this)));
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setClass(HomeActivity.this, CityDirectWebviewActivity.class);
                    intent.putExtra("HOME_PAGE_HTML", eventContent);
                    intent.putExtra("HOME_PAGE_TITLE", title);
                    HomeActivity.this.startActivity(intent);
                }
            });
        } else if (StrUtil.isEmpty(eventType.trim())) {
            // open prompt
            if (LoginModel.hasLogin()) {
                // Covers a blank or whitespace-only eventType. Logged-in users get the toast
                // through LoginManager.run, others directly.
                LoginManager.run(this, new LoginAgent() {
                    @Override
                    public void execute() {
                        ToastUtil.showShort(HomeActivity.this, MessageFormat.format(getString(R.string.main_title_not_open), CityUtils.getCityName(HomeActivity.this)));
                    }
                });
            } else {
                ToastUtil.showShort(HomeActivity.this, MessageFormat.format(getString(R.string.main_title_not_open), CityUtils.getCityName(HomeActivity.this)));
            }
        }
    }


    /**
     * Checks in order. An unauthenticated person goes to showNeedAuthAlert, and a person whose
     * isSitype is false gets a fixed toast. Only after both checks does ECardRouter choose between
     * onBuFlow (server signature plus EsscSDK) and onLocalFlow (the six-digit password dialog).
     */
    private void loadH5CheckPwd(final String eventContent, final String title, final PersonInfoEntity personInfoEntity) {
        if (!personInfoEntity.isAuth()) {
            String msg = MessageFormat.format(getString(R.string.insurance_addmod_auth_req2), personInfoEntity.getName());
            showNeedAuthAlert(msg, personInfoEntity);
            return;
        }
        if (!personInfoEntity.isSitype()) {
            Toast.makeText(HomeActivity.this, "暂不支持未参保用户！", Toast.LENGTH_LONG).show();
            return;
        }

        ECardRouter eCardRouter = new ECardRouter(this, personInfoEntity) {
            @Override
            protected void onBuFlow() {
                getSignForECard(eventContent, title, personInfoEntity);
            }

            @Override
            protected void onLocalFlow() {
                showGridPwd(eventContent, title, personInfoEntity);
            }
        };
        eCardRouter.startRouter();
    }

    /**
     * Stamps the stored city on the person and builds ECardSignDto from it. The city id is parsed
     * with Integer.parseInt without a fallback, so a missing or non-numeric id throws before the
     * request. signNo is set only for authenticated people, which holds on every path through
     * loadH5CheckPwd.
     */
    private void getSignForECard(final String eventContent, final String title, final PersonInfoEntity personInfoEntity) {
        final PersistentCookieStore cookieStore = new PersistentCookieStore(this);
        EcardNetOperate operation = new NRestAdapter<>(
                this, HttpHelper.loadBaseHttpUrl(this), EcardNetOperate.class).setCookie(cookieStore).create();
        if (operation == null) {
            return;
        }
        String cityId = CityUtils.getCityId(this);
        personInfoEntity.setCityId(Integer.parseInt(cityId));
        ECardSignDto eCardSignDto = new ECardSignDto();
        eCardSignDto.setCityId(cityId);
        eCardSignDto.setIdNo(personInfoEntity.getIdCardNo());
        eCardSignDto.setName(personInfoEntity.getName());
        if (personInfoEntity.isAuth()) {//已认证
            eCardSignDto.setSignNo(personInfoEntity.getMgwId());
        }
        if (loadingDialog != null && !loadingDialog.isShow()) {
            loadingDialog.showLoading(null);
        }
        // A non-empty signature launches EsscSDK on the Biap password URL, with the signature as
        // its query string. An empty one only hides the dialog. Failures show a toast and log like
        // the other calls, and also hide the dialog.
        operation.getSign("5", "1", eCardSignDto, new NCallback<String>(this, String.class) {
            @Override
            public void onSuccess(int statusCode, List<Header> headers, String entity) {
                if (loadingDialog != null && loadingDialog.isShow()) {
                    loadingDialog.hideLoading();
                }
                if (StrUtil.isNotEmpty(entity)) {
                    EsscSDK.getInstance().startSdk(HomeActivity.this,
                            Biap.getInstance().getPwdValidate() + "?" + entity, new ESSCCallBack() {
                                @Override
                                public void onESSCResult(String result) {
                                    // The SDK result is parsed as JSON. Only actionType "009"
                                    // closes the SDK and opens the target page; other results are
                                    // not acted on here.
                                    JSONObject jsonObject = JSONObject.parseObject(result);
                                    String actionType = jsonObject.getString("actionType");
                                    String busiSeq = jsonObject.getString("busiSeq");
                                    if ("009".equals(actionType)) {
                                        EsscSDK.getInstance().closeSDK();
                                        AppSiWebViewActivity.startJ2CActivity(HomeActivity.this, eventContent, title, false);
                                    }
                                }
                            });
                }
            }

            @Override
            public void onFailure(int statusCode, List<Header> headers, int errorCode, String reason, Throwable e) {
                if (errorCode > -10 && errorCode < 10) {
                    if (StrUtil.isNotEmpty(reason)) {
                        Toast.makeText(HomeActivity.this, reason, Toast.LENGTH_LONG).show();
                    }
                }
                LogUtil.e(HomeActivity.class, reason);
                if (loadingDialog != null && loadingDialog.isShow()) {
                    loadingDialog.hideLoading();
                }
            }
        });
    }

    /**
     * Stores the target in the pwd fields on every call, then shows the shared dialog with the
     * soft keyboard requested visible.
     */
    private void showGridPwd(final String eventContent, final String title, final PersonInfoEntity personInfoEntity) {
        // 显示输入密码键盘对话框
        pwdEventContent = eventContent;
        pwdTitle = title;
        pwdPersonInfo = personInfoEntity;
        if (dialogPassword == null) {
            // The dialog is built once. Its listeners read eventContent, title and person from
            // the latest call, and later calls only show it again.
            dialogPassword = new Dialog(this, R.style.no_title_dialog_bg);
            dialogPassword.setCanceledOnTouchOutside(false);
            DisplayMetrics dm = this.getResources().getDisplayMetrics();
            Window dialogWindow = dialogPassword.getWindow();
            WindowManager.LayoutParams dialogParams = dialogWindow.getAttributes();
            // The dialog is 80 percent of the display width. For 1080 px that is 864.
            dialogParams.width = (int) (dm.widthPixels * 0.8);
            dialogParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialogParams.alpha = 1.0f; // 透明度
            dialogParams.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(dialogParams);
            dialogPassword.setContentView(R.layout.view_dialog_verify_gridpwd);
            final GridPasswordView gridPwdView = dialogPassword.findViewById(R.id.gridPwdView);
            gridPwdView.setPasswordType(PasswordType.NUMBER);
            gridPwdView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
                @Override
                public void onTextChanged(String psw) {
                    // At six digits the dialog is dismissed first, which clears the grid in
                    // onDismiss, and only then is the password verified. psw was already captured,
                    // so clearing the grid does not change it.
                    if (psw.length() == 6) {
                        //验证密码并打开链接
                        dialogPassword.dismiss();
                        verifyPwdAndOpen(pwdEventContent, pwdTitle, pwdPersonInfo, psw);
                    }
                }

                @Override
                public void onInputFinish(String psw) {
                }
            });

            ImageView ivClose = dialogPassword.findViewById(R.id.imageViewClose);
            ivClose.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialogPassword.dismiss();
                }
            });
            // On any dismissal, whether from the close icon or after six digits, the keyboard is
            // hidden at once and again after 200 ms. The grid is cleared so the next show starts
            // empty.
            dialogPassword.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    hideInputMethod();
                    gridPwdView.clearPassword();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hideInputMethod();
                        }
                    }, 200);
                }
            });
        }
        dialogPassword.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialogPassword.show();
    }

    /**
     * Encrypts the PIN with PasswordUtil.encryptByRSA before sending it with cookies, and the
     * loading dialog covers the call. A null or false answer counts as a wrong password and shows
     * a fixed toast. Only true opens the page through startJ2CActivity.
     */
    private void verifyPwdAndOpen(final String eventContent, final String title, final PersonInfoEntity personInfo, String psw) {
        final PersistentCookieStore cookieStore = new PersistentCookieStore(this);
        InsuranceNetOperate operation = new NRestAdapter<>(
                this, HttpHelper.loadBaseHttpUrl(this), InsuranceNetOperate.class)
                .setCookie(cookieStore).create();
        if (operation == null) {
            return;
        }
        if (loadingDialog != null && !loadingDialog.isShow()) {
            loadingDialog.showLoading(null);
        }
        psw = PasswordUtil.encryptByRSA(psw);
        operation.verifyPwd(psw, new NCallback<Boolean>(
                this, new TypeReference<Boolean>() {
        }) {
            @Override
            public void onSuccess(int statusCode, List<Header> headers, Boolean verified) {
                if (loadingDialog != null && loadingDialog.isShow()) {
                    loadingDialog.hideLoading();
                }
                if (verified != null && verified) {
                    //要打开的H5链接
                    AppSiWebViewActivity.startJ2CActivity(HomeActivity.this, eventContent, title, false);
                } else {
                    Toast.makeText(HomeActivity.this, "医保电子凭证密码错误，请重试", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(int statusCode, List<Header> headers, int errorCode, String reason, Throwable e) {
                if (errorCode > -10 && errorCode < 10) {
                    if (StrUtil.isNotEmpty(reason)) {
                        Toast.makeText(HomeActivity.this, reason, Toast.LENGTH_LONG).show();
                    }
                }
                LogUtil.e(HomeActivity.class.getSimpleName(), reason);
                if (loadingDialog != null && loadingDialog.isShow()) {
                    loadingDialog.hideLoading();
                }
            }
        });
    }

}
