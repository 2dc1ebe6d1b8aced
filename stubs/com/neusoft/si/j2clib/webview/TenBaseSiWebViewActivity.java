// Stand-in for the Neusoft J2C hybrid container (com.neusoft.si.j2clib, a vendor library no registry
// serves): an activity holding one TenView, a WebView whose pages call native handlers registered
// by name (a page calls them through the "J2CBridge" JavaScript interface, or callHandler).
package com.neusoft.si.j2clib.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.neusoft.si.j2clib.webview.inters.J2CContainerInterface;
import com.neusoft.si.j2clib.webview.views.TenView;

public abstract class TenBaseSiWebViewActivity extends Activity implements J2CContainerInterface {

    /** The view shown now. */
    public TenView tenViewNow;
    protected TextView titleView;

    protected abstract TenView genTenView(J2CContainerInterface pro, Context activity, JSONObject params);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        JSONObject params = new JSONObject();
        params.put("id", "root");
        params.put("url", intent.getStringExtra("INTENT_PARAM_URL"));
        params.put("title", intent.getStringExtra("INTENT_PARAM_TITLE"));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(this);
        titleView.setText(intent.getStringExtra("INTENT_PARAM_TITLE"));
        titleView.setVisibility(intent.getBooleanExtra("INTENT_PARAM_HIDDEN_TITLE", false) ? View.GONE : View.VISIBLE);
        root.addView(titleView);
        tenViewNow = genTenView(this, this, params);
        root.addView(tenViewNow, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    @Override
    public Activity getContainerActivity() {
        return this;
    }

    @Override
    public void onBackPressed() {
        if (tenViewNow != null) {
            tenViewNow.tellBackPressed();
        } else {
            super.onBackPressed();
        }
    }
}
