package com.belvalin.ybtproduct.gesturelock;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.belvalin.ybtproduct.R;
import com.belvalin.ybtproduct.base.http.HttpHelper;
import com.belvalin.ybtproduct.base.net.NCallback;
import com.belvalin.ybtproduct.base.net.NRestAdapter;
import com.belvalin.ybtproduct.base.utils.PasswordUtil;
import com.belvalin.ybtproduct.base.utils.StrUtil;
import com.belvalin.ybtproduct.base.utils.StringUtil;
import com.belvalin.ybtproduct.core.net.cookie.PersistentCookieStore;
import com.belvalin.ybtproduct.core.ui.activity.SiActivity;
import com.belvalin.ybtproduct.function.account.LoginModel;
import com.belvalin.ybtproduct.gesturelock.net.GestureNetOperate;

import java.util.List;

import retrofit.client.Header;

/**
 * Asks for the login password before the gesture is set or reset; RESULT_OK when the server
 * accepts it, RESULT_CANCELED on back.
 */
public class VerifyPwdActivity extends SiActivity {

    private EditText editTextPwd;
    private Button buttonSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_pwd_account);
        setResult(RESULT_CANCELED);
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void initView() {
        editTextPwd = (EditText) findViewById(R.id.editTextPwd);
        buttonSubmit = (Button) findViewById(R.id.buttonSubmit);
    }

    @Override
    protected void initData() {
        String acc = LoginModel.getLoginAccount();
        ((TextView) findViewById(R.id.textViewAcc)).setText(acc == null ? "" : StringUtil.getMaskedIdNo(acc));
    }

    @Override
    protected void initEvent() {
        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pwd = editTextPwd.getText().toString().trim();
                if (StrUtil.isEmpty(pwd)) {
                    Toast.makeText(VerifyPwdActivity.this, getString(R.string.error_account_no_pwd), Toast.LENGTH_LONG).show();
                    return;
                }
                verify(pwd);
            }
        });
    }

    private void verify(String pwd) {
        GestureNetOperate op = new NRestAdapter<>(this, HttpHelper.loadBaseHttpUrl(this), GestureNetOperate.class)
                .setCookie(new PersistentCookieStore(this)).create();
        if (op == null) return;
        op.verifyPassword(PasswordUtil.encryptByRSA(pwd), new NCallback<String>(this, String.class) {
            @Override
            public void onSuccess(int statusCode, List<Header> headers, String s) {
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(int statusCode, List<Header> headers, int errorCode, String msg, Throwable t) {
                Toast.makeText(VerifyPwdActivity.this, StrUtil.isEmpty(msg) ? getString(R.string.activity_login_login_retry) : msg,
                        Toast.LENGTH_LONG).show();
            }
        });
    }
}
