/*
 * Shows one of two agreement pages in a WebView, picked by the integer "type" extra of the
 * starting Intent: 0 gives the 医保电子凭证用户协议 page and any other value gives the 用户授权协议 page. The same
 * type value sets both the action bar title and the page path, which is appended to the base URL
 * from HttpHelper. onCreate runs initView, initData and initEvent in that order, so the type is
 * read before the page loads. Every exit goes through finish, which reports RESULT_OK.
 */
package com.belvalin.ybtproduct.epay;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.belvalin.ybtproduct.R;
import com.belvalin.ybtproduct.base.http.HttpHelper;
import com.belvalin.ybtproduct.core.ui.activity.SiActivity;
import com.belvalin.ybtproduct.function.actionbar.SiActionBar;

public class EpayAgreementActivity extends SiActivity {
    private WebView webViewAgreement;
    /**
     * 协议类型：0是医保电子凭证用户协议；其他是用户授权协议
     */
    private int type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agreement);
        // initData must run before initEvent: it sets type from the Intent, and getAgreement reads
        // it. In the other order, type would still be 0 and the user agreement would always load.
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void initView() {
        webViewAgreement = (WebView) findViewById(R.id.webViewAgreement);
    }

    @Override
    protected void initData() {
        getIntentData();
        String title = type == 0 ? "医保电子凭证用户协议" : "用户授权协议";
        SiActionBar.getTitleAndBackActionBar(getSupportActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        }, title);
    }

    @Override
    protected void initEvent() {
        getAgreement();
    }

    //获取传过来的数据
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // A missing extra falls back to 0, so the user agreement page is shown.
        type = intent.getIntExtra("type", 0);
    }

    @Override
    public void finish() {
        // RESULT_OK is set on every exit, including the action-bar back button (onBackPressed →
        // finish), so a caller that starts this page for a result cannot tell reading apart from
        // leaving.
        setResult(RESULT_OK);
        super.finish();
    }

    //加载对应的用户协议
    private void getAgreement() {
        if (type == 0) {
            //用户协议
            loadingWeb(webViewAgreement, HttpHelper.loadBaseHttpUrl(this) + "/license/chs/chs-license.htm");
        } else {
            //用户授权协议
            loadingWeb(webViewAgreement, HttpHelper.loadBaseHttpUrl(this) + "/license/chs/authorize.htm");

        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void loadingWeb(WebView webViewAgreement, String loadUrl) {
        WebSettings webSettings = webViewAgreement.getSettings();
        // JavaScript is turned on for the loaded agreement page; the SuppressLint annotation above
        // silences the lint warning this raises.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setTextSize(WebSettings.TextSize.SMALLER);
        // This encoding is used only when the page does not declare its own charset.
        webSettings.setDefaultTextEncodingName("UTF-8");

        webViewAgreement.loadUrl(loadUrl);
    }

}
