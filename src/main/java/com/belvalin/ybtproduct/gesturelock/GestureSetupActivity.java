package com.belvalin.ybtproduct.gesturelock;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.belvalin.ybtproduct.R;
import com.belvalin.ybtproduct.base.http.HttpHelper;
import com.belvalin.ybtproduct.base.net.NCallback;
import com.belvalin.ybtproduct.base.net.NRestAdapter;
import com.belvalin.ybtproduct.base.utils.NetworkUtil;
import com.belvalin.ybtproduct.base.utils.PasswordUtil;
import com.belvalin.ybtproduct.base.utils.StrUtil;
import com.belvalin.ybtproduct.core.net.cookie.PersistentCookieStore;
import com.belvalin.ybtproduct.core.ui.activity.SiActivity;
import com.belvalin.ybtproduct.function.account.LoginModel;
import com.belvalin.ybtproduct.gesturelock.net.GestureNetOperate;
import com.belvalin.ybtproduct.gesturelock.utils.GestureUtil;
import com.belvalin.ybtproduct.gesturelock.view.GopayGestureView;

import java.util.List;

import retrofit.client.Header;

/**
 * Sets the gesture: drawn twice, then saved on the server (RSA, as the gesture login sends it)
 * and the account and phone noted in the gesture history. "gestureFlg" 1 = change from settings,
 * 0 = after a password check; RESULT_OK once saved.
 */
public class GestureSetupActivity extends SiActivity implements GopayGestureView.GestureCallBack {

    private GopayGestureView gestureView;
    private TextView textViewTip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture_setup_account);
        setResult(RESULT_CANCELED);
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void initView() {
        gestureView = (GopayGestureView) findViewById(R.id.gestureView);
        textViewTip = (TextView) findViewById(R.id.textViewTip);
    }

    @Override
    protected void initData() {
        gestureView.setGestureCallBack(this);
        gestureView.setState(GopayGestureView.STATE_SETUP);
    }

    @Override
    protected void initEvent() {
    }

    @Override
    public void gestureResultListener(int resultCode, List<GopayGestureView.GestureBean> list, boolean success) {
        if (resultCode != GopayGestureView.RESULT_SETUP_OK || list == null) return;
        String gesture = "";
        for (GopayGestureView.GestureBean bean : list) {
            gesture += bean.toString();
        }
        save(gesture);
    }

    @Override
    public void gestureVerify(List<GopayGestureView.GestureBean> list) {
    }

    @Override
    public void gestureToast(String tip, boolean isError) {
        textViewTip.setText(tip);
    }

    private void save(String gesture) {
        GestureNetOperate op = new NRestAdapter<>(this, HttpHelper.loadBaseHttpUrl(this), GestureNetOperate.class)
                .setCookie(new PersistentCookieStore(this)).create();
        if (op == null) return;
        op.saveGesture(PasswordUtil.encryptByRSA(gesture), NetworkUtil.getIMEIOrUuid(this), new NCallback<String>(this, String.class) {
            @Override
            public void onSuccess(int statusCode, List<Header> headers, String s) {
                GestureUtil.addToHistory(LoginModel.getLoginAccount());
                GestureUtil.addToHistory(LoginModel.getLoginPhone());
                Toast.makeText(GestureSetupActivity.this, "手势密码设置成功", Toast.LENGTH_SHORT).show();
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(int statusCode, List<Header> headers, int errorCode, String msg, Throwable t) {
                gestureView.setState(GopayGestureView.STATE_SETUP);
                gestureToast(StrUtil.isEmpty(msg) ? "手势密码设置失败" : msg, true);
            }
        });
    }
}
