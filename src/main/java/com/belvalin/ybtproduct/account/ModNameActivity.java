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
import com.belvalin.ybtproduct.account.data.CzauthNameUpdateRequest;

/**
 * Changes the account's name (only before real-name authentication); RESULT_OK with the new name
 * stored in LoginModel.
 */
public class ModNameActivity extends SiActivity {

    private EditText editTextName;
    private Button buttonSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mod_name_account);
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void initView() {
        editTextName = (EditText) findViewById(R.id.editTextName);
        buttonSubmit = (Button) findViewById(R.id.buttonSubmit);
    }

    @Override
    protected void initData() {
        editTextName.setText(LoginModel.getLoginName());
    }

    @Override
    protected void initEvent() {
        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String name = editTextName.getText().toString().trim();
                if (StrUtil.isEmpty(name)) {
                    Toast.makeText(ModNameActivity.this, getString(R.string.activity_register_name_hint), Toast.LENGTH_LONG).show();
                    return;
                }
                AccountUnify ac = new NRestAdapter<>(ModNameActivity.this, HttpHelper.loadBaseHttpUrl(ModNameActivity.this),
                        AccountUnify.class).setCookie(new PersistentCookieStore(ModNameActivity.this)).create();
                if (ac == null) return;
                CzauthNameUpdateRequest request = new CzauthNameUpdateRequest();
                request.setName(name);
                ac.changeName(request, new NCallback<String>(ModNameActivity.this, String.class) {
                    @Override
                    public void onSuccess(int statusCode, List<Header> headers, String s) {
                        LoginModel.Instance(ModNameActivity.this).saveLoginName(name);
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFailure(int statusCode, List<Header> headers, int errorCode, String msg, Throwable t) {
                        Toast.makeText(ModNameActivity.this, StrUtil.isEmpty(msg) ? "修改失败" : msg, Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
    }
}
