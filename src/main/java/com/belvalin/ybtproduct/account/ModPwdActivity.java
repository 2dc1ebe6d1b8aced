package com.belvalin.ybtproduct.account;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.belvalin.ybtproduct.R;
import com.belvalin.ybtproduct.base.http.HttpHelper;
import com.belvalin.ybtproduct.base.net.NCallback;
import com.belvalin.ybtproduct.base.net.NRestAdapter;
import com.belvalin.ybtproduct.base.utils.PasswordUtil;
import com.belvalin.ybtproduct.base.utils.StrUtil;
import com.belvalin.ybtproduct.core.net.cookie.PersistentCookieStore;
import com.belvalin.ybtproduct.core.ui.activity.SiActivity;
import com.belvalin.ybtproduct.function.account.AccountUnify;
import com.belvalin.ybtproduct.function.account.LoginModel;

import java.util.List;

import retrofit.client.Header;
import com.belvalin.ybtproduct.account.data.PasswordData;

/**
 * Changes the login password: old and new password go RSA-encrypted.
 */
public class ModPwdActivity extends SiActivity {

    private EditText editTextOldPwd, editTextPwd, editTextPwdConfirm;
    private Button buttonSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mod_pwd_account);
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void initView() {
        editTextOldPwd = (EditText) findViewById(R.id.editTextOldPwd);
        editTextPwd = (EditText) findViewById(R.id.editTextPwd);
        editTextPwdConfirm = (EditText) findViewById(R.id.editTextPwdConfirm);
        buttonSubmit = (Button) findViewById(R.id.buttonSubmit);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String old = editTextOldPwd.getText().toString().trim();
                String pwd = editTextPwd.getText().toString().trim();
                String again = editTextPwdConfirm.getText().toString().trim();
                if (StrUtil.isEmpty(old) || StrUtil.isEmpty(pwd)) {
                    Toast.makeText(ModPwdActivity.this, getString(R.string.error_account_no_pwd), Toast.LENGTH_LONG).show();
                    return;
                }
                if (!pwd.equals(again)) {
                    Toast.makeText(ModPwdActivity.this, getString(R.string.error_account_diff_pwd), Toast.LENGTH_LONG).show();
                    return;
                }
                if (!PasswordUtil.isPasswordSafe(pwd)) {
                    Toast.makeText(ModPwdActivity.this, getString(R.string.error_account_rule_pwd), Toast.LENGTH_LONG).show();
                    return;
                }
                AccountUnify ac = new NRestAdapter<>(ModPwdActivity.this, HttpHelper.loadBaseHttpUrl(ModPwdActivity.this),
                        AccountUnify.class).setCookie(new PersistentCookieStore(ModPwdActivity.this)).create();
                if (ac == null) return;
                PasswordData data = new PasswordData();
                data.setOldPassword(PasswordUtil.encryptByRSA(old));
                data.setNewPassword(PasswordUtil.encryptByRSA(pwd));
                ac.changePwd(data, new NCallback<String>(ModPwdActivity.this, String.class) {
                    @Override
                    public void onSuccess(int statusCode, List<Header> headers, String s) {
                        Toast.makeText(ModPwdActivity.this, "密码修改成功", Toast.LENGTH_LONG).show();
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFailure(int statusCode, List<Header> headers, int errorCode, String msg, Throwable t) {
                        Toast.makeText(ModPwdActivity.this, StrUtil.isEmpty(msg) ? "修改失败" : msg, Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
    }
}
