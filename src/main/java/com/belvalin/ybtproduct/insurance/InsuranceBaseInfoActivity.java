package com.belvalin.ybtproduct.insurance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.belvalin.ybtproduct.R;
import com.belvalin.ybtproduct.base.http.HttpHelper;
import com.belvalin.ybtproduct.base.net.NCallback;
import com.belvalin.ybtproduct.base.net.NRestAdapter;
import com.belvalin.ybtproduct.base.utils.StrUtil;
import com.belvalin.ybtproduct.city.utils.CityUtils;
import com.belvalin.ybtproduct.core.net.cookie.PersistentCookieStore;
import com.belvalin.ybtproduct.core.ui.activity.SiActivity;
import com.belvalin.ybtproduct.function.actionbar.SiActionBar;
import com.belvalin.ybtproduct.insurance.data.PersonInfoEntity;
import com.belvalin.ybtproduct.insurance.net.InsuranceNetOperate;

import java.util.List;

import retrofit.client.Header;

/**
 * Adds an insured person (callers open it with the extra "OperaterType" add): name and id number
 * go to InsuranceNetOperate.addToList, and the added person goes back as RESULT_OK with the extra
 * "personInfoEntity". Back leaves it RESULT_CANCELED.
 */
public class InsuranceBaseInfoActivity extends SiActivity {

    private EditText editTextName;
    private EditText editTextIdCardNo;
    private View buttonSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_base_info);
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void initView() {
        editTextName = (EditText) findViewById(R.id.editTextName);
        editTextIdCardNo = (EditText) findViewById(R.id.editTextIdCardNo);
        buttonSave = findViewById(R.id.buttonSave);
    }

    @Override
    protected void initData() {
        SiActionBar.getTitleAndBackActionBar(getSupportActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        }, getString(R.string.insurance_add_title));
    }

    @Override
    protected void initEvent() {
        buttonSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                add();
            }
        });
    }

    private void add() {
        InsuranceNetOperate op = new NRestAdapter<>(this, HttpHelper.loadBaseHttpUrl(this), InsuranceNetOperate.class)
                .setCookie(new PersistentCookieStore(this)).create();
        if (op == null) return;
        PersonInfoEntity entity = new PersonInfoEntity();
        entity.setName(editTextName.getText().toString().trim());
        entity.setIdCardNo(editTextIdCardNo.getText().toString().trim());
        String cityId = CityUtils.getCityId(this);
        if (StrUtil.isNotEmpty(cityId)) entity.setCityId(Integer.parseInt(cityId));
        buttonSave.setEnabled(false);
        op.addToList(entity, new NCallback<PersonInfoEntity>(this, PersonInfoEntity.class) {
            @Override
            public void onSuccess(int statusCode, List<Header> headers, PersonInfoEntity added) {
                Intent data = new Intent();
                data.putExtra("personInfoEntity", added);
                setResult(RESULT_OK, data);
                finish();
            }

            @Override
            public void onFailure(int statusCode, List<Header> headers, int errorCode, String msg, Throwable t) {
                buttonSave.setEnabled(true);
                if (StrUtil.isNotEmpty(msg)) {
                    Toast.makeText(InsuranceBaseInfoActivity.this, msg, Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
