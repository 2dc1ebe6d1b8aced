package com.belvalin.ybtproduct.insurance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.belvalin.ybtproduct.R;
import com.belvalin.ybtproduct.base.http.HttpHelper;
import com.belvalin.ybtproduct.base.net.NCallback;
import com.belvalin.ybtproduct.base.net.NRestAdapter;
import com.belvalin.ybtproduct.core.net.cookie.PersistentCookieStore;
import com.belvalin.ybtproduct.core.ui.activity.SiActivity;
import com.belvalin.ybtproduct.function.actionbar.SiActionBar;
import com.belvalin.ybtproduct.insurance.data.PersonInfoEntity;
import com.belvalin.ybtproduct.insurance.net.InsuranceNetOperate;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.ArrayList;
import java.util.List;

import retrofit.client.Header;

/**
 * The insured persons of the account (InsuranceNetOperate.getList). With the extra
 * "isSelectMode" a tapped person goes back as RESULT_OK with the extra "PersonInfoEntity";
 * without it the add button opens InsuranceBaseInfoActivity (OperaterType.add) and the person it
 * adds joins the list.
 */
public class InsuranceManagementActivity extends SiActivity {

    /** What the screen is opened for. */
    public enum OperaterType {
        add, modify, select
    }

    private static final int REQUEST_CODE_ADD = 1;

    private ListView listView;
    private View buttonAdd;
    private ArrayAdapter<String> adapter;
    private final List<PersonInfoEntity> persons = new ArrayList<>();
    private boolean isSelectMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_management);
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void initView() {
        listView = (ListView) findViewById(R.id.listview);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        buttonAdd = findViewById(R.id.buttonAdd);
    }

    @Override
    protected void initData() {
        isSelectMode = getIntent().getBooleanExtra("isSelectMode", false);
        buttonAdd.setVisibility(isSelectMode ? View.GONE : View.VISIBLE);
        SiActionBar.getTitleAndBackActionBar(getSupportActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        }, getString(R.string.insurance_list_title));
        InsuranceNetOperate op = new NRestAdapter<>(this, HttpHelper.loadBaseHttpUrl(this), InsuranceNetOperate.class)
                .setCookie(new PersistentCookieStore(this)).create();
        if (op == null) return;
        op.getList(new NCallback<List<PersonInfoEntity>>(this, new TypeReference<List<PersonInfoEntity>>() {
        }) {
            @Override
            public void onSuccess(int statusCode, List<Header> headers, List<PersonInfoEntity> list) {
                persons.clear();
                adapter.clear();
                if (list == null) return;
                persons.addAll(list);
                for (PersonInfoEntity p : list) adapter.add(p.getName());
            }

            @Override
            public void onFailure(int statusCode, List<Header> headers, int errorCode, String msg, Throwable t) {
            }
        });
    }

    @Override
    protected void initEvent() {
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (!isSelectMode) return;
            Intent data = new Intent();
            data.putExtra("PersonInfoEntity", persons.get(position));
            setResult(RESULT_OK, data);
            finish();
        });
        buttonAdd.setOnClickListener(v -> {
            Intent intent = new Intent(this, InsuranceBaseInfoActivity.class);
            intent.putExtra("OperaterType", OperaterType.add);
            startActivityForResult(intent, REQUEST_CODE_ADD);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_ADD && resultCode == RESULT_OK) {
            PersonInfoEntity added = (PersonInfoEntity) data.getSerializableExtra("personInfoEntity");
            persons.add(added);
            adapter.add(added.getName());
        }
    }
}
