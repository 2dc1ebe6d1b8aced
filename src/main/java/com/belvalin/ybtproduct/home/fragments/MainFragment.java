/*
 * Runs the home tab: a looping banner, a paged entry menu, three fixed entry grids, an expandable
 * list of all city services, a flipping news strip, a scrolling notice and a voice wake-up dialog.
 * onCreateView finds the views, fills the fixed lists, starts background builders and attaches
 * listeners. It then has HomeActivity load home data and, 300 ms later, loads services, enabled
 * medical functions and news. Callbacks write into shared lists such as totalEntryList, groupList,
 * funcEnableList and bannerList before notifying the matching adapter. Pull-to-refresh, a picked
 * or temporary city and a matched location all go through refreshBySwitchCity. Every cast of
 * getActivity() assumes a HomeActivity host.
 */
package com.belvalin.ybtproduct.home.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.david.gradientuilibrary.GradientIconView;
import com.david.gradientuilibrary.GradientTextView;
import com.fasterxml.jackson.core.type.TypeReference;
import com.quarotra.demo.tempbdwakeup.core.exception.BdspeechException;
import com.quarotra.demo.tempbdwakeup.manager.IBdSpeechStatusListener;
import com.quarotra.demo.tempbdwakeup.manager.IBdSpeechWakeupListener;
import com.quarotra.demo.tempbdwakeup.manager.WBdSpeechManager;
import com.belvalin.ybtproduct.R;
import com.belvalin.ybtproduct.base.http.HttpHelper;
import com.belvalin.ybtproduct.base.lbs.base.BaseLocation;
import com.belvalin.ybtproduct.base.lbs.base.LocationResultListener;
import com.belvalin.ybtproduct.base.lbs.bd.NBDLocation;
import com.belvalin.ybtproduct.base.lbs.data.LocationData;
import com.belvalin.ybtproduct.base.net.NCallback;
import com.belvalin.ybtproduct.base.net.NRestAdapter;
import com.belvalin.ybtproduct.base.ui.ObservableScrollView;
import com.belvalin.ybtproduct.base.ui.PromptDialog;
import com.belvalin.ybtproduct.base.ui.expandablerecyclerview.ExpandableAdapter;
import com.belvalin.ybtproduct.base.utils.LogUtil;
import com.belvalin.ybtproduct.base.utils.NetworkUtil;
import com.belvalin.ybtproduct.base.utils.StrUtil;
import com.belvalin.ybtproduct.base.utils.ToastUtil;
import com.belvalin.ybtproduct.city.RegionSelectActivity;
import com.belvalin.ybtproduct.city.data.AreaEntity;
import com.belvalin.ybtproduct.city.utils.CityListAgent;
import com.belvalin.ybtproduct.city.utils.CityUtils;
import com.belvalin.ybtproduct.citydirect.CityDirectWebviewActivity;
import com.belvalin.ybtproduct.core.helper.AppGlobalHelper;
import com.belvalin.ybtproduct.core.net.cookie.PersistentCookieStore;
import com.belvalin.ybtproduct.core.ui.activity.v4.SiHomeFragment;
import com.belvalin.ybtproduct.core.ui.view.AutoScrollTextView;
import com.belvalin.ybtproduct.core.ui.view.swipetoload.header.TwitterRefreshHeaderView;
import com.belvalin.ybtproduct.epay.util.EpayUtil;
import com.belvalin.ybtproduct.function.account.LoginAgent;
import com.belvalin.ybtproduct.function.account.LoginManager;
import com.belvalin.ybtproduct.function.account.LoginModel;
import com.belvalin.ybtproduct.function.main.ComBannerEntity;
import com.belvalin.ybtproduct.home.HomeActivity;
import com.belvalin.ybtproduct.home.SiNewsActivity;
import com.belvalin.ybtproduct.home.adapter.HomeEntryGridViewAdapter;
import com.belvalin.ybtproduct.home.adapter.HomeEntryGridViewAdapterFlat;
import com.belvalin.ybtproduct.home.adapter.HomeEntryGridViewAdapterSingle;
import com.belvalin.ybtproduct.home.adapter.HomeMenuGridViewAdapter;
import com.belvalin.ybtproduct.home.adapter.HomeMenuViewPagerAdapter;
import com.belvalin.ybtproduct.home.adapter.MainBannerAdapter;
import com.belvalin.ybtproduct.home.adapter.MainExpandableGroupAdapter;
import com.belvalin.ybtproduct.home.data.ComEbDynamicEntity;
import com.belvalin.ybtproduct.home.data.ComServiceEntity;
import com.belvalin.ybtproduct.home.data.GetComNoticeResponse;
import com.belvalin.ybtproduct.home.data.HomePageResponseDto;
import com.belvalin.ybtproduct.home.data.MainEntryModel;
import com.belvalin.ybtproduct.home.data.ServiceGroup;
import com.belvalin.ybtproduct.home.utils.ServiceUtil;
import com.belvalin.ybtproduct.insurance.data.PersonInfoEntity;
import com.belvalin.ybtproduct.insurance.utils.DefaultInsuranceAgent;
import com.belvalin.ybtproduct.insurance.utils.InsuranceUtils;
import com.belvalin.ybtproduct.insurance.utils.NeedAuthAgent;
import com.belvalin.ybtproduct.jtcweb.subs.activity.AppSiWebViewActivity;
import com.belvalin.ybtproduct.main.AdContentActivity;
import com.belvalin.ybtproduct.message.MessageCategoryListActivity;
import com.belvalin.ybtproduct.provincedirect.ProvinceDirectWebviewActivity;
import com.belvalin.ybtproduct.voice.DisAsrDialog;
import com.belvalin.ybtproduct.voice.data.WakeupRequest;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import retrofit.client.Header;

/**
 * Extends SiHomeFragment: onCreateView sets its isInit and isLoad flags, and lazyLoad overrides
 * its hook. Each call that casts getActivity() to HomeActivity requires that host and fails with a
 * ClassCastException under any other activity.
 */
public class MainFragment extends SiHomeFragment {

    /**
     * Request code for the region picker started from the toolbar location label. onActivityResult
     * only acts on results that carry this code together with RESULT_OK.
     */
    public static final int REQUEST_SELECT_REGION = 33;

    private View mView;

    /**
     * Four fixed medical entries built in initData. updateMedicalColumn rewrites them in place by
     * index 0 to 3, so the order of the adds in initData must stay register, hospital, balance,
     * prescription.
     */
    private List<MainEntryModel> dealEntryList;
    /**
     * Per-service enabled flags from loadFuncEnable. It is created once in initData and only
     * cleared and refilled, so callbacks never see a null list.
     */
    private List<ComServiceEntity> funcEnableList;
    private CityListAgent cityListAgent;
    /**
     * City list fetched by checkCurrentCity when no city is saved. getCurrentLocation loops over
     * it to match the located city, so it must be filled before a location result arrives.
     */
    private List<AreaEntity> cityList;
    /**
     * Location client kept in a field so both result callbacks can call finishLocation on the same
     * instance.
     */
    private BaseLocation location;

    private SwipeToLoadLayout swipeLoadView;
    private TwitterRefreshHeaderView twitterRefreshHeaderView;
    private ObservableScrollView observableScrollView;

    private Banner banner;
    private MainBannerAdapter bannerAdapter;
    /**
     * Slides handed to the banner: local slide keys first, then the server banners. initBanner
     * builds the adapter over this very list, and generateEpaySlider clears and refills it on
     * every rebuild.
     */
    private List<ComBannerEntity> bannerList = new ArrayList<>();
    /**
     * Server banners kept between rebuilds. initMain only replaces its contents for guests, and
     * both refresh methods append it after their local slides.
     */
    private List<ComBannerEntity> bannerListNet = new ArrayList<>();
    private LinearLayout menuIndicator;
    private ViewPager viewPagerMenu, viewPagerIns, viewPagerDeal, viewPagerMulti;
    private RelativeLayout layoutHeaderDeal, frameLayoutAd, layoutHeaderIns, layoutHeaderMulti;
    private List<MainEntryModel> menuModelList, insEntryList, multiEntryList;
    private List<MainEntryModel> totalEntryList;
    private List<ServiceGroup> groupList;
    private List<GridView> menuGridViewList;
    private List<GridView> insGridViewList;
    private List<GridView> dealGridViewList;
    private List<GridView> multiGridViewList;
    private LinearLayout layoutNews;
    private ViewFlipper viewFlipperNews;
    private ImageView imageViewMultiSearch;
    /**
     * Index in HomeActivity's news list of the title most recently added to the flipper. setView
     * advances it with wrap-around.
     */
    private int currNewsPos;
    private RelativeLayout layoutReadme;
    private ImageView imageViewReadme;
    private AutoScrollTextView textViewReadme;
    private RelativeLayout layoutSC0;
    private RelativeLayout layoutSC1;
    private RelativeLayout layoutSC2;
    private RelativeLayout layoutSC3;
    private ImageView imageViewIcon1Under;
    private RelativeLayout layoutRecycler;
    private RecyclerView recyclerView;
    private ExpandableAdapter adapter;
    private ImageView imageViewProvinceDirect;
    private ImageView imageViewCityDirect;
    private ImageView toolbarMsgBadge;
    private RelativeLayout toolbarHomeLayout;
    private TextView toolbarHomeLoc;
    private ImageView toolbarHomeMsg;
    private ImageView toolbarHomeScan;
    private Toolbar toolbar;
    private int moveHeight;

    /**
     * Menu entries per ViewPager page. MainInitAsyncTask pads to whole pages of this size and
     * passes it, with each page index, to HomeMenuGridViewAdapter.
     */
    private final int menuPageSize = 8;
    private int menuPageCount;
    /**
     * Page whose indicator dot is blue. initMenus resets it to 0 to match the first dot painted
     * blue, and the page change listener keeps it in step.
     */
    private int menuPageCurrentPageIndex = 0;
    /**
     * Page sizes for the query, medical and multi grids. They are only used to compute how many
     * blank models the builders append.
     */
    private final int insPageSize = 2;
    private final int dealPageSize = 2;
    private final int multiPageSize = 2;

    private LayoutInflater inflater;

    private HomeEntryGridViewAdapterSingle medicalColAdapter;
    /**
     * Event types that updateMedicalColumn gives dealEntryList entries 0 to 3, index for index,
     * when their service is enabled.
     */
    private String[] medicalColTypes = new String[]{"3td", "3td", "3td", "3t"};

    /**
     * Created in initEvent on the main thread, so handling runs there. The TimerTask posts from
     * the Timer's own thread, and this handler turns those posts into view changes through
     * moveNext.
     */
    private Handler handlerNews;
    private Timer timerNews;
    private TimerTask timerTaskNews;

    private TextView tv_asr_dis;
    /**
     * Only one recognition dialog is kept. A new wake-up dismisses the open one before the field
     * is replaced, and the speech callbacks read this field when they close it.
     */
    private DisAsrDialog disAsrDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without attaching, as a fragment view must. initView runs first because
        // initData's builders and initEvent's listeners both use the views it finds.
        mView = inflater.inflate(R.layout.fragment_home_main, container, false);
        initView();
        initData();
        initEvent();
        isInit = true;
        // HomeActivity loads the home data, and the login state picks which of its two loaders
        // runs.
        if (LoginModel.hasLogin()) {
            ((HomeActivity) getActivity()).loadHomeDatas(true);
        } else {
            ((HomeActivity) getActivity()).loadHomeDatasWithoutLogin(true);
        }
        // Runs 300 ms later on the main thread. The callbacks clear and fill totalEntryList,
        // groupList and funcEnableList, which initData has already created.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadServiceTotalFunc();
                loadServiceFuncEnable();
                ((HomeActivity) getActivity()).loadNews();
            }
        }, 300);
        isLoad = true;
        return mView;
    }

    @Override
    protected void initView() {
        // Finds every view the fragment uses later. The async builders and listeners read these
        // fields, so initView must finish before initData and initEvent run.
        swipeLoadView = (SwipeToLoadLayout) mView.findViewById(R.id.swipeLoadView);
        twitterRefreshHeaderView = (TwitterRefreshHeaderView) mView.findViewById(R.id.swipe_refresh_header);
        observableScrollView = (ObservableScrollView) mView.findViewById(R.id.swipe_target);
        banner = (Banner) mView.findViewById(R.id.banner);
        initBanner();
        menuIndicator = (LinearLayout) mView.findViewById(R.id.menu_indicator);
        viewPagerMenu = (ViewPager) mView.findViewById(R.id.viewPagerMenu);
        frameLayoutAd = (RelativeLayout) mView.findViewById(R.id.frameLayoutAd);
        layoutNews = (LinearLayout) mView.findViewById(R.id.layoutNews);
        viewFlipperNews = (ViewFlipper) mView.findViewById(R.id.viewFlipperNews);
        layoutHeaderIns = (RelativeLayout) mView.findViewById(R.id.layoutHeaderIns);
        viewPagerIns = (ViewPager) mView.findViewById(R.id.viewPagerIns);
        layoutHeaderDeal = (RelativeLayout) mView.findViewById(R.id.layoutHeaderDeal);
        viewPagerDeal = (ViewPager) mView.findViewById(R.id.viewPagerDeal);
        layoutHeaderMulti = (RelativeLayout) mView.findViewById(R.id.layoutHeaderMulti);
        viewPagerMulti = (ViewPager) mView.findViewById(R.id.viewPagerMulti);
        imageViewMultiSearch = (ImageView) mView.findViewById(R.id.imageViewMultiSearch);
        toolbar = (Toolbar) mView.findViewById(R.id.toolbar);
        toolbarHomeLayout = (RelativeLayout) mView.findViewById(R.id.toolbarHomeLayout);
        toolbarHomeLoc = (TextView) mView.findViewById(R.id.toolbarHomeLoc);
        toolbarHomeMsg = (ImageView) mView.findViewById(R.id.toolbarHomeMsg);
        toolbarHomeScan = (ImageView) mView.findViewById(R.id.toolbarHomeScan);
        toolbarMsgBadge = (ImageView) mView.findViewById(R.id.toolbarMsgBadge);
        layoutReadme = (RelativeLayout) mView.findViewById(R.id.layoutReadme);
        imageViewReadme = (ImageView) mView.findViewById(R.id.imageViewReadme);
        textViewReadme = (AutoScrollTextView) mView.findViewById(R.id.textViewReadme);
        layoutSC0 = (RelativeLayout) mView.findViewById(R.id.layoutSC0);
        layoutSC1 = (RelativeLayout) mView.findViewById(R.id.layoutSC1);
        layoutSC2 = (RelativeLayout) mView.findViewById(R.id.layoutSC2);
        layoutSC3 = (RelativeLayout) mView.findViewById(R.id.layoutSC3);
        imageViewIcon1Under = (ImageView) mView.findViewById(R.id.imageViewIcon1Under);
        layoutRecycler = (RelativeLayout) mView.findViewById(R.id.layoutRecycler);
        recyclerView = (RecyclerView) mView.findViewById(R.id.recyclerView);
        imageViewProvinceDirect = (ImageView) mView.findViewById(R.id.imageViewProvinceDirect);
        imageViewCityDirect = (ImageView) mView.findViewById(R.id.imageViewCityDirect);
        // Inflater used by the builders' onPostExecute to inflate grid pages and menu dots.
        inflater = LayoutInflater.from(getActivity());
        // Only pull-to-refresh is used; loading more at the bottom is switched off.
        swipeLoadView.setLoadMoreEnabled(false);
        swipeLoadView.setRefreshEnabled(true);
    }

    private void initBanner() {
        // Auto-loops with 18000 ms per slide and a 500 ms slide animation, and the user can still
        // swipe.
        banner.isAutoLoop(true);
        banner.setLoopTime(18000);
        banner.setScrollTime(500);
        banner.setUserInputEnabled(true);
        // The adapter holds bannerList itself, so the later setDatas calls hand the banner the
        // same list object that was cleared and refilled.
        bannerAdapter = new MainBannerAdapter(getActivity(), bannerList);
        // Registering the fragment as a lifecycle observer ties the banner's looping to the
        // fragment's lifecycle. The circle indicator shows the slide position.
        banner.setAdapter(bannerAdapter).addBannerLifecycleObserver(this).setIndicator(new CircleIndicator(getActivity()));
    }

    @Override
    protected void initData() {
        // Deferred by 100 ms. checkCurrentCity either shows the saved city name or starts fetching
        // the city list.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                checkCurrentCity();
            }
        }, 100);

        // Created before any loader can call back, because the callbacks clear and fill these
        // lists rather than assigning new ones.
        totalEntryList = new ArrayList<>();
        groupList = new ArrayList<>();
        funcEnableList = new ArrayList<>();

        // Each medical entry starts with its icon ending in u and an event type that
        // updateMedicalColumn replaces once the enabled flags arrive. The {0} and {1} placeholders
        // in the addresses are left unfilled here.
        dealEntryList = new ArrayList<>();
        // The literal comparison always holds, so each address is built from the ybj_url_base
        // resource.
        dealEntryList.add(new MainEntryModel(getActivity(), getString(R.string.main_entry_deal_0), getString(R.string.main_entry_deal_desc_0),
                "1008u", getString(R.string.main_title_deal),
                "stable".equals("stable") ? getString(R.string.ybj_url_base) + "/mms/hsa-mms-ui/#/hospital-department-list?chnl=APP&chnlToken={0}&areaCode={1}" :
                        "https://ybj.jszwfw.gov.cn/mmc/hsa-mms-ui/mms/hsa-mms-ui/#/hospital-department-list?chnl=APP&chnlToken={0}&areaCode={1}", "", 1));
        dealEntryList.add(new MainEntryModel(getActivity(), getString(R.string.main_entry_deal_1), getString(R.string.main_entry_deal_desc_1),
                "1009u", getString(R.string.main_title_deal),
                "stable".equals("stable") ? getString(R.string.ybj_url_base) + "/mms/hsa-hlwyy-ui/#/?chnl=APP&chnlToken={0}&areaCode={1}" :
                        "https://ybj.jszwfw.gov.cn/mmc/hsa-mms-ui/hlwyy/#/?chnl=APP&chnlToken={0}&areaCode={1}", "", 2));
        dealEntryList.add(new MainEntryModel(getActivity(), getString(R.string.main_entry_deal_2), getString(R.string.main_entry_deal_desc_2),
                "1010u", getString(R.string.main_title_deal),
                "stable".equals("stable") ? getString(R.string.ybj_url_base) + "/mms/hsa-mms-ui/#/payment?chnl=APP&chnlToken={0}&areaCode={1}" :
                        "https://ybj.jszwfw.gov.cn/mmc/hsa-mms-ui/mms/hsa-mms-ui/#/payment?chnl=APP&chnlToken={0}&areaCode={1}", "", 3));
        // The fourth entry ends in a bare token= parameter instead of the two placeholders, and
        // has no alternative address.
        dealEntryList.add(new MainEntryModel(getActivity(), getString(R.string.main_entry_deal_3), getString(R.string.main_entry_deal_desc_3),
                "1011u", getString(R.string.main_title_deal), getString(R.string.ybj_url_base) + "/pcs-mag/pcs/pcs-manage/pcs/manage/pcsAppH5/#/init?token=", "", 4));

        // The menu comes from HomeActivity's diy list or from the server. The other three grids
        // are built from fixed entries on background tasks.
        initMenus();
        initHolderIns();
        initHolderDeal();
        initHolderMulti();
    }

    @Override
    @SuppressLint("HandlerLeak")
    protected void initEvent() {
        // The adapter shares groupList. generateGroupList fills that list later, and the adapter
        // is only notified after that.
        adapter = new MainExpandableGroupAdapter(getActivity(), groupList, layoutRecycler);
        // Four columns per row, scrolling vertically.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(false);
        // With nested scrolling off, the enclosing scroll view moves this list together with the
        // rest of the page.
        recyclerView.setNestedScrollingEnabled(false);

        // Pull-to-refresh reloads the current city without switching it. With false, only empty
        // grids are rebuilt and the menu is kept when it already has pages.
        swipeLoadView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshBySwitchCity(false);
            }
        });

        // The picked region comes back through onActivityResult with REQUEST_SELECT_REGION.
        toolbarHomeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), RegionSelectActivity.class);
                startActivityForResult(intent, REQUEST_SELECT_REGION);
            }
        });

        toolbarHomeMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The message list is opened from inside a LoginAgent handed to LoginManager.run,
                // not directly.
                LoginManager.run(getActivity(), new LoginAgent() {
                    @Override
                    public void execute() {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), MessageCategoryListActivity.class);
                        getActivity().startActivity(intent);
                    }
                });
            }
        });
        // The scan icon sends the same event pair ("1", "7") to HomeActivity.executeFunc as the
        // second shortcut below.
        toolbarHomeScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((HomeActivity) getActivity()).executeFunc("1", "7", "");
            }
        });

        layoutSC0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomeActivity) getActivity()).executeFunc("1", "11", "");
            }
        });

        layoutSC1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sends event type 3td, the type that updateMedicalColumn gives enabled medical
                // entries. The address still holds the {0} and {1} placeholders, and the resource
                // title is attached.
                if ("stable".equals("stable")) {
                    ((HomeActivity) getActivity()).executeFunc("3td",
                            getString(R.string.ybj_url_base) + "/mms/hsa-mms-ui/#/?chnl=APP&chnlToken={0}&areaCode={1}",
                            getString(R.string.main_sc_title_1));
                } else {
                    ((HomeActivity) getActivity()).executeFunc("3td",
                            "https://ybj.jszwfw.gov.cn/mmc/hsa-mms-ui/mms/hsa-mms-ui/#/home?chnl=APP&chnlToken={0}&areaCode={1}",
                            getString(R.string.main_sc_title_1));
                }
            }
        });

        layoutSC2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomeActivity) getActivity()).executeFunc("1", "7", "");
            }
        });

        layoutSC3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomeActivity) getActivity()).executeFunc("1", "12", "");
            }
        });

        imageViewProvinceDirect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This agent is built with argument 1, unlike the other LoginAgents here. Its body
                // opens the province page with the address from province_direct_home_url.
                LoginManager.run(getActivity(), new LoginAgent(1) {
                    @Override
                    public void execute() {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), ProvinceDirectWebviewActivity.class);
                        if ("stable".equals("stable")) {
                            intent.putExtra("HOME_PAGE_HTML", getString(R.string.province_direct_home_url));
                        } else {
                            intent.putExtra("HOME_PAGE_HTML", "http://203.0.113.11:10082/app-web/jiangsu-sy/index.html#/home");
                        }
                        startActivity(intent);
                    }
                });
            }
        });

        imageViewCityDirect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The literal comparison always holds, so tapping the city area only shows a
                // not-open toast with the saved city name. Signed-in users reach the toast through
                // LoginManager.run, and guests get it directly.
                if ("stable".equals("stable")) {
                    if (LoginModel.hasLogin()) {
                        LoginManager.run(getActivity(), new LoginAgent() {
                            @Override
                            public void execute() {
                                ToastUtil.showShort(getActivity(),
                                        MessageFormat.format(getString(R.string.main_title_not_open), CityUtils.getCityName(getActivity())));
                            }
                        });
                    } else {
                        ToastUtil.showShort(getActivity(),
                                MessageFormat.format(getString(R.string.main_title_not_open), CityUtils.getCityName(getActivity())));
                    }
                } else {
                    LoginManager.run(getActivity(), new LoginAgent() {
                        @Override
                        public void execute() {
                            new NeedAuthAgent(getActivity()) {
                                @Override
                                protected void onNeedAuth(PersonInfoEntity data) {
                                    new EpayUtil(getActivity(), data).startEpay();
                                }

                                @Override
                                protected void onPassCheck(PersonInfoEntity data) {
                                    Intent intent = new Intent();
                                    intent.setClass(getActivity(), CityDirectWebviewActivity.class);
                                    intent.putExtra("HOME_PAGE_HTML", new StringBuilder(HttpHelper.loadBaseHttpUrl(getActivity())).append("stable".equals("stable") ? "/yibaoyun/appzqfw/qszq" : "/yibaoyun/test/appzqfw/qszq").toString());
                                    intent.putExtra("HOME_PAGE_TITLE", "设区市专区");
                                    startActivity(intent);
                                }
                            }.check();
                        }
                    });
                }
            }
        });

        // Tapping anywhere on the news strip opens the full news screen, whichever title is shown.
        layoutNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SiNewsActivity.class);
                getActivity().startActivity(intent);
            }
        });

        handlerNews = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Only what == 1 is handled. initNews removes pending messages with the same code
                // when the news list becomes empty.
                if (msg.what == 1) {
                    moveNext();
                }
            }
        };

        imageViewMultiSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Search opens a web page under the base from loadCmclHttpUrl, titled 搜索.
                AppSiWebViewActivity.startJ2CActivity(getActivity(),
                        HttpHelper.loadCmclHttpUrl(getActivity()) + "/hudong/view/zonghelan.html",
                        "搜索",
                        false
                );
            }
        });
    }

    /**
     * Reloads everything that depends on the selected city. isSwitch is true after a city change
     * and false for pull-to-refresh.
     */
    private void refreshBySwitchCity(boolean isSwitch) {

        // The banner adapter is only refreshed for a signed-in user with authenticated insurance;
        // see reloadEpayData.
        reloadEpayData();
        ((HomeActivity) getActivity()).loadNews();
        loadServiceTotalFunc();
        loadServiceFuncEnable();

        // A switch reloads the new city's home page (banners) and menu.
        if (isSwitch) {
            ((HomeActivity) getActivity()).reloadHomeDatas();
        }
        // 菜单
        if (isSwitch || menuModelList == null || menuModelList.isEmpty() || menuGridViewList == null || menuGridViewList.isEmpty()) {
            // Menu entries are requested per city id, so a switch rebuilds the menu even when it
            // already has pages. Without a switch, only a missing or empty menu is rebuilt.
            initMenus();
        }

        // The query, medical and multi grids come from fixed entries, so they are only rebuilt
        // when their entries or grid pages are missing.
        if (insEntryList == null || insEntryList.isEmpty() || insGridViewList == null || insGridViewList.isEmpty()) {
            initHolderIns();
        }

        // 就医
        if (dealEntryList == null || dealEntryList.isEmpty() || dealGridViewList == null || dealGridViewList.isEmpty()) {
            initHolderDeal();
        }

        if (multiEntryList == null || multiEntryList.isEmpty() || multiGridViewList == null || multiGridViewList.isEmpty()) {
            initHolderMulti();
        }

        // The spinner stops right away. The reloads above finish later in their own callbacks.
        if (swipeLoadView != null) {
            swipeLoadView.setRefreshing(false);
        }
    }

    /**
     * Rebuilds the paged menu. Old pages and indicator dots are removed first so a rebuild does
     * not add to them, and the selected page goes back to 0.
     */
    public void initMenus() {
        if (viewPagerMenu != null) {
            viewPagerMenu.removeAllViews();
        }
        if (menuIndicator != null) {
            menuIndicator.removeAllViews();
        }
        menuPageCurrentPageIndex = 0;
        // The user's own entries (set in DiyMainEntryActivity) win; otherwise the account's custom
        // entries, or for a guest the city's default entries, come from the server.
        final List<MainEntryModel> diyEntryList = ((HomeActivity) getActivity()).getDiyEntryList();
        // A non-empty list from HomeActivity is used without any request.
        if (diyEntryList != null && !diyEntryList.isEmpty()) {
            new MainInitAsyncTask().execute(diyEntryList);
            return;
        }
        // Signed-in requests carry the persistent cookie store; guest requests go out without
        // cookies.
        HomeActivity.HomeDataFetchUnify api = LoginModel.hasLogin()
                ? new NRestAdapter<>(getActivity(), HttpHelper.loadBaseHttpUrl(getActivity()), HomeActivity.HomeDataFetchUnify.class)
                .setCookie(new PersistentCookieStore(getActivity())).create()
                : new NRestAdapter<>(getActivity(), HttpHelper.loadBaseHttpUrl(getActivity()), HomeActivity.HomeDataFetchUnify.class).create();
        // create() can return null, and then the menu stays empty until the next rebuild.
        if (api == null) {
            return;
        }
        // Falls back to city code 320100, the code that checkCurrentCity saves with the name 南京市,
        // when no city id is saved.
        String cityId = CityUtils.getCityId(getActivity()) != null ? CityUtils.getCityId(getActivity()) : "320100";
        NCallback<List<MainEntryModel>> callback = new NCallback<List<MainEntryModel>>(getActivity(), new TypeReference<List<MainEntryModel>>() {
        }) {
            @Override
            public void onSuccess(int statusCode, List<Header> headerList, List<MainEntryModel> rst) {
                // Nothing is built once the fragment has lost its activity or the body was empty.
                if (rst == null || getActivity() == null) {
                    return;
                }
                // Copies the result into HomeActivity's list in place. The next initMenus then
                // takes the early return and skips the request; guests never fill it.
                if (LoginModel.hasLogin() && diyEntryList != null) {
                    diyEntryList.clear();
                    diyEntryList.addAll(rst);
                }
                new MainInitAsyncTask().execute(rst);
            }

            @Override
            public void onFailure(int statusCode, List<Header> headerList, int errorCode, String message, Throwable throwable) {
                LogUtil.e(MainFragment.class.getSimpleName(), message);
            }
        };
        // Signed-in users get their own entries and guests get the city defaults, both through the
        // same callback.
        if (LoginModel.hasLogin()) {
            api.getDiyEntryList(cityId, callback);
        } else {
            api.getDefaultEntryList(cityId, callback);
        }
    }

    private void initHolderIns() {
        if (viewPagerIns != null) {
            viewPagerIns.removeAllViews();
        }
        // The builder replaces insEntryList and sets a new pager adapter, so the views removed
        // above are not reused.
        new MainInitAsyncTaskIns().execute();
    }

    /**
     * Builds the four insurance query entries in doInBackground and puts them on one grid page in
     * onPostExecute. onPostExecute runs on the main thread, where views may be touched.
     */
    class MainInitAsyncTaskIns extends AsyncTask<Void, Integer, Void> {

        @Override
        protected Void doInBackground(Void... voids) {

            publishProgress(0);

            // A fresh list on each run, so a rebuild replaces the entries instead of adding to
            // them.
            insEntryList = new ArrayList<>();
            insEntryList.add(
                    new MainEntryModel(getActivity(),
                            getString(R.string.main_entry_query_0),
                            getString(R.string.main_entry_query_0),
                            "1000",
                            getString(R.string.main_title_ins),
                            HttpHelper.loadCmclHttpUrl(getActivity()) + "/layout/business/query/person-insured",
                            "3", 1
                    ));
            insEntryList.add(
                    new MainEntryModel(getActivity(),
                            getString(R.string.main_entry_query_1),
                            getString(R.string.main_entry_query_1),
                            "1001",
                            getString(R.string.main_title_ins),
                            HttpHelper.loadCmclHttpUrl(getActivity()) + "/layout/business/query/medicare-account",
                            "3", 2
                    ));
            insEntryList.add(
                    new MainEntryModel(getActivity(),
                            getString(R.string.main_entry_query_2),
                            getString(R.string.main_entry_query_2),
                            "1002",
                            getString(R.string.main_title_ins),
                            HttpHelper.loadCmclHttpUrl(getActivity()) + "/layout/business/query/medical-account-included",
                            "3", 3
                    ));
            insEntryList.add(
                    new MainEntryModel(getActivity(),
                            getString(R.string.main_entry_query_3),
                            getString(R.string.main_entry_query_3),
                            "1003",
                            getString(R.string.main_title_ins),
                            HttpHelper.loadCmclHttpUrl(getActivity()) + "/layout/business/query/medical-consume",
                            "3", 4
                    ));
            // Remainder padding. With four entries and a page size of 2, 4 % 2 is 0, so no blank
            // models are added.
            int mod = insEntryList.size() % insPageSize;
            if (mod > 0) {
                for (int i = 0; i < mod; i++) {
                    insEntryList.add(new MainEntryModel());
                }
            }

            publishProgress(100);

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {

            // All entries go into one GridView, so the pager has a single page whatever the page
            // size.
            insGridViewList = new ArrayList<>();
            GridView gridView = (GridView) inflater.inflate(R.layout.view_home_entry_gridview, viewPagerIns, false);
            gridView.setAdapter(new HomeEntryGridViewAdapterFlat(getActivity(), insEntryList));
            gridView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            insGridViewList.add(gridView);

            viewPagerIns.setAdapter(new HomeMenuViewPagerAdapter(insGridViewList));
        }
    }

    private void initHolderDeal() {
        if (viewPagerDeal != null) {
            viewPagerDeal.removeAllViews();
        }
        // Unlike the other two builders, this one reuses dealEntryList from initData instead of
        // building new entries.
        new MainInitAsyncTaskDeal().execute();
    }

    class MainInitAsyncTaskDeal extends AsyncTask<Void, Integer, Void> {

        @Override
        protected Void doInBackground(Void... voids) {

            publishProgress(0);

            // Pads the shared dealEntryList, so any blanks added here stay for later rebuilds and
            // for updateMedicalColumn. With four entries, 4 % 2 is 0.
            int mod = dealEntryList.size() % dealPageSize;
            if (mod > 0) {
                for (int i = 0; i < mod; i++) {
                    dealEntryList.add(new MainEntryModel());
                }
            }

            publishProgress(100);

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            dealGridViewList = new ArrayList<>();
            GridView gridView = (GridView) inflater.inflate(R.layout.view_home_entry_gridview, viewPagerDeal, false);

            // Kept in a field so updateMedicalColumn can notify it after changing entries in
            // place.
            medicalColAdapter = new HomeEntryGridViewAdapterSingle(getActivity(), dealEntryList);
            gridView.setAdapter(medicalColAdapter);

            gridView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            dealGridViewList.add(gridView);

            viewPagerDeal.setAdapter(new HomeMenuViewPagerAdapter(dealGridViewList));
        }
    }

    private void initHolderMulti() {
        if (viewPagerMulti != null) {
            viewPagerMulti.removeAllViews();
        }
        new MainInitAsyncTaskMulti().execute();
    }

    class MainInitAsyncTaskMulti extends AsyncTask<Void, Integer, Void> {

        @Override
        protected Void doInBackground(Void... voids) {

            publishProgress(0);

            // Two fixed entries, policies and bulletins. Then 2 % 2 is 0, so no blanks are added.
            multiEntryList = new ArrayList<>();
            multiEntryList.add(
                    new MainEntryModel(getActivity(),
                            getString(R.string.main_entry_law),
                            getString(R.string.main_entry_law_desp),
                            "1004",
                            getString(R.string.main_title_multi),
                            HttpHelper.loadCmclHttpUrl(getActivity()) + "/layout/business/query/policies",
                            "3y", 1
                    ));
            multiEntryList.add(
                    new MainEntryModel(getActivity(),
                            getString(R.string.main_entry_notice),
                            getString(R.string.main_entry_notice_desp),
                            "1005",
                            getString(R.string.main_title_multi),
                            HttpHelper.loadCmclHttpUrl(getActivity()) + "/layout/business/query/bulletins",
                            "3y", 2
                    ));
            int mod = multiEntryList.size() % multiPageSize;
            if (mod > 0) {
                for (int i = 0; i < mod; i++) {
                    multiEntryList.add(new MainEntryModel());
                }
            }

            publishProgress(100);

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {

            multiGridViewList = new ArrayList<>();
            GridView gridView = (GridView) inflater.inflate(R.layout.view_home_entry_gridview, viewPagerMulti, false);
            gridView.setAdapter(new HomeEntryGridViewAdapter(getActivity(), multiEntryList, false));
            gridView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            multiGridViewList.add(gridView);

            viewPagerMulti.setAdapter(new HomeMenuViewPagerAdapter(multiGridViewList));
        }
    }

    /**
     * Turns a list of menu entries into padded pages. doInBackground clones and pads.
     * onPostExecute inflates one GridView per page, sizes the pager and wires the page dots.
     */
    class MainInitAsyncTask extends AsyncTask<List<MainEntryModel>, Integer, Void> {

        @Override
        protected Void doInBackground(List<MainEntryModel>... lists) {

            publishProgress(0);

            menuModelList = new ArrayList<>();
            menuModelList.clear();
            int size = lists[0].size();
            for (int i = 0; i < size; i++) {
                // Each entry is cloned, so padding and later changes never touch the caller's
                // list, which may be HomeActivity's diy list.
                menuModelList.add((MainEntryModel) lists[0].get(i).clone());
            }
            // This is ceil(size / 8): 11 entries give 2 pages, 8 give 1 and 0 give 0, and with 0
            // pages no GridView is made.
            menuPageCount = (int) Math.ceil(menuModelList.size() * 1.0 / menuPageSize);
            int mod = 0;
            // Up to four entries are padded to exactly four, one short row. For example, 3 entries
            // get 1 blank and 0 entries get 4. Larger menus are padded to whole pages, so 11
            // entries get 16 - 11 = 5 blanks.
            if (menuModelList.size() <= 4) {
                mod = 4 - menuModelList.size();
            } else {
                // Pads the last page up to a full page.
                mod = menuPageCount * menuPageSize - menuModelList.size();
            }
            if (mod > 0) {
                for (int i = 0; i < mod; i++) {
                    menuModelList.add(new MainEntryModel());
                }
            }

            publishProgress(100);

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            menuGridViewList = new ArrayList<>();
            // Each page gets the whole padded list plus its own index. A dot is inflated for each
            // page only when there is more than one page.
            for (int i = 0; i < menuPageCount; i++) {
                GridView gridView = (GridView) inflater.inflate(R.layout.view_home_menu_gridview, viewPagerMenu, false);
                gridView.setAdapter(new HomeMenuGridViewAdapter(getActivity(), menuModelList, i, menuPageSize));

                menuGridViewList.add(gridView);
                if (menuPageCount > 1) {
                    menuIndicator.addView(inflater.inflate(R.layout.view_home_menu_indicator, null));
                }
            }

            ViewGroup.LayoutParams params = viewPagerMenu.getLayoutParams();
            // The pager is one row tall for four or fewer entries and two rows otherwise. After
            // padding, the size is 4 or less only when the original count was.
            if (menuModelList.size() <= 4) {
                params.height = (int) (getResources().getDimension(R.dimen.main_menu_item_height));
            } else {
                params.height = (int) (getResources().getDimension(R.dimen.main_menu_item_height) * 2);
            }
            viewPagerMenu.setLayoutParams(params);

            viewPagerMenu.setAdapter(new HomeMenuViewPagerAdapter(menuGridViewList));
            // More than one dot means more than one page. The first dot starts blue to match page
            // 0 and menuPageCurrentPageIndex.
            if (menuIndicator.getChildCount() > 1) {
                menuIndicator.setVisibility(View.VISIBLE);

                View v = menuIndicator.getChildAt(0);
                View imageView = v.findViewById(R.id.imageView);
                imageView.setBackgroundResource(R.drawable.ico_circle_blue);

                viewPagerMenu.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                    @Override
                    public void onPageSelected(int position) {
                        // Turns the previous dot gray and the newly selected dot blue. The null
                        // checks skip positions that have no dot.
                        View v = menuIndicator.getChildAt(menuPageCurrentPageIndex);
                        if (v != null) {
                            View imageView = v.findViewById(R.id.imageView);
                            imageView.setBackgroundResource(R.drawable.ico_circle_gray);
                        }

                        v = menuIndicator.getChildAt(position);
                        if (v != null) {
                            View imageView = v.findViewById(R.id.imageView);
                            imageView.setBackgroundResource(R.drawable.ico_circle_blue);
                        }

                        menuPageCurrentPageIndex = position;
                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
            } else {
                menuIndicator.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Hiding the tab also stops the refresh spinner, so it is not left running while another
        // tab shows.
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            if (swipeLoadView != null) {
                swipeLoadView.setRefreshing(false);
            }
        }
    }

    @Override
    public void onPause() {
        // Both the timer and its task are cancelled and nulled. This lets initNews, called from
        // onResume, start a fresh timer.
        if (timerNews != null) {
            timerNews.cancel();
            timerNews = null;
        }
        if (timerTaskNews != null) {
            timerTaskNews.cancel();
            timerTaskNews = null;
        }
        super.onPause();
        // Errors while stopping wake-up are ignored, so pausing always completes.
        try {
            WBdSpeechManager.getInstance(getActivity()).stopWakup();
        } catch (BdspeechException e) {
        }
    }

    @Override
    public void onResume() {
        if (LoginModel.hasLogin()) {
            // 认证信息变更后重新生成广告
            String uid = AppGlobalHelper.getSharePrefStr(getActivity(), "pd_auth_change");
            // The stored flag holds a user id. It only triggers when that id matches the current
            // user, and it is cleared after one use.
            if (LoginModel.getUserId().equals(uid)) {
                AppGlobalHelper.clearSharePref(getActivity(), "pd_auth_change");
                reloadEpayBanner();
            }
        }
        initNews();
        // A temporary city stored elsewhere is applied once and then cleared, so later resumes do
        // not switch again.
        if (CityUtils.getTempCity(getActivity()) != null) {
            switchLocation(CityUtils.getTempCity(getActivity()));
            CityUtils.clearTempCity(getActivity());
        }
        super.onResume();
        // The wake-up guide shows at most once. The pref is written before the delayed dialog, and
        // only once a city name is known.
        if (StrUtil.isNotEmpty(CityUtils.getCityName(getActivity())) &&
                StrUtil.isEmpty(AppGlobalHelper.getSharePrefStr(getActivity(), "pref_wakeup_guide_show"))) {
            AppGlobalHelper.setSharePref(getActivity(), "pref_wakeup_guide_show", "1");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showWakeupGuide();
                }
            }, 800);
        }
        // While a wake-up setting is stored, every resume has HomeActivity ask for the audio
        // permission.
        if (StrUtil.isNotEmpty(AppGlobalHelper.getSharePrefStr(getActivity(), "pref_wakeup_setting"))) {
            ((HomeActivity) getActivity()).getPermissionAudioWakeup();
        }
    }

    /**
     * Registers a wake-up listener. On wake-up it only acts while HomeActivity shows page 0. It
     * then opens the recognition dialog and starts recognition; interim text is shown and, unless
     * it asks to close, sent to getWakeupFuncs.
     */
    public void wakeupSpeech() {
        WBdSpeechManager.getInstance(getActivity()).startWakup(new IBdSpeechWakeupListener() {
            @Override
            public void onWakeup() {
                if (((HomeActivity) getActivity()).getCurrentPage() == 0) {
                    // 唤醒语音识别接口
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.j2cbdspeech_view_dis_asr_dialog_inner, null, false);
                    // The text view of the newly inflated dialog body is kept in a field, so
                    // getWakeupFuncs can write its failure message there.
                    tv_asr_dis = (TextView) view.findViewById(R.id.tv_asr_dis);
                    // A dialog still open from an earlier wake-up is dismissed before the field
                    // points at the new one.
                    if (disAsrDialog != null && disAsrDialog.isShowing()) {
                        disAsrDialog.dismiss();
                    }

                    disAsrDialog = new DisAsrDialog(getActivity(), true);
                    disAsrDialog.setCancelAction(new DisAsrDialog.CancelAction() {
                        @Override
                        public void cancel() {
                            // Cancelling the dialog also cancels recognition before the dialog is
                            // dismissed.
                            WBdSpeechManager.getInstance(getActivity()).cancel();
                            if (disAsrDialog != null && disAsrDialog.isShowing()) {
                                disAsrDialog.dismiss();
                            }
                        }
                    });
                    disAsrDialog.setTitleTxt("试着对我说");
                    disAsrDialog.setCustomMessage("\"我要查询参保信息\"");
                    disAsrDialog.setView(view);
                    disAsrDialog.show();
                    WBdSpeechManager.getInstance(getActivity()).start(new IBdSpeechStatusListener() {
                        @Override
                        public void onReady() {
                            LogUtil.i("WBdSpeechManager", "bdspeech wake onReady: " + "引擎就绪");
                        }

                        @Override
                        public void onError(String words) {
                            LogUtil.i("WBdSpeechManager", "bdspeech wake onError: " + words);
                        }

                        @Override
                        public void onVolumeChange(int volume) {
                            LogUtil.i("WBdSpeechManager", "bdspeech wake onVolumeChange: " + volume);
                        }

                        @Override
                        public void onTempResult(String words) {
                            LogUtil.i("WBdSpeechManager", "bdspeech wake onTempResult: " + words);
                            // Trims the text and, when it ends with 。, removes every 。. This only
                            // affects the display and the close check; getWakeupFuncs still
                            // receives the raw words.
                            String string = words.trim();
                            if (string.endsWith("。")) {
                                string = string.replaceAll("。", "");
                            }
                            tv_asr_dis.setText(string);
                            // 关闭 or 退出 anywhere in the text closes the dialog and stops
                            // recognition instead of looking up a function.
                            if (string.contains("关闭") || string.contains("退出")) {
                                if (disAsrDialog != null) {
                                    disAsrDialog.dismiss();
                                }
                                try {
                                    WBdSpeechManager.getInstance(getActivity()).stop();
                                } catch (BdspeechException e) {
                                }
                            } else {
                                getWakeupFuncs(words);
                            }
                        }

                        @Override
                        public void onPartialText(String words) {
                            LogUtil.i("WBdSpeechManager", "bdspeech wake onPartialText: " + words);
                            // Partial text is shown as it arrives, without trimming or 。 removal.
                            tv_asr_dis.setText(words);
                        }

                        @Override
                        public void onOver(String words) {
                            LogUtil.i("WBdSpeechManager", "bdspeech wake onOver: " + words);
                        }
                    }, 800);
                }
            }

            @Override
            public void onError(String words) {
                LogUtil.e("WBdSpeechManager", "WBdSpeechManager wake onError: " + words);
            }
        });
    }

    private void showWakeupGuide() {
        // The dialog cannot be cancelled, so the user must pick either confirm, which has
        // HomeActivity request the audio permission, or cancel.
        new MaterialDialog.Builder(getActivity())
                .title(R.string.permission_wakeup_title)
                .content(R.string.permission_wakeup_prompt)
                .positiveText(R.string.action_confirm)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        // 去设置
                        ((HomeActivity) getActivity()).getPermissionAudioWakeup();
                    }
                })
                .negativeText(R.string.action_cancel)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .cancelable(false)
                .show();
    }

    @Override
    protected void lazyLoad() {
        if (LoginModel.hasLogin()) {
            ((HomeActivity) getActivity()).loadHomeDatas(true);
        } else {
            ((HomeActivity) getActivity()).loadHomeDatasWithoutLogin(true);
        }
        loadServiceTotalFunc();
        loadServiceFuncEnable();
        ((HomeActivity) getActivity()).loadNews();
    }

    /**
     * Takes the home data, updating the server banners for guests and the unread badge. It then
     * rebuilds the slides even when homePageDto is null.
     */
    public void initMain(HomePageResponseDto homePageDto, boolean isGuest) {

        if (homePageDto != null) {
            // Compared with List.equals and copied only when different. For signed-in users,
            // bannerListNet keeps whatever it already held.
            if (isGuest && !bannerListNet.equals(homePageDto.getBannerList())) {
                bannerListNet.clear();
                bannerListNet.addAll(homePageDto.getBannerList());
            }
            if (toolbarMsgBadge != null) {
                if (LoginModel.hasLogin()) {
                    // The badge shows for a signed-in user with at least one unread message and is
                    // hidden for guests.
                    toolbarMsgBadge.setVisibility(homePageDto.getUnReadMsgCnt() > 0 ? View.VISIBLE
                            : View.GONE);
                } else {
                    toolbarMsgBadge.setVisibility(View.GONE);
                }
            }
        }
        reloadEpayBanner();
    }

    public void reloadEpayBanner() {
        // Stops the loop before the slides are rebuilt. The new slides are handed over later
        // through a posted setDatas.
        banner.stop();
        generateEpaySlider();
    }

    /**
     * Both refresh methods append to bannerList, so it is cleared first. A signed-in user with
     * cached insurance is resolved at once; without a cache the data is fetched, and an error
     * falls back to the to-apply slides. Guests always get the to-apply slides.
     */
    private void generateEpaySlider() {
        bannerList.clear();
        if (LoginModel.hasLogin()) {
            if (InsuranceUtils.getInsurance(getActivity()) != null) {
                generateEpaySliderReal();
            } else {
                new DefaultInsuranceAgent(getActivity()) {
                    @Override
                    protected void onGetDataSuccess(PersonInfoEntity data) {
                        generateEpaySliderReal();
                    }

                    @Override
                    protected void onGetDataError(int statusCode, List<Header> headerList, int errorCode,
                                                  String message, Throwable throwable) {
                        refreshEpayToApply();
                    }
                }.getData();
            }
        } else {
            refreshEpayToApply();
        }
    }

    private void generateEpaySliderReal() {
        PersonInfoEntity insurance = InsuranceUtils.getInsurance(getActivity());
        // Authenticated insurance gives the three auth slides; missing or unauthenticated
        // insurance gives the two normal ones.
        if (insurance != null && insurance.isAuth()) {
            refreshEpayApplied(insurance);
        } else {
            refreshEpayToApply();
        }
    }

    /**
     * Sets the banner_home background, then two local slide keys followed by the server banners.
     * For example, 3 server banners give 5 slides.
     */
    private void refreshEpayToApply() {
        if (frameLayoutAd != null) {
            frameLayoutAd.setBackgroundResource(R.drawable.banner_home);
        }
        ComBannerEntity slide1 = new ComBannerEntity();
        slide1.setImageUrl("BANNER_LOCAL_NORMAL1");
        bannerList.add(slide1);
        ComBannerEntity slide2 = new ComBannerEntity();
        slide2.setImageUrl("BANNER_LOCAL_NORMAL2");
        bannerList.add(slide2);
        if (bannerListNet != null && bannerListNet.size() > 0) {
            bannerList.addAll(bannerListNet);
        }
        if (banner != null) {
            banner.setStartPosition(1);
            // setDatas is posted, so it runs after the current main-thread work, with bannerList
            // already complete.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    banner.setDatas(bannerList);
                }
            });
        }
    }

    /**
     * Same steps as refreshEpayToApply, but with the banner_home02 background and three local
     * keys, so 3 server banners give 6 slides.
     */
    private void refreshEpayApplied(PersonInfoEntity insurance) {
        if (frameLayoutAd != null) {
            frameLayoutAd.setBackgroundResource(R.drawable.banner_home02);
        }
        ComBannerEntity slide1 = new ComBannerEntity();
        slide1.setImageUrl("BANNER_LOCAL_AUTH1");
        bannerList.add(slide1);
        ComBannerEntity slide2 = new ComBannerEntity();
        slide2.setImageUrl("BANNER_LOCAL_AUTH2");
        bannerList.add(slide2);
        ComBannerEntity slid3 = new ComBannerEntity();
        slid3.setImageUrl("BANNER_LOCAL_AUTH3");
        bannerList.add(slid3);
        if (bannerListNet != null && bannerListNet.size() > 0) {
            bannerList.addAll(bannerListNet);
        }
        if (banner != null) {
            banner.setStartPosition(1);
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    banner.setDatas(bannerList);
                }
            });
        }
    }

    /**
     * Only a signed-in user with authenticated insurance gets the adapter's city refresh; in every
     * other case nothing happens.
     */
    public void reloadEpayData() {
        if (LoginModel.hasLogin()) {
            PersonInfoEntity insurance = InsuranceUtils.getInsurance(getActivity());
            if (insurance != null && insurance.isAuth()) {
                if (bannerAdapter != null) {
                    bannerAdapter.refreshDataBySwitchCity(getActivity());
                }
            }
        }
    }

    /**
     * When HomeActivity has no news, hides the strip and stops the timer and pending messages.
     * Otherwise it shows the strip and makes sure one timer is running.
     */
    public void initNews() {

        if (((HomeActivity) getActivity()).getNewsList().isEmpty()) {
            layoutNews.setVisibility(View.GONE);
            if (handlerNews != null) {
                handlerNews.removeMessages(1);
            }
            if (timerNews != null) {
                timerNews.cancel();
                timerNews = null;
            }
            if (timerTaskNews != null) {
                timerTaskNews.cancel();
                timerTaskNews = null;
            }
        } else {
            layoutNews.setVisibility(View.VISIBLE);
            // A timer that is already running is left alone, so repeated resumes never start a
            // second one.
            if (timerNews != null || timerTaskNews != null) {
                return;
            }
            // Restarts from index 0 each time a new timer is created.
            currNewsPos = 0;
            timerNews = new Timer();
            timerTaskNews = new TimerTask() {
                @Override
                public void run() {
                    Message message = Message.obtain();
                    message.what = 1;
                    handlerNews.sendMessage(message);
                }
            };
            // First run after 0 ms, then every 1000 * 8 = 8000 ms. Each run posts what == 1 to
            // handlerNews.
            timerNews.schedule(timerTaskNews, 0, 1000 * 8);
        }
    }

    private void moveNext() {
        // The next title is added as a new child first, so showNext animates from the current
        // title to it.
        setView(currNewsPos);
        viewFlipperNews.setInAnimation(getActivity(), R.anim.push_bottom_in5);
        viewFlipperNews.setOutAnimation(getActivity(), R.anim.push_top_out5);
        viewFlipperNews.showNext();
    }

    /**
     * Requires a non-empty news list; initNews only starts the timer when the list has items.
     */
    private void setView(int pos) {
        List<ComEbDynamicEntity> newsList = ((HomeActivity) getActivity()).getNewsList();
        View view = getLayoutInflater().inflate(R.layout.view_home_news_item, null);
        TextView textViewContent = (TextView) view.findViewById(R.id.textViewContent);
        // Advances by one with wrap-around. With 3 news and pos 2, pos becomes 3, which is past
        // the end, so index 0 is shown. Starting from 0, the first title shown is index 1 when
        // there are at least two.
        pos++;
        if (pos > newsList.size() - 1) {
            pos = 0;
        }
        textViewContent.setText(newsList.get(pos).getTitle());
        // Keeps the flipper at two children at most by dropping the oldest before appending the
        // new view.
        if (viewFlipperNews.getChildCount() > 1) {
            viewFlipperNews.removeViewAt(0);
        }
        viewFlipperNews.addView(view, viewFlipperNews.getChildCount());
        currNewsPos = pos;
    }

    public void showReadmeByVersion(final GetComNoticeResponse response) {
        // The notice is shown 300 ms later on the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showReadme(response);
            }
        }, 300);
    }

    private void showReadme(final GetComNoticeResponse response) {
        layoutReadme.setVisibility(View.VISIBLE);
        textViewReadme.setText(response.getContent());
        // The scroll view is given the window manager before scrolling starts.
        textViewReadme.init(getActivity().getWindowManager());
        textViewReadme.startScroll();
        // The close icon and a tap on the text both stop the scrolling and hide the bar. A tap
        // also opens AdContentActivity when the notice has a detail URL.
        imageViewReadme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textViewReadme.stopScroll();
                layoutReadme.setVisibility(View.GONE);
            }
        });
        textViewReadme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StrUtil.isNotEmpty(response.getDetailUrl())) {
                    Intent intent = new Intent();
                    intent.putExtra("AdContentUrl", response.getDetailUrl());
                    intent.putExtra("title", response.getTitle());
                    intent.setClass(getActivity(), AdContentActivity.class);
                    startActivity(intent);
                }
                textViewReadme.stopScroll();
                layoutReadme.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Runs the function with the given id from totalEntryList, fetching the list first when it is
     * empty. Fetched entries are stored without ServiceUtil.localService, unlike in
     * loadServiceTotalFunc, and the city id has no fallback.
     */
    private void loadServiceTotalFuncDoById(String funcId) {
        if (totalEntryList != null && totalEntryList.size() > 0) {
            doServerFuncById(funcId);
            return;
        }
        HomeActivity.HomeDataFetchUnify api = new NRestAdapter<>(getActivity(), HttpHelper.loadBaseHttpUrl(getActivity()), HomeActivity.HomeDataFetchUnify.class).create();
        if (api == null) {
            return;
        }
        api.getAllEntryList(CityUtils.getCityId(getActivity()),
                new NCallback<List<MainEntryModel>>(getActivity(), new TypeReference<List<MainEntryModel>>() {
                }) {
                    @Override
                    public void onSuccess(int statusCode, List<Header> headerList, List<MainEntryModel> rst) {
                        if (rst != null) {
                            totalEntryList.clear();
                            totalEntryList.addAll(rst);
                            // The lookup runs only after the list has been filled, so a first call
                            // still finds its entry.
                            doServerFuncById(funcId);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, List<Header> headerList, int errorCode, String message, Throwable throwable) {
                        LogUtil.e(ServiceFragment.class.getSimpleName(), message);
                    }
                });
    }

    /**
     * Executes the first entry whose id equals funcId; with no match, nothing happens. funcId must
     * not be null, since equals is called on it.
     */
    private void doServerFuncById(String funcId) {
        for (MainEntryModel entry : totalEntryList) {
            if (funcId.equals(entry.getId())) {
                ((HomeActivity) getActivity()).executeFunc(entry.getEventType(), entry.getEventContent(), entry.getTitle());
                break;
            }
        }
    }

    private void checkCurrentCity() {
        String cityName = CityUtils.getCityName(getActivity());
        // A saved city name is shown in the toolbar and nothing is fetched.
        if (StrUtil.isNotEmpty(cityName)) {
            if (toolbarHomeLoc != null) {
                toolbarHomeLoc.setText(cityName);
            }
        } else {
            // With no saved city, the list is fetched. A non-null list is stored and has
            // HomeActivity request the location permission. A null list saves 320100 with the name
            // 南京市 at once and tells the user.
            cityListAgent = new CityListAgent(getActivity()) {
                @Override
                protected void onGetDataSuccess(List<AreaEntity> data) {
                    if (data != null) {
                        // A new list on every success, so an earlier list is never added to.
                        cityList = new ArrayList<>();
                        cityList.clear();
                        cityList.addAll(data);
                        // Android获取一次定位权
                        ((HomeActivity) getActivity()).getPermissionLocation();
                    } else {
                        AreaEntity city = new AreaEntity();
                        city.setCode("320100");
                        city.setName("南京市");
                        CityUtils.saveCity(getActivity(), city);
                        toolbarHomeLoc.setText("南京市");
                        showLocationDialog(MessageFormat.format(getActivity().getString(R.string.region_location_tip1), "南京市"));
                    }
                }
            };
            cityListAgent.getData();
        }
    }

    /**
     * 当前城市定位
     */
    public void getCurrentLocation() {

        // Does nothing without a network. Needs cityList to have been filled by checkCurrentCity.
        if (NetworkUtil.isOpenNetwork(getActivity())) {
            location = new NBDLocation(getActivity(), new LocationResultListener() {
                @Override
                public void onLocationSuccess(LocationData data) {
                    int matched = 0;
                    final String locatedCity = data.getCity();
                    for (AreaEntity city : cityList) {
                        // Containment test, where the saved name must contain the located name.
                        // The first city in list order that passes wins.
                        if (city.getName().contains(locatedCity)) {
                            CityUtils.saveCity(getActivity(), city);
                            // A match runs a full city switch, then updates the label and shows
                            // the located-city tip.
                            refreshBySwitchCity(true);
                            toolbarHomeLoc.setText(locatedCity);
                            showLocationDialog(MessageFormat.format(getActivity().getString(R.string.region_location_tip0), locatedCity));
                            matched = 1;
                            break;
                        }
                    }
                    // No match, like a failed location, saves the default city and shows the
                    // fallback tip without calling refreshBySwitchCity.
                    if (matched == 0) {
                        AreaEntity city = new AreaEntity();
                        city.setCode("320100");
                        city.setName("南京市");
                        CityUtils.saveCity(getActivity(), city);
                        toolbarHomeLoc.setText("南京市");
                        showLocationDialog(MessageFormat.format(getActivity().getString(R.string.region_location_tip1), "南京市"));
                    }
                    // finishLocation runs on every path once the result has been handled.
                    location.finishLocation();
                }

                @Override
                public void onLocationFailed() {
                    AreaEntity city = new AreaEntity();
                    city.setCode("320100");
                    city.setName("南京市");
                    CityUtils.saveCity(getActivity(), city);
                    toolbarHomeLoc.setText("南京市");
                    showLocationDialog(MessageFormat.format(getActivity().getString(R.string.region_location_tip1), "南京市"));
                    location.finishLocation();
                }
            });

            location.initLocation();
            // The arguments false, -1 and -1 are passed as given before startLocation.
            location.configLocation(false, -1, -1);
            location.startLocation();
        }
    }

    private void showLocationDialog(String content) {
        // The callback is empty, so closing the prompt does nothing further.
        new PromptDialog(getActivity()) {
            @Override
            protected void dialogCallback() {
            }
        }.showPromptDialog(getActivity().getString(R.string.prompt_alert), content, 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_SELECT_REGION && resultCode == Activity.RESULT_OK) {
            // The label is updated even when the picker did not ask for a refresh.
            AreaEntity areaEntity = (AreaEntity) data.getSerializableExtra("AreaEntity");
            if (areaEntity != null) {
                toolbarHomeLoc.setText(areaEntity.getName());
            }
            // AreaRefresh decides whether a city switch runs. Without it, only the label changes.
            if (data.getBooleanExtra("AreaRefresh", false)) {
                if (LoginModel.hasLogin()) {
                    // The token refresh is posted, so it runs after this call returns, while
                    // refreshBySwitchCity starts at once.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            LoginModel.Instance(getActivity()).refreshBackendToken();
                        }
                    });
                }
                refreshBySwitchCity(true);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Like a picker result that asks for a refresh, but it always switches. A null area still
     * triggers the refresh and only skips the label.
     */
    public void switchLocation(AreaEntity areaEntity) {
        if (areaEntity != null) {
            toolbarHomeLoc.setText(areaEntity.getName());
        }
        if (LoginModel.hasLogin()) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    LoginModel.Instance(getActivity()).refreshBackendToken();
                }
            });
        }
        refreshBySwitchCity(true);
    }

    public void scrollToTop() {
        observableScrollView.scrollTo(0, 0);
    }

    public void scrollToBottom() {
        // Scrolls to the bottom edge of the visible window frame, in pixels, as computed below.
        observableScrollView.scrollTo(0, caculateScreenHeight());
    }

    private int caculateScreenHeight() {
        Rect rect = new Rect();
        // getWindowVisibleDisplayFrame fills rect with the visible part of the window, so
        // rect.bottom excludes the area covered by system bars below it.
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        return rect.bottom;
    }

    /**
     * Loads all services for the city, passes them through ServiceUtil.localService, regroups them
     * and refreshes the expandable list.
     */
    public void loadServiceTotalFunc() {
        HomeActivity.HomeDataFetchUnify api = new NRestAdapter<>(getActivity(), HttpHelper.loadBaseHttpUrl(getActivity()), HomeActivity.HomeDataFetchUnify.class).create();
        if (api == null) {
            return;
        }
        api.getAllEntryList(CityUtils.getCityId(getActivity()) != null ? CityUtils.getCityId(getActivity()) : "320100",
                new NCallback<List<MainEntryModel>>(getActivity(), new TypeReference<List<MainEntryModel>>() {
                }) {
                    @Override
                    public void onSuccess(int statusCode, List<Header> headerList, List<MainEntryModel> rst) {
                        if (rst != null) {
                            totalEntryList.clear();
                            totalEntryList.addAll(ServiceUtil.localService(rst));
                        }
                        // groupList is cleared even when rst is null, so the groups are then
                        // rebuilt from the previous totalEntryList.
                        groupList.clear();
                        generateGroupList(totalEntryList);
                        if (groupList != null) {
                            // Several groups start collapsed; a single group is expanded.
                            if (groupList.size() > 1) {
                                adapter.collapseAllGroup();
                            } else {
                                adapter.expandAllGroup();
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(int statusCode, List<Header> headerList, int errorCode, String message, Throwable throwable) {
                        // Only error codes from -9 to 9 that carry a message are shown as a toast;
                        // every failure is logged.
                        if (errorCode > -10 && errorCode < 10) {
                            if (StrUtil.isNotEmpty(message)) {
                                Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                            }
                        }
                        LogUtil.e(ServiceFragment.class.getSimpleName(), message);
                    }
                });
    }

    /**
     * Groups entries by domains in order of first appearance and stores the group index as each
     * entry's header id. For example, domains A, B, A give group 0 (A, two entries, type 1) and
     * group 1 (B, one entry, type 2). groupList must be empty on entry.
     */
    private void generateGroupList(List<MainEntryModel> list) {

        Map<String, Integer> groupMap = new HashMap<>();

        int order = -1;
        for (MainEntryModel entry : list) {
            String domains = entry.getDomains();
            if (!groupMap.containsKey(domains)) {
                ++order;
                entry.setHeaderId(order);
                groupMap.put(domains, order);
                // Only the first group, order 0, gets type 1; every later group gets type 2.
                ServiceGroup group = new ServiceGroup(domains, order, order == 0 ? 1 : 2);
                group.getSubs().add(entry);
                // Inserting at order is the same as appending, because the list starts empty and
                // order grows by one for each new domain.
                groupList.add(order, group);
            } else {
                entry.setHeaderId(groupMap.get(domains));
                groupList.get(groupMap.get(domains)).addEntryToSubs(entry);
            }
        }
    }

    /**
     * Returns the live list, so a caller sees later clears and refills.
     */
    public List<MainEntryModel> getTotalEntryList() {
        return totalEntryList;
    }

    /**
     * Loads the enabled flags of the medical services for the city. On failure the flags are
     * cleared, so updateMedicalColumn changes no entry.
     */
    public void loadServiceFuncEnable() {
        HomeActivity.HomeDataFetchUnify api = new NRestAdapter<>(getActivity(), HttpHelper.loadBaseHttpUrl(getActivity()), HomeActivity.HomeDataFetchUnify.class).create();
        if (api == null) {
            return;
        }
        api.loadFuncEnable(CityUtils.getCityId(getActivity()) != null ? CityUtils.getCityId(getActivity()) : "320100",
                new NCallback<List<ComServiceEntity>>(getActivity(), new TypeReference<List<ComServiceEntity>>() {
                }) {
                    @Override
                    public void onSuccess(int statusCode, List<Header> headerList, List<ComServiceEntity> rst) {
                        if (rst != null) {
                            funcEnableList.clear();
                            funcEnableList.addAll(rst);
                            updateMedicalColumn();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, List<Header> headerList, int errorCode, String message, Throwable throwable) {
                        funcEnableList.clear();
                        updateMedicalColumn();
                        LogUtil.e(ServiceFragment.class.getSimpleName(), message);
                    }
                });
    }

    /**
     * Maps service names to dealEntryList indexes: register 0, hospital 1, balance 2, prescription
     * 3. An enable of "1" sets the type from medicalColTypes and the icon without u, so an enabled
     * register gives 3td and 1008. Any other value clears the type and uses the u icon; unlisted
     * services change nothing.
     */
    private void updateMedicalColumn() {
        if (funcEnableList != null) {
            for (ComServiceEntity cmc : funcEnableList) {
                if ("register".equals(cmc.getService())) {
                    dealEntryList.get(0).setEventType("1".equals(cmc.getEnable()) ? medicalColTypes[0] : "");
                    dealEntryList.get(0).setIcon("1".equals(cmc.getEnable()) ? "1008" : "1008u");
                } else if ("hospital".equals(cmc.getService())) {
                    dealEntryList.get(1).setEventType("1".equals(cmc.getEnable()) ? medicalColTypes[1] : "");
                    dealEntryList.get(1).setIcon("1".equals(cmc.getEnable()) ? "1009" : "1009u");
                } else if ("balance".equals(cmc.getService())) {
                    dealEntryList.get(2).setEventType("1".equals(cmc.getEnable()) ? medicalColTypes[2] : "");
                    dealEntryList.get(2).setIcon("1".equals(cmc.getEnable()) ? "1010" : "1010u");
                } else if ("prescription".equals(cmc.getService())) {
                    dealEntryList.get(3).setEventType("1".equals(cmc.getEnable()) ? medicalColTypes[3] : "");
                    dealEntryList.get(3).setIcon("1".equals(cmc.getEnable()) ? "1011" : "1011u");
                }
            }
        } else {
            dealEntryList.get(0).setEventType("");
            dealEntryList.get(0).setIcon("1008u");

            dealEntryList.get(1).setEventType("");
            dealEntryList.get(1).setIcon("1009u");

            dealEntryList.get(2).setEventType("");
            dealEntryList.get(2).setIcon("1010u");

            dealEntryList.get(3).setEventType("");
            dealEntryList.get(3).setIcon("1011u");
        }
        // The entries were changed in place, so notifying the adapter is enough to redraw them.
        if (medicalColAdapter != null) {
            medicalColAdapter.notifyDataSetChanged();
        }
    }

    private void getWakeupFuncs(String words) {
        // setTimeout(8) applies only to this request's adapter.
        HomeActivity.HomeDataFetchUnify api = new NRestAdapter<>(getActivity(), HttpHelper.loadBaseHttpUrl(getActivity()), HomeActivity.HomeDataFetchUnify.class).setTimeout(8).create();
        if (api == null) {
            return;
        }
        WakeupRequest wakeupRequest = new WakeupRequest();
        wakeupRequest.setWords(words);
        wakeupRequest.setCityId(CityUtils.getCityId(getActivity()));
        if (LoginModel.hasLogin()) {
            // The person number is added only when the user is signed in and a self record is
            // cached; otherwise only the words and city are sent.
            PersonInfoEntity self = InsuranceUtils.getSelf(getActivity());
            if (self != null) {
                wakeupRequest.setPersonNum(self.getId());
            }
        }
        api.getWakeupFuncs(wakeupRequest,
                new NCallback<List<MainEntryModel>>(getActivity(), new TypeReference<List<MainEntryModel>>() {
                }) {
                    @Override
                    public void onSuccess(int statusCode, List<Header> headerList, List<MainEntryModel> rst) {
                        if (disAsrDialog != null) {
                            disAsrDialog.dismiss();
                        }
                        // Only the first returned function runs; an empty result just closes the
                        // dialog.
                        if (rst != null && rst.size() > 0) {
                            MainEntryModel mainEntity = rst.get(0);
                            ((HomeActivity) getActivity()).executeFunc(mainEntity.getEventType(), mainEntity.getEventContent(),
                                    mainEntity.getTitle());
                        }
                        try {
                            WBdSpeechManager.getInstance(getActivity()).stop();
                        } catch (BdspeechException e) {
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, List<Header> headerList, int errorCode, String message, Throwable throwable) {
                        // Error code 3 shows the message, or a default text, in the dialog for
                        // 1500 ms before it closes; other errors close it at once. Recognition is
                        // stopped on every outcome.
                        if (errorCode == 3) {
                            if (StrUtil.isEmpty(message)) {
                                message = "没有找到此功能";
                            }
                            tv_asr_dis.setText(message);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (disAsrDialog != null) {
                                        disAsrDialog.dismiss();
                                    }
                                }
                            }, 1500);
                        } else {
                            if (disAsrDialog != null) {
                                disAsrDialog.dismiss();
                            }
                        }
                        LogUtil.e(HomeActivity.class.getSimpleName(), message);
                        try {
                            WBdSpeechManager.getInstance(getActivity()).stop();
                        } catch (BdspeechException e) {
                        }
                    }
                });
    }

    private void initToolbarListener() {

        if (toolbar == null) {
            return;
        }
        twitterRefreshHeaderView.setTitleView(toolbar);

        final RelativeLayout layoutLine = (RelativeLayout) toolbar.findViewById(R.id.layoutLine);
        final GradientTextView textViewTitle = (GradientTextView) toolbar.findViewById(R.id.textViewTitle);
        final GradientIconView imageViewMsg = (GradientIconView) toolbar.findViewById(R.id.toolbarHomeMsg);
        final GradientIconView imageViewScan = (GradientIconView) toolbar.findViewById(R.id.toolbarHomeScan);
        banner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {

                banner.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                moveHeight = banner.getHeight() - toolbar.getHeight() - 50;
                observableScrollView.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
                    @Override
                    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldX, int oldY) {
                        if (y <= 0) {
                            toolbar.setVisibility(View.VISIBLE);
                            toolbar.setBackgroundColor(Color.argb(0, 255, 255, 255));
                            layoutLine.setBackgroundColor(Color.argb(0, 221, 221, 221));
                            textViewTitle.setTextViewAlpha(0);
                            imageViewMsg.setIconAlpha(0);
                            imageViewScan.setIconAlpha(0);
                        } else if (y > 0 && y <= moveHeight) {
                            toolbar.setVisibility(View.VISIBLE);
                            float scale = (float) y / moveHeight;
                            int alpha = (int) (255 * scale);
                            toolbar.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                            layoutLine.setBackgroundColor(Color.argb(alpha, 221, 221, 221));
                            textViewTitle.setTextViewAlpha(scale);
                            imageViewMsg.setIconAlpha(scale);
                            imageViewScan.setIconAlpha(scale);
                        } else {
                            toolbar.setVisibility(View.VISIBLE);
                            toolbar.setBackgroundColor(Color.argb(255, 255, 255, 255));
                            layoutLine.setBackgroundColor(Color.argb(255, 221, 221, 221));
                            textViewTitle.setTextViewAlpha(1);
                            imageViewMsg.setIconAlpha(1);
                            imageViewScan.setIconAlpha(1);
                        }
                    }
                });
            }
        });
    }
}
