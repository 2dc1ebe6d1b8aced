/*
 * Guide screen shown before the province direct web page. The hasNews extra picks which of two
 * blank areas is visible. Tapping either area or the content image, or pressing back, opens the
 * web view with the home URL and closes this screen.
 */
package com.belvalin.ybtproduct.provincedirect;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.belvalin.ybtproduct.R;
import com.belvalin.ybtproduct.core.ui.activity.SiActivity;

public class ProvinceDirectGuideActivity extends SiActivity {

    /**
     * Read from the intent; decides which blank area shows.
     */
    private boolean hasNews = false;
    private RelativeLayout layoutBg;
    private LinearLayout layoutBg2;
    private RelativeLayout layoutBlank400;
    private RelativeLayout layoutBlank350;
    private ImageView imageViewContent;

    /**
     * Views must be bound before initData and initEvent use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_province_direct_guide);
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void initView() {
        layoutBg = (RelativeLayout) findViewById(R.id.layoutBg);
        layoutBg2 = (LinearLayout) findViewById(R.id.layoutBg2);
        layoutBlank400 = (RelativeLayout) findViewById(R.id.layoutBlank400);
        layoutBlank350 = (RelativeLayout) findViewById(R.id.layoutBlank350);
        imageViewContent = (ImageView) findViewById(R.id.imageViewContent);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Without an intent the blank areas keep their layout visibility.
        if (intent == null) return;
        hasNews = intent.getBooleanExtra("hasNews", false);
        // hasNews true shows the 400 area and hides the 350 one; false does the reverse.
        if (hasNews){
            layoutBlank400.setVisibility(View.VISIBLE);
            layoutBlank350.setVisibility(View.GONE);
        }else {
            layoutBlank400.setVisibility(View.GONE);
            layoutBlank350.setVisibility(View.VISIBLE);
        }

    }

    /**
     * All three targets lead to the same web page.
     */
    @Override
    protected void initEvent() {
        layoutBlank400.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoPd();
            }
        });
        layoutBlank350.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoPd();
            }
        });
        imageViewContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoPd();
            }
        });
    }

    /**
     * Back does not simply close the screen; it also opens the web page.
     */
    @Override
    public void onBackPressed() {
        gotoPd();
    }

    /**
     * The web view gets its start page through the HOME_PAGE_HTML extra.
     */
    private void gotoPd() {
        Intent intent = new Intent();
        intent.setClass(this, ProvinceDirectWebviewActivity.class);

        if ("stable".equals("stable")) {
            // The URL comes from the province_direct_home_url string resource.
            intent.putExtra("HOME_PAGE_HTML", getString(R.string.province_direct_home_url));
        } else {
            intent.putExtra("HOME_PAGE_HTML", "http://203.0.113.11:10082/app-web/jiangsu-sy/index.html#/home");
        }
        startActivity(intent);
        // Finished so that back from the web view does not return to this guide.
        this.finish();
    }
}
