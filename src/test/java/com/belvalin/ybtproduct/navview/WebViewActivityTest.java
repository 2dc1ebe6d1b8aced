package com.belvalin.ybtproduct.navview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.belvalin.ybtproduct.R;
import com.belvalin.ybtproduct.ServicesTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest extends ServicesTestBase {

    /** HOME_PAGE is loaded under TITLE; with CLOSE_DIRECT back closes the page at once. */
    @Test
    public void opensThePageAndClosesDirectly() {
        String page = server.url() + "/chs/home.html";
        Intent intent = new Intent(app, WebViewActivity.class)
                .putExtra(WebViewActivity.HOME_PAGE, page)
                .putExtra(WebViewActivity.TITLE, "医保服务")
                .putExtra(WebViewActivity.CLOSE_DIRECT, true);
        ActivityController<WebViewActivity> c = Robolectric.buildActivity(WebViewActivity.class, intent).setup();
        WebViewActivity activity = c.get();
        WebView webView = activity.findViewById(R.id.webView);
        assertEquals(page, shadowOf(webView).getLastLoadedUrl());
        TextView title = activity.getSupportActionBar().getCustomView().findViewById(R.id.textViewTitle);
        assertEquals("医保服务", title.getText().toString());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
