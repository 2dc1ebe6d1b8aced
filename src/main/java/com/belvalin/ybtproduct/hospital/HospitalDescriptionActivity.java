/*
 * Shows a hospital's introduction page in a WebView. onCreate inflates the layout, finds the
 * WebView, reads the HospitalId extra and sets the title bar. It then builds the introduction URL
 * from the base HTTP URL and loads it. If the id is missing, the activity finishes and nothing is
 * loaded. A page load error replaces the page body with a fixed message through JavaScript.
 */
package com.belvalin.ybtproduct.hospital;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belvalin.ybtproduct.R;
import com.belvalin.ybtproduct.base.http.HttpHelper;
import com.belvalin.ybtproduct.base.utils.StrUtil;
import com.belvalin.ybtproduct.core.ui.activity.SiActivity;
import com.belvalin.ybtproduct.function.actionbar.SiActionBar;

public class HospitalDescriptionActivity extends SiActivity {

    private WebView webViewDetail;
    private String id;
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hospital_child);
        // This order matters: initView finds the WebView that initEvent loads into, and initData
        // sets the id that initEvent reads.
        initView();
        initData();
        initEvent();
	}

    @Override
    protected void initView() {
        webViewDetail = (WebView)findViewById(R.id.webViewDetail);
    }

    @Override
    protected void initData() {
        getIntentData();
        SiActionBar.getTitleAndBackActionBar(getSupportActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        }, getResources().getString(R.string.activity_hospital_shortcut4));
    }

    @Override
    protected void initEvent() {
        // 没有医院ID时页面已关闭，不再加载
        if (StrUtil.isEmpty(id)) return;
        getContent(id);
    }

    private void getIntentData(){
        Intent intent = getIntent();
        // With no intent, id stays null, so nothing loads, but finish is not called.
        if (intent == null)return;

        id = intent.getStringExtra("HospitalId");
        if (StrUtil.isEmpty(id)){
            // finish only schedules closing, so onCreate still runs initEvent, which is why
            // initEvent checks the id again.
            finish();
        }
    }

    private void getContent(String hospid){
        String url = HttpHelper.loadBaseHttpUrl(this)+ "/hospital/v1.0/get/introduction/{hosid}.action";
        // For hospid "12" the path ends in /hospital/v1.0/get/introduction/12.action.
        url = url.replace("{hosid}", hospid);
        loadingWeb(webViewDetail, url);
    }
    /**
     * load webview
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void loadingWeb(final WebView webView, final String url) {
        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true); //设定支持viewport
        settings.setLoadWithOverviewMode(true); //以概览模式加载页面
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        // 设置使用够执行JS脚本
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        // Setting a WebViewClient keeps link navigation inside this WebView instead of handing it
        // to another app.
        webView.setWebViewClient(new customWebViewClient());
        //加载URL
        webView.loadUrl(url);
    }

    class customWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                String description, String failingUrl) {
            StringBuilder sb = new StringBuilder();
            // This works only because loadingWeb enabled JavaScript; the loaded javascript: URL
            // overwrites the page body with the error text.
            sb.append("javascript:document.body.innerHTML=\"");
            sb.append("数据读取错误!");
            sb.append("\"");
            view.loadUrl(sb.toString());
        }

    }
}
