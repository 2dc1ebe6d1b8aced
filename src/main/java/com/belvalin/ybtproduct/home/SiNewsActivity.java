package com.belvalin.ybtproduct.home;

import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.ListView;

import com.belvalin.ybtproduct.R;
import com.belvalin.ybtproduct.base.http.HttpHelper;
import com.belvalin.ybtproduct.base.net.NCallback;
import com.belvalin.ybtproduct.base.net.NRestAdapter;
import com.belvalin.ybtproduct.base.utils.LogUtil;
import com.belvalin.ybtproduct.city.utils.CityUtils;
import com.belvalin.ybtproduct.core.ui.activity.SiActivity;
import com.belvalin.ybtproduct.function.pagination.PaginationEntity;
import com.belvalin.ybtproduct.home.adapter.HomeNewsListAdapter;
import com.belvalin.ybtproduct.home.data.ComEbDynamicEntity;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.ArrayList;
import java.util.List;

import retrofit.client.Header;
import retrofit.http.POST;
import retrofit.http.Path;

/**
 * The news of the current city, page by page: the next page loads when the list is scrolled to
 * its end. A tap opens the item (HomeNewsListAdapter).
 */
public class SiNewsActivity extends SiActivity {

    public interface SiNewsNetOperate {
        @POST("/news/v1.0/getPageList/{cityid}/{pageno}.action")
        void getSiNewsList(@Path("cityid") String cityId, @Path("pageno") String pageNo,
                           NCallback<PaginationEntity<ComEbDynamicEntity>> callback);

        /** Counts one more read of the item; the server answers "OK". */
        @POST("/news/v1.0/read/{id}.action")
        void newsReadCount(@Path("id") Long id, NCallback<String> callback);
    }

    private ListView listView;
    private HomeNewsListAdapter adapter;
    private final List<ComEbDynamicEntity> newsList = new ArrayList<>();
    private int pageNo = 0;
    private boolean loading = false;
    private boolean lastPage = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_news);
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void initView() {
        listView = findViewById(R.id.listview);
        setTitle(R.string.main_title_news);
    }

    @Override
    protected void initData() {
        adapter = new HomeNewsListAdapter(this, newsList);
        listView.setAdapter(adapter);
        loadPage();
    }

    @Override
    protected void initEvent() {
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    loadPage();
                }
            }
        });
    }

    private void loadPage() {
        if (loading || lastPage) {
            return;
        }
        SiNewsNetOperate operate = new NRestAdapter<>(this, HttpHelper.loadBaseHttpUrl(this), SiNewsNetOperate.class).create();
        if (operate == null) {
            return;
        }
        loading = true;
        String cityId = CityUtils.getCityId(this) != null ? CityUtils.getCityId(this) : "320100";
        operate.getSiNewsList(cityId, String.valueOf(pageNo + 1), new NCallback<PaginationEntity<ComEbDynamicEntity>>(this,
                new TypeReference<PaginationEntity<ComEbDynamicEntity>>() {
                }) {
            @Override
            public void onSuccess(int statusCode, List<Header> headers, PaginationEntity<ComEbDynamicEntity> entity) {
                loading = false;
                if (entity == null || entity.getList() == null || entity.getList().isEmpty()) {
                    lastPage = true;
                    return;
                }
                pageNo++;
                newsList.addAll(entity.getList());
                lastPage = newsList.size() >= entity.getTotalCount();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int statusCode, List<Header> headers, int errorCode, String message, Throwable e) {
                loading = false;
                LogUtil.e(SiNewsActivity.class.getSimpleName(), message);
            }
        });
    }
}
