/*
 * Launches and hosts the web container. Static starters pack a URL, a title and the
 * title-visibility flag into an Intent for this activity, and genTenView builds each page view
 * from its params. A page whose id is "root" gets a RootTenView, which needs a double back press
 * to leave; any other id gets an AppTenView. Activity results go first to the base class, then to
 * the beacon plug-in of the current view.
 */
package com.belvalin.ybtproduct.jtcweb.subs.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONObject;
import com.neusoft.si.j2clib.webview.TenBaseSiWebViewActivity;
import com.neusoft.si.j2clib.webview.inters.J2CContainerInterface;
import com.neusoft.si.j2clib.webview.views.TenView;
import com.belvalin.ybtproduct.function.account.LoginModel;
import com.belvalin.ybtproduct.insurance.data.PersonInfoEntity;
import com.belvalin.ybtproduct.insurance.utils.InsuranceUtils;
import com.belvalin.ybtproduct.jtcweb.subs.view.AppTenView;
import com.belvalin.ybtproduct.jtcweb.subs.view.RootTenView;

import java.text.MessageFormat;

/**
 * j2cnative 容器Activity入口
 */
public class AppSiWebViewActivity extends TenBaseSiWebViewActivity {

    private final String TAG = "JTJAppSiWebViewActivity";

    /**
     * Extra key under which startActivityWithParams puts an empty id; the two startJ2CActivity
     * overloads leave it unset.
     */
    public static final String INTENT_PARAM_ID = "INTENT_PARAM_ID";

    /**
     * 用于Activity的启动
     *
     * @param activity
     * @param paramUrl
     * @param title
     */
    public static void startJ2CActivity(Context activity, String paramUrl, String title) {
        Intent newIntent = new Intent();
        newIntent.setClass(activity, AppSiWebViewActivity.class);
        newIntent.putExtra("INTENT_PARAM_URL", paramUrl);
        newIntent.putExtra("INTENT_PARAM_TITLE", title);
        // The title bar stays shown here; the four-argument overload lets callers choose to hide
        // it.
        newIntent.putExtra("INTENT_PARAM_HIDDEN_TITLE", false);
        activity.startActivity(newIntent);
    }

    /**
     * 用于Activity的启动2
     *
     * @param activity
     * @param paramUrl
     * @param title
     * @param paramHiddenTitle
     */
    public static void startJ2CActivity(Context activity, String paramUrl, String title, boolean paramHiddenTitle) {
        Intent newIntent = new Intent();
        newIntent.setClass(activity, AppSiWebViewActivity.class);
        newIntent.putExtra("INTENT_PARAM_URL", paramUrl);
        newIntent.putExtra("INTENT_PARAM_TITLE", title);
        newIntent.putExtra("INTENT_PARAM_HIDDEN_TITLE", paramHiddenTitle);
        activity.startActivity(newIntent);
    }

    /**
     * 用于生成自己的J2CView实例
     *
     * @param pro
     * @param activity
     * @param params
     */
    @Override
    protected TenView genTenView(J2CContainerInterface pro, Context activity, JSONObject params) {
        // Comparing from the literal side means a missing id, read as null, takes the else branch
        // instead of throwing.
        if ("root".equals(params.getString("id"))) {
            RootTenView appSiView = new RootTenView(this, this, params);
            // Both kinds of view fill the container in width and height.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            appSiView.setLayoutParams(layoutParams);
            return appSiView;
        } else {
            AppTenView appSiView = new AppTenView(this, this, params);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            appSiView.setLayoutParams(layoutParams);
            return appSiView;
        }
    }

    /**
     * Activity results go on to the view's J2C plug-ins.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class handles the result before the plug-in sees it.
        super.onActivityResult(requestCode, resultCode, data);
        // genTenView makes every view an AppTenView
        ((AppTenView) tenViewNow).pluginOnActivityResult(requestCode, resultCode, data);
    }

    /**
     * With needLoginParam true and an insurance record on hand, appends the login token, ID number
     * and name as a query string. Example: "page" becomes "page?tokenid=T&aac002=N&aac003=M";
     * otherwise the URL goes unchanged.
     */
    public static void startActivityWithParams(Context activity, String paramUrl, String title, boolean needLoginParam) {
        String params = "";
        if (needLoginParam) {
            PersonInfoEntity info = InsuranceUtils.getInsurance(activity);
            // Without an insurance record the login flag has no effect and the bare URL is used.
            if (info != null) {
                params = MessageFormat.format("?tokenid={0}&aac002={1}&aac003={2}", LoginModel.readLoginAuthDTO().getToken(), info.getIdCardNo(), info.getName());
            }
        }

        Intent newIntent = new Intent();
        newIntent.setClass(activity, AppSiWebViewActivity.class);
        newIntent.putExtra("INTENT_PARAM_URL", paramUrl + params);
        newIntent.putExtra("INTENT_PARAM_TITLE", title);
        // Unlike the other starters, no title-hidden extra is put here.
        newIntent.putExtra(INTENT_PARAM_ID, "");
        activity.startActivity(newIntent);
    }
}
