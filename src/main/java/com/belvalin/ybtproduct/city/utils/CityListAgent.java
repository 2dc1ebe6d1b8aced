/*
 * Delivers the area list to a subclass. It first tries the copy cached by CityUtils and otherwise
 * requests the list over the network, caching any non-null result. Callers start the process with
 * getData. Subclasses implement onGetDataSuccess, which also receives null when the response is
 * empty or the request fails, so it must handle null.
 */
package com.belvalin.ybtproduct.city.utils;

import android.content.Context;

import com.fasterxml.jackson.core.type.TypeReference;
import com.belvalin.ybtproduct.base.http.HttpHelper;
import com.belvalin.ybtproduct.base.net.NCallback;
import com.belvalin.ybtproduct.base.net.NRestAdapter;
import com.belvalin.ybtproduct.city.CityNetOperate;
import com.belvalin.ybtproduct.city.data.AreaEntity;

import java.util.List;

import retrofit.client.Header;

/**
 * 统一获取城市列表
 */
public abstract class CityListAgent {

    private Context context;

    public CityListAgent(Context context) {
        this.context = context;
    }

    /**
     * 获取城市列表
     */
    public void getData() {
        // A null result covers both an empty cache and a cached string that could not be decoded.
        // Either way, the list is fetched from the network.
        List<AreaEntity> areaEntityList = CityUtils.getCityList(context);
        if (areaEntityList != null) {
            // 从缓存中获取城市列表
            onGetDataSuccess(areaEntityList);
        } else {
            // 从网络获取城市列表
            getCityList();
        }
    }

    private void getCityList() {
        CityNetOperate cityNetOperate = new NRestAdapter<>(context,
                HttpHelper.loadBaseHttpUrl(context), CityNetOperate.class).create();
        // If no service instance can be created, the method returns without calling
        // onGetDataSuccess, so the subclass gets no callback at all.
        if (cityNetOperate == null) {
            return;
        }
        cityNetOperate.getList(new NCallback<List<AreaEntity>>(context, new TypeReference<List<AreaEntity>>() {
        }) {
            @Override
            public void onSuccess(int statusCode, List<Header> headers, List<AreaEntity> areaEntities) {
                if (areaEntities != null) {
                    // The list is cached before the callback fires, so later getData calls are
                    // served from storage without a request.
                    CityUtils.saveCityList(CityListAgent.this.context, areaEntities);
                    onGetDataSuccess(areaEntities);
                } else {
                    onGetDataSuccess(null);
                }
            }

            @Override
            public void onFailure(int statusCode, List<Header> headers, int failureState,
                    String message, Throwable e) {
                // Failures go through the same callback with null. The status code, message and
                // exception are not passed on.
                onGetDataSuccess(null);
            }
        });
    }

    protected abstract void onGetDataSuccess(List<AreaEntity> areaEntityList);
}
