package com.belvalin.ybtproduct.insurance;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.belvalin.ybtproduct.base.http.HttpHelper;
import com.belvalin.ybtproduct.base.net.NCallback;
import com.belvalin.ybtproduct.base.net.NRestAdapter;
import com.belvalin.ybtproduct.city.utils.CityUtils;
import com.belvalin.ybtproduct.core.ui.activity.SiActivity;
import com.belvalin.ybtproduct.function.account.data.SITypeEntity;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.ArrayList;
import java.util.List;

import retrofit.client.Header;
import retrofit.http.POST;
import retrofit.http.Path;

/**
 * The insurance types (SI types) of the current city; the chosen one goes back as the extra
 * "SITypeEntity".
 */
public class InsuranceSiTypeListActivity extends SiActivity {

    public interface SitypeOperation {
        @POST("/sitype/v1.0/list/{cityId}/{type}.action")
        void getList(@Path("cityId") String cityId, @Path("type") String type, NCallback<List<SITypeEntity>> cb);
    }

    private ListView listView;
    private final List<SITypeEntity> types = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listView = new ListView(this);
        setContentView(listView);
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void initView() {
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        String cityId = CityUtils.getCityId(this);
        SitypeOperation op = new NRestAdapter<>(this, HttpHelper.loadBaseHttpUrl(this), SitypeOperation.class).create();
        if (op == null) return;
        op.getList(cityId == null ? "320000" : cityId, "0", new NCallback<List<SITypeEntity>>(this, new TypeReference<List<SITypeEntity>>() {
        }) {
            @Override
            public void onSuccess(int statusCode, List<Header> headers, List<SITypeEntity> list) {
                types.clear();
                adapter.clear();
                if (list == null) return;
                types.addAll(list);
                for (SITypeEntity t : list) adapter.add(t.getName());
            }

            @Override
            public void onFailure(int statusCode, List<Header> headers, int errorCode, String msg, Throwable t) {
            }
        });
    }

    @Override
    protected void initEvent() {
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent data = new Intent();
            data.putExtra("SITypeEntity", types.get(position));
            setResult(RESULT_OK, data);
            finish();
        });
    }
}
