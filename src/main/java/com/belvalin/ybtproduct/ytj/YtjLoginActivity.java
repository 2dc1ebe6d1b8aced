package com.belvalin.ybtproduct.ytj;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belvalin.ybtproduct.R;
import com.belvalin.ybtproduct.base.http.HttpHelper;
import com.belvalin.ybtproduct.base.net.NCallback;
import com.belvalin.ybtproduct.base.net.NRestAdapter;
import com.belvalin.ybtproduct.core.net.cookie.PersistentCookieStore;
import com.belvalin.ybtproduct.core.ui.activity.SiActivity;
import com.belvalin.ybtproduct.function.actionbar.SiActionBar;
import com.belvalin.ybtproduct.global.Urls;
import com.belvalin.ybtproduct.orderscan.data.QrCodeDto;

import java.util.List;

import retrofit.client.Header;
import retrofit.http.Body;
import retrofit.http.POST;

/**
 * Login on a self-service terminal from its scanned code (extra "ytjCode"): the code goes to the
 * server (Urls.url_ytj_login) with the account's session, and the screen shows the outcome
 * (success, or the server's message).
 */
public class YtjLoginActivity extends SiActivity {

    public interface YtjOperation {
        @POST(Urls.url_ytj_login)
        void uploadQrData(@Body QrCodeDto dto, NCallback<String> callback);
    }

    private TextView textViewResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ytj_login);
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void initView() {
        textViewResult = (TextView) findViewById(R.id.textViewResult);
    }

    @Override
    protected void initData() {
        SiActionBar.getTitleAndBackActionBar(getSupportActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        }, getString(R.string.ytj_login_title));
        YtjOperation op = new NRestAdapter<>(this, HttpHelper.loadBaseHttpUrl(this), YtjOperation.class)
                .setCookie(new PersistentCookieStore(this)).create();
        if (op == null) return;
        QrCodeDto dto = new QrCodeDto();
        dto.setQrCodeStr(getIntent().getStringExtra("ytjCode"));
        op.uploadQrData(dto, new NCallback<String>(this, String.class) {
            @Override
            public void onSuccess(int statusCode, List<Header> headers, String s) {
                textViewResult.setText(R.string.ytj_login_success);
            }

            @Override
            public void onFailure(int statusCode, List<Header> headers, int errorCode, String msg, Throwable t) {
                textViewResult.setText(msg);
            }
        });
    }

    @Override
    protected void initEvent() {
    }
}
