/*
 * Shows the account section of the home screen: it inflates one layout, looks up its views, and
 * sends every tappable view through one shared click listener. Most cases either open a screen
 * directly or hand the launch to LoginManager.run so it is tied to the login flow. onCreateView
 * calls initView, initData and initEvent in that order, then marks the fragment initialised and
 * asks the base class whether it may load. lazyLoad, called from onResume and setData, switches
 * between a logged-in layout (masked account, nickname, level, gender avatar, query row) and a
 * logged-out one with login and register buttons.
 */
package com.belvalin.ybtproduct.home.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.belvalin.ybtproduct.R;
import com.belvalin.ybtproduct.account.AccountSettingActivity;
import com.belvalin.ybtproduct.account.RegisterActivity;
import com.belvalin.ybtproduct.account.data.ComMemberInfo;
import com.belvalin.ybtproduct.address.AddressManagementActivity;
import com.belvalin.ybtproduct.base.ui.CircleImageView;
import com.belvalin.ybtproduct.base.ui.DrugLoadingDialog;
import com.belvalin.ybtproduct.base.utils.IdcardUtils;
import com.belvalin.ybtproduct.base.utils.StrUtil;
import com.belvalin.ybtproduct.base.utils.StringUtil;
import com.belvalin.ybtproduct.core.ui.activity.v4.SiHomeFragment;
import com.belvalin.ybtproduct.coupon.CouponCenterActivity;
import com.belvalin.ybtproduct.epay.util.EpayUtil;
import com.belvalin.ybtproduct.favorite.FavoriteActivity;
import com.belvalin.ybtproduct.function.account.LoginAgent;
import com.belvalin.ybtproduct.function.account.LoginManager;
import com.belvalin.ybtproduct.function.account.LoginModel;
import com.belvalin.ybtproduct.function.doctor.data.BitmapCache;
import com.belvalin.ybtproduct.home.HomeActivity;
import com.belvalin.ybtproduct.home.OrderManagementActivity;
import com.belvalin.ybtproduct.insurance.InsuranceManagementActivity;
import com.belvalin.ybtproduct.jtcweb.subs.activity.AppSiWebViewActivity;
import com.belvalin.ybtproduct.message.MessageCategoryListActivity;
import com.belvalin.ybtproduct.settings.SettingsActivity;
import com.belvalin.ybtproduct.siquery.SiBaseQueryActivity;

public class MineFragment extends SiHomeFragment {
    /**
     * Root view inflated in onCreateView; lazyLoad and setMsgBadge return early while it is null,
     * so calls made before the view exists are ignored.
     */
    private View mView;

    //用户信息
    private RelativeLayout layoutNameAndScore;
    private CircleImageView imageViewName;
    private TextView textViewName;
    private LinearLayout layoutUserInfo;
    private TextView textViewUserName;
    private TextView textViewNickName;
    private ImageView imageViewLevel;
    private TextView textViewLevel;
    private TextView textViewSiType;
    private TextView textViewAccLabel;
    private Button buttonRegister;
    private Button buttonLogin;
    private ImageView buttonShare;
    //通道
    private RelativeLayout layoutFamilyMember;
    private RelativeLayout layoutOrders;
    private RelativeLayout layoutEpay;
    private RelativeLayout layoutSiPwd;
    private RelativeLayout layoutCouponCenter;
    private RelativeLayout layoutAddress;
    private RelativeLayout layoutMyFavorite;
    private RelativeLayout layoutMyTicket;
    private RelativeLayout layoutScan;
    private RelativeLayout layoutBaseQuery;
    private ImageView imageViewMsgCenterBadge;
    private RelativeLayout layoutMsgCenter;
    private RelativeLayout layoutFeedback;
    private RelativeLayout layoutSettings;
    private LinearLayout layoutTel;

    /**
     * Host activity captured in initView; used as the context for starting screens and for the
     * login flow.
     */
    private Context mActivity;
    /**
     * One listener shared by all clickable views, dispatching on the clicked view's id.
     */
    private View.OnClickListener menuOnClickListener;
    private DrugLoadingDialog loadingDialog;
    /**
     * Volley queue created in initView for each new view and stopped in onDestroyView; imageLoader
     * is built on it with a BitmapCache.
     */
    private RequestQueue queue;
    private ImageLoader imageLoader;

    /**
     * Rebuilt each time showShareDialog runs; kept as a field so the background click handler can
     * dismiss it.
     */
    private Dialog dialogShare;


    public MineFragment() {
        // Required empty public constructor
    }


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; passing container still lets the layout's root params resolve.
        mView = inflater.inflate(R.layout.fragment_home_mine, container,
                false);

        // initView must run first: initEvent attaches listeners to the fields it fills and would
        // throw NullPointerException on null views otherwise.
        initView();
        initData();
        initEvent();
        // 通知 fragment 已经初始化好
        isInit = true;
        // isInit is set before this call so the base class sees the view as ready when it decides
        // whether to load.
        super.isCanLoadData();

        return mView;
    }

    @Override
    protected void initView() {
        // Each lookup casts to the view type the layout is expected to hold; a mismatched type in
        // fragment_home_mine throws ClassCastException here, and a missing id leaves the field
        // null.
        layoutNameAndScore = (RelativeLayout) mView.findViewById(R.id.layoutNameAndScore);
        imageViewName = (CircleImageView) mView.findViewById(R.id.imageViewName);
        textViewName = (TextView) mView.findViewById(R.id.textViewName);
        layoutUserInfo = (LinearLayout) mView.findViewById(R.id.layoutUserInfo);
        textViewUserName = (TextView) mView.findViewById(R.id.textViewUserName);
        textViewNickName = (TextView) mView.findViewById(R.id.textViewNickName);
        imageViewLevel = (ImageView) mView.findViewById(R.id.imageViewLevel);
        textViewLevel = (TextView) mView.findViewById(R.id.textViewLevel);
        textViewSiType = (TextView) mView.findViewById(R.id.textViewSiType);
        textViewAccLabel = (TextView) mView.findViewById(R.id.textViewAccLabel);
        buttonRegister = (Button) mView.findViewById(R.id.buttonRegister);
        buttonLogin = (Button) mView.findViewById(R.id.buttonLogin);
        buttonShare = (ImageView) mView.findViewById(R.id.buttonShare);
        layoutFamilyMember = (RelativeLayout) mView.findViewById(R.id.layoutFamilyMember);
        layoutOrders = (RelativeLayout) mView.findViewById(R.id.layoutOrders);
        layoutEpay = (RelativeLayout) mView.findViewById(R.id.layoutEpay);
        layoutSiPwd = (RelativeLayout) mView.findViewById(R.id.layoutSiPwd);
        layoutCouponCenter = (RelativeLayout) mView.findViewById(R.id.layoutCouponCenter);
        layoutAddress = (RelativeLayout) mView.findViewById(R.id.layoutAddress);
        layoutMyFavorite = (RelativeLayout) mView.findViewById(R.id.layoutMyFavorite);
        layoutMyTicket = (RelativeLayout) mView.findViewById(R.id.layoutMyTicket);
        layoutScan = (RelativeLayout) mView.findViewById(R.id.layoutScan);
        layoutBaseQuery = (RelativeLayout) mView.findViewById(R.id.layoutBaseQuery);
        layoutMsgCenter = (RelativeLayout) mView.findViewById(R.id.layoutMsgCenter);
        layoutFeedback = (RelativeLayout) mView.findViewById(R.id.layoutFeedback);
        layoutSettings = (RelativeLayout) mView.findViewById(R.id.layoutSettings);
        layoutTel = (LinearLayout) mView.findViewById(R.id.layoutTel);
        imageViewMsgCenterBadge = (ImageView) mView.findViewById(R.id.imageViewMsgCenterBadge);
        // getActivity is read here, once the fragment is attached, rather than in the constructor,
        // where it would still be null.
        mActivity = getActivity();
        // A fresh queue for each view creation; onDestroyView stops it so queued requests do not
        // outlive the view.
        queue = Volley.newRequestQueue(getContext());
        imageLoader = new ImageLoader(queue, new BitmapCache());
        // A zero border width draws the avatar without a ring.
        imageViewName.setBorderWidth(0);
        loadingDialog = DrugLoadingDialog.createProgrssDialog(mActivity);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        // Every case starts from the same fresh Intent i; cases that need login either check
        // LoginModel.hasLogin directly or wrap the launch in LoginManager.run, whose LoginAgent
        // body builds its own Intent.
        menuOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                switch (v.getId()) {
                    case R.id.imageViewName:
                    case R.id.textViewName: {
                        // A guest tapping the avatar or name is sent to login instead of account
                        // settings; the early return skips the break.
                        if(!LoginModel.hasLogin()){
                            LoginManager.startUnionLogin(mActivity);
                            return;
                        }
                        i.setClass(mActivity, AccountSettingActivity.class);
                        mActivity.startActivity(i);
                        break;
                    }
                    // Unlike the avatar, the account label does nothing for guests; lazyLoad also
                    // hides it while logged out.
                    case R.id.textViewAccLabel: {
                        if(LoginModel.hasLogin()) {
                            i.setClass(mActivity, AccountSettingActivity.class);
                            mActivity.startActivity(i);
                        }
                        break;
                    }
                    case R.id.buttonLogin: {
                        LoginManager.startUnionLogin(mActivity);
                        break;
                    }
                    case R.id.buttonRegister: {
                        //注册
                        i.setClass(mActivity, RegisterActivity.class);
                        // Registration needs no login, so it launches without a check.
                        startActivity(i);
                        break;
                    }
                    //家庭成员
                    case R.id.layoutFamilyMember: {
                        // The launch sits in execute, so LoginManager decides when it runs
                        // relative to the login state rather than this listener.
                        LoginManager.run(mActivity, new LoginAgent() {
                            @Override
                            public void execute() {
                                Intent i = new Intent();
                                i.setClass(mActivity, InsuranceManagementActivity.class);
                                i.putExtra("isSelectMode",false);
                                mActivity.startActivity(i);
                            }
                        });
                        break;
                    }
                    //我的订单
                    case R.id.layoutOrders: {
                        LoginManager.run(mActivity, new LoginAgent() {
                            @Override
                            public void execute() {
                                Intent i = new Intent();
                                i.setClass(mActivity, OrderManagementActivity.class);
                                startActivity(i);
                            }
                        });
                        break;
                    }
                    case R.id.layoutEpay: {
                        // E-pay starts without a LoginManager wrapper.
                        new EpayUtil(mActivity).startHome();
                        break;
                    }
                    //社保密码变更
                    case R.id.layoutSiPwd: {
                        break;
                    }
                    case R.id.layoutCouponCenter: {
                        LoginManager.run(mActivity, new LoginAgent() {
                            @Override
                            public void execute() {
                                Intent i = new Intent();
                                i.setClass(mActivity, CouponCenterActivity.class);
                                startActivity(i);
                            }
                        });
                        break;
                    }
                    case R.id.layoutAddress: {
                        LoginManager.run(mActivity, new LoginAgent() {
                            @Override
                            public void execute() {
                                Intent i = new Intent();
                                i.setClass(mActivity, AddressManagementActivity.class);
                                startActivity(i);
                            }
                        });
                        break;
                    }
                    case R.id.layoutMyFavorite: {
                        LoginManager.run(mActivity, new LoginAgent() {
                            @Override
                            public void execute() {
                                Intent i = new Intent();
                                i.setClass(mActivity, FavoriteActivity.class);
                                mActivity.startActivity(i);
                            }
                        });
                        break;
                    }
                    case R.id.layoutMyTicket: {
                        //我的省电子票根
                        LoginManager.run(mActivity, new LoginAgent(2) {
                            @Override
                            public void execute() {
                                String url;
                                if("stable".equals("stable")){
                                //稳定版
                                    url = getString(R.string.epocket_url_base) + "/#/?app=medicalPj";
                                }else {
                                //试用版
                                    url = "http://203.0.113.10:29003/#/medicalPj?app=medicalPj";
                                }
                                // Opens the URL built above in the in-app web view, titled with
                                // accinfo_my_ticket; for example, a base string X gives
                                // X/#/?app=medicalPj.
                                AppSiWebViewActivity.startJ2CActivity(mActivity, url , getString(R.string.accinfo_my_ticket), false);
                            }
                        });
                        break;
                    }
                    case R.id.layoutScan: {
                        ((HomeActivity)getActivity()).executeFunc("1","7","");
                        break;
                    }
                    //基本查询
                    case R.id.layoutBaseQuery: {
                        // lazyLoad shows this row only to logged-in users whose member info has
                        // isQueryCard set, yet the launch is still wrapped in LoginManager.run.
                        LoginManager.run(mActivity, new LoginAgent() {
                            @Override
                            public void execute() {
                                Intent i = new Intent();
                                i.setClass(mActivity, SiBaseQueryActivity.class);
                                startActivity(i);
                            }
                        });
                        break;
                    }
                    case R.id.layoutMsgCenter: {
                        LoginManager.run(mActivity, new LoginAgent() {
                            @Override
                            public void execute() {
                                Intent i = new Intent();
                                i.setClass(mActivity, MessageCategoryListActivity.class);
                                startActivity(i);
                            }
                        });
                        break;
                    }
                    case R.id.layoutFeedback: {
                        break;
                    }
                    case R.id.layoutSettings: {
                        i.setClass(mActivity, SettingsActivity.class);
                        startActivity(i);
                        break;
                    }
                    //客服热线
                    case R.id.layoutTel: {
                        // ACTION_DIAL only fills in the dialer, so no CALL_PHONE permission is
                        // needed; the number comes from the accinfo_tel string, giving
                        // tel:<number>.
                        i.setAction(Intent.ACTION_DIAL);
                        i.setData(Uri.parse("tel:" + getString(R.string.accinfo_tel)));
                        startActivity(i);
                        break;
                    }
                    case R.id.buttonShare: {
                        showShareDialog();
                        break;
                    }
                }
            }
        };

        // Registering the same listener on each view is what routes taps into the switch above; a
        // view given a case but not registered here never reaches it.
        textViewName.setOnClickListener(menuOnClickListener);
        imageViewName.setOnClickListener(menuOnClickListener);
        textViewAccLabel.setOnClickListener(menuOnClickListener);
        buttonLogin.setOnClickListener(menuOnClickListener);
        buttonRegister.setOnClickListener(menuOnClickListener);
        layoutFamilyMember.setOnClickListener(menuOnClickListener);
        layoutSiPwd.setOnClickListener(menuOnClickListener);
        layoutCouponCenter.setOnClickListener(menuOnClickListener);
        layoutAddress.setOnClickListener(menuOnClickListener);
        layoutOrders.setOnClickListener(menuOnClickListener);
        layoutEpay.setOnClickListener(menuOnClickListener);
        layoutMyFavorite.setOnClickListener(menuOnClickListener);
        layoutMyTicket.setOnClickListener(menuOnClickListener);
        layoutScan.setOnClickListener(menuOnClickListener);
        layoutBaseQuery.setOnClickListener(menuOnClickListener);
        layoutMsgCenter.setOnClickListener(menuOnClickListener);
        layoutFeedback.setOnClickListener(menuOnClickListener);
        layoutSettings.setOnClickListener(menuOnClickListener);
        layoutTel.setOnClickListener(menuOnClickListener);
        buttonShare.setOnClickListener(menuOnClickListener);
    }

    @Override
    public void onResume() {
        // Refreshing on each resume picks up a login or logout made in a screen launched from
        // here.
        super.onResume();
        lazyLoad();
    }

    @Override
    public void onDestroyView() {
        // queue is null only if initView never ran for this fragment.
        if (queue != null) {
            // Stopping the queue halts its dispatchers; the next onCreateView builds a new one.
            queue.stop();
        }
        super.onDestroyView();
    }

    /**
     * Public hook so the host can force a refresh without waiting for onResume.
     */
    public void setData() {
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // Guards calls that arrive before onCreateView, for example through setData.
        if(mView ==null){
            return;
        }
        // Each branch sets all the toggled views, so switching between logged in and logged out
        // leaves no stale state from the other branch.
        if (LoginModel.hasLogin()) {
            if (null != buttonLogin && null != buttonRegister) {
                buttonLogin.setVisibility(View.GONE);
                buttonRegister.setVisibility(View.GONE);
            }
            if (null != textViewAccLabel) {
                textViewAccLabel.setVisibility(View.VISIBLE);
            }
            if (null != textViewName) {
                textViewName.setVisibility(View.GONE);
            }
            if (null != layoutUserInfo) {
                layoutUserInfo.setVisibility(View.VISIBLE);
                // The login account is shown through StringUtil.getMaskedIdNo rather than in full.
                textViewUserName.setText(StringUtil.getMaskedIdNo(LoginModel.getLoginAccount()));
                String loginName = LoginModel.getLoginName();
                // An empty nickname hides its TextView instead of leaving a blank line.
                textViewNickName.setVisibility(StrUtil.isEmpty(loginName) ? View.GONE : View.VISIBLE);
                textViewNickName.setText(loginName);
                //等级显示
                if (LoginModel.UserLevel.l2.equals(LoginModel.readUserLevel())) {
                    imageViewLevel.setImageResource(R.drawable.pic_user_level_1);
                    textViewLevel.setText("已实名认证");
                    textViewLevel.setTextColor(getResources().getColor(R.color.white));
                } else {
                    imageViewLevel.setImageResource(R.drawable.pic_user_level_0);
                    textViewLevel.setText("普通用户");
                    textViewLevel.setTextColor(getResources().getColor(R.color.white));
                }
                // Without auth extras the SI type text keeps whatever it showed before.
                if (LoginModel.readAuthExtra() != null)
                    textViewSiType.setText(LoginModel.readAuthExtra().getSiTypeName());
            }

            //帐号显示
            if (imageViewName != null) {
                // Gender is derived from the login account treated as an ID card number; M and F
                // pick the male or female avatar, and any other result keeps the generic one.
                String gender = IdcardUtils.getGenderByIdCard(LoginModel.getLoginAccount());
                if ("M".equals(gender)) {
                    imageViewName.setImageResource(R.drawable.pic_man);
                } else if ("F".equals(gender)) {
                    imageViewName.setImageResource(R.drawable.pic_wman);
                } else {
                    imageViewName.setImageResource(R.drawable.pic_user);
                }
            }

            if (layoutBaseQuery != null) {
                // The query row shows only when the stored member info exists and isQueryCard is
                // true; the logged-out branch always hides it.
                ComMemberInfo comMemberInfo = LoginModel.Instance(getContext()).getExtInfo();
                if (comMemberInfo != null && comMemberInfo.isQueryCard()) {
                    layoutBaseQuery.setVisibility(View.VISIBLE);
                } else {
                    layoutBaseQuery.setVisibility(View.GONE);
                }
            }

        } else {
            // Logging out also clears the message badge.
            setMsgBadge(0);

            if (null != buttonLogin && null != buttonRegister) {
                buttonLogin.setVisibility(View.VISIBLE);
                buttonRegister.setVisibility(View.VISIBLE);
            }
            if (null != textViewAccLabel) {
                textViewAccLabel.setVisibility(View.GONE);
            }
            if (null != textViewName) {
                textViewName.setVisibility(View.VISIBLE);
                textViewName.setText(R.string.accinfo_not_login);
            }
            if (null != layoutUserInfo) {
                layoutUserInfo.setVisibility(View.GONE);
            }
            if (null != imageViewName) {
                imageViewName.setImageResource(R.drawable.pic_user);
            }
            if (layoutBaseQuery != null) {
                layoutBaseQuery.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only the sign of msgCount matters: 3 shows the badge, while 0 or a negative count hides it.
     */
    public void setMsgBadge(int msgCount) {
        if(mView ==null){
            return;
        }
        if (imageViewMsgCenterBadge != null) {
            if (msgCount > 0) {
                imageViewMsgCenterBadge.setVisibility(View.VISIBLE);
            } else {
                imageViewMsgCenterBadge.setVisibility(View.GONE);
            }

        }

    }


    /**
     * 显示客户端分享dialog
     */
    private void showShareDialog() {
        // A new Dialog is built on every tap; the bottomup_dialog style and the attributes below
        // pin it full width at the bottom of the screen.
        dialogShare = new Dialog(getActivity(), R.style.bottomup_dialog);
        dialogShare.setCanceledOnTouchOutside(true);
        Window window = dialogShare.getWindow();
        // A fresh LayoutParams replaces the window's attributes wholesale instead of editing the
        // existing ones.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        // The content must be set before findViewById below, which would otherwise return null.
        dialogShare.setContentView(R.layout.view_bottomup_dialog_share_now);
        // Tapping layoutBg dismisses as well as touching outside; the isShowing check skips
        // dismissing a dialog that is already closed.
        dialogShare.findViewById(R.id.layoutBg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogShare != null && dialogShare.isShowing()) {
                    dialogShare.dismiss();
                }
            }
        });
        dialogShare.show();
    }
}
