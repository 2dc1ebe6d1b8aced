package com.belvalin.ybtproduct.account;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.belvalin.ybtproduct.account.data.CzauthMobileNumberUpdateRequest;
import com.belvalin.ybtproduct.account.data.CzauthSendByMobile;

/**
 * Changes the bound phone: an SMS code to the new number (channel A0006, as at registration),
 * then the change; RESULT_OK with the new phone stored in LoginModel.
 */
public class ModPhoneActivity extends SiActivity {

    private EditText editTextPhoneNo, editTextPhoneSMS;
    private Button buttonGetCode, buttonSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mod_phone_account);
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void initView() {
        editTextPhoneNo = (EditText) findViewById(R.id.editTextPhoneNo);
        editTextPhoneSMS = (EditText) findViewById(R.id.editTextPhoneSMS);
        buttonGetCode = (Button) findViewById(R.id.buttonGetCode);
        buttonSubmit = (Button) findViewById(R.id.buttonSubmit);
    }

    @Override
    protected void initData() {
    }

    private AccountUnify client() {
        return new NRestAdapter<>(this, HttpHelper.loadBaseHttpUrl(this), AccountUnify.class)
                .setCookie(new PersistentCookieStore(this)).create();
    }

    @Override
    protected void initEvent() {
        buttonGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = editTextPhoneNo.getText().toString().trim();
                if (!StrUtil.isMobileNoLength(phone)) {
                    Toast.makeText(ModPhoneActivity.this, getString(R.string.error_account_error_phone), Toast.LENGTH_LONG).show();
                    return;
                }
                AccountUnify ac = client();
                if (ac == null) return;
                CzauthSendByMobile request = new CzauthSendByMobile();
                request.setMobilenumber(phone);
                request.setIdNumber(LoginModel.getLoginAccount());
                request.setChannel("A0006");
                ac.smsByPhoneNew(request, new NCallback<String>(ModPhoneActivity.this, String.class) {
                    @Override
                    public void onSuccess(int statusCode, List<Header> headers, String s) {
                        buttonGetCode.setEnabled(false);
                    }

                    @Override
                    public void onFailure(int statusCode, List<Header> headers, int errorCode, String msg, Throwable t) {
                        Toast.makeText(ModPhoneActivity.this, StrUtil.isEmpty(msg) ? "发送失败" : msg, Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
        editTextPhoneNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                buttonGetCode.setEnabled(true);
            }
        });
        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String phone = editTextPhoneNo.getText().toString().trim();
                String code = editTextPhoneSMS.getText().toString().trim();
                if (!StrUtil.isExactLengthNum(code, 6)) {
                    Toast.makeText(ModPhoneActivity.this, getString(R.string.error_account_error_verify), Toast.LENGTH_LONG).show();
                    return;
                }
                AccountUnify ac = client();
                if (ac == null) return;
                CzauthMobileNumberUpdateRequest request = new CzauthMobileNumberUpdateRequest();
                request.setMobileNumber(phone);
                request.setVerfCode(code);
                ac.changePhone(request, new NCallback<String>(ModPhoneActivity.this, String.class) {
                    @Override
                    public void onSuccess(int statusCode, List<Header> headers, String s) {
                        LoginModel.Instance(ModPhoneActivity.this).saveLoginPhone(phone);
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFailure(int statusCode, List<Header> headers, int errorCode, String msg, Throwable t) {
                        Toast.makeText(ModPhoneActivity.this, StrUtil.isEmpty(msg) ? "修改失败" : msg, Toast.LENGTH_LONG).show();
                        buttonGetCode.setEnabled(true);
                    }
                });
            }
        });
    }
}
