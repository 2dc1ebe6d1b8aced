package com.belvalin.ybtproduct.hospital;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.belvalin.ybtproduct.R;
import com.belvalin.ybtproduct.base.http.HttpHelper;
import com.belvalin.ybtproduct.base.net.NCallback;
import com.belvalin.ybtproduct.base.net.NRestAdapter;
import com.belvalin.ybtproduct.city.utils.CityUtils;
import com.belvalin.ybtproduct.core.ui.activity.SiActivity;
import com.belvalin.ybtproduct.function.actionbar.SiActionBar;
import com.belvalin.ybtproduct.function.hospitallist.data.HisHospitalEntity;
import com.belvalin.ybtproduct.function.pagination.PaginationEntity;
import com.belvalin.ybtproduct.global.Urls;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.ArrayList;
import java.util.List;

import retrofit.client.Header;
import retrofit.http.POST;
import retrofit.http.Path;

/**
 * The hospitals of the current city (first page of Urls.url_hospital_list) under the extra
 * "title"; a tapped hospital opens its introduction (HospitalDescriptionActivity, by its code).
 */
public class HospitalListActivity extends SiActivity {

    public interface HospitalOperation {
        @POST(Urls.url_hospital_list)
        void getList(@Path("cityid") String cityId, @Path("order") String order, @Path("pageno") int pageNo,
                     NCallback<PaginationEntity<HisHospitalEntity>> cb);
    }

    private ListView listView;
    private ArrayAdapter<String> adapter;
    private final List<HisHospitalEntity> hospitals = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hospital_list);
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void initView() {
        listView = (ListView) findViewById(R.id.listview);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        SiActionBar.getTitleAndBackActionBar(getSupportActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        }, getIntent().getStringExtra("title"));
        HospitalOperation op = new NRestAdapter<>(this, HttpHelper.loadBaseHttpUrl(this), HospitalOperation.class).create();
        if (op == null) return;
        op.getList(CityUtils.getCityId(this), "0", 1, new NCallback<PaginationEntity<HisHospitalEntity>>(this,
                new TypeReference<PaginationEntity<HisHospitalEntity>>() {
                }) {
            @Override
            public void onSuccess(int statusCode, List<Header> headers, PaginationEntity<HisHospitalEntity> page) {
                hospitals.clear();
                adapter.clear();
                if (page == null) return;
                hospitals.addAll(page.getList());
                for (HisHospitalEntity h : page.getList()) adapter.add(h.getName());
            }

            @Override
            public void onFailure(int statusCode, List<Header> headers, int errorCode, String msg, Throwable t) {
            }
        });
    }

    @Override
    protected void initEvent() {
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, HospitalDescriptionActivity.class);
            intent.putExtra("HospitalId", hospitals.get(position).getHisCode());
            startActivity(intent);
        });
    }
}
