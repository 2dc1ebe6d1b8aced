/*
 * Shows service entries fetched from the server as expandable groups in a four-column grid, and
 * can scroll to the group for a given domain. onCreateView sets up the views, lists and adapter,
 * then starts a load; later loads come from becoming visible or from setData. A load replaces
 * totalEntryList with the filtered result, rebuilds groupList from it, and chooses which groups
 * start expanded. groupList is handed to the adapter once in initEvent and afterwards only cleared
 * and refilled, never reassigned. mToPosition and mShouldScroll carry an unfinished scroll from
 * smoothMoveToPosition to the scroll listener.
 */
package com.belvalin.ybtproduct.home.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.belvalin.ybtproduct.R;
import com.belvalin.ybtproduct.base.http.HttpHelper;
import com.belvalin.ybtproduct.base.net.NCallback;
import com.belvalin.ybtproduct.base.net.NRestAdapter;
import com.belvalin.ybtproduct.base.ui.expandablerecyclerview.ExpandableAdapter;
import com.belvalin.ybtproduct.base.utils.LogUtil;
import com.belvalin.ybtproduct.base.utils.StrUtil;
import com.belvalin.ybtproduct.city.utils.CityUtils;
import com.belvalin.ybtproduct.core.ui.activity.v4.SiHomeFragment;
import com.belvalin.ybtproduct.home.HomeActivity;
import com.belvalin.ybtproduct.home.adapter.ServiceExpandableGroupAdapter;
import com.belvalin.ybtproduct.home.data.MainEntryModel;
import com.belvalin.ybtproduct.home.data.ServiceGroup;
import com.belvalin.ybtproduct.home.utils.ServiceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.client.Header;

public class ServiceFragment extends SiHomeFragment {

    private View mView;
    private Toolbar toolbar;
    private RecyclerView recyclerView;

    private List<MainEntryModel> totalEntryList;
    private ExpandableAdapter adapter;
    private List<ServiceGroup> groupList;

    // 记录的要移动到的位置
    private int mToPosition;
    /**
     * Set only when the target lies below the last visible child; the next scroll state change
     * clears it and runs the move again, once the target may be laid out.
     */
    private boolean mShouldScroll = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters: initView and initData must run before initEvent, which uses recyclerView
        // and passes groupList to the adapter.
        mView = inflater.inflate(R.layout.fragment_home_service_ex, container, false);
        initView();
        initData();
        initEvent();
        isInit = true;
        loadServiceTotalFunc();
        isCanLoadData();
        return mView;
    }

    @Override
    protected void initView() {
        toolbar = mView.findViewById(R.id.toolbar);
        recyclerView = mView.findViewById(R.id.recyclerView);
    }

    @Override
    protected void initData() {
        totalEntryList = new ArrayList<>();
        groupList = new ArrayList<>();
    }

    @Override
    protected void initEvent() {
        adapter = new ServiceExpandableGroupAdapter(getActivity(), groupList);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(false);

        // 目标位置在最后可见项之后时，滚动状态变化后再次定位到目标位置
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (mShouldScroll) {
                    mShouldScroll = false;
                    smoothMoveToPosition(recyclerView, mToPosition);
                }

            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Every time the page becomes visible a load is attempted; loadServiceTotalFunc skips it
        // when enough entries are already held.
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    @Override
    protected void lazyLoad() {
        loadServiceTotalFunc();
    }

    public void setData() {
        lazyLoad();
    }

    public void loadServiceTotalFunc() {
        loadServiceTotalFunc(false);
    }

    public void loadServiceTotalFunc(boolean refresh) {
        // Without refresh, a fetch is skipped once more than 10 entries are cached: 11 entries
        // skip, while 10 or fewer fetch again. Passing true always fetches.
        if (!refresh && totalEntryList != null && totalEntryList.size() > 10) {
            return;
        }
        HomeActivity.HomeDataFetchUnify fetchUnify = new NRestAdapter<>(getActivity(), HttpHelper.loadBaseHttpUrl(getActivity()), HomeActivity.HomeDataFetchUnify.class).create();
        // If the service cannot be created, the load ends silently and the current lists stay as
        // they are.
        if (fetchUnify == null) {
            return;
        }
        // When CityUtils returns no city id, a fixed default id is sent instead.
        fetchUnify.getAllEntryList(CityUtils.getCityId(getActivity()) != null ? CityUtils.getCityId(getActivity()) : "320100", new NCallback<List<MainEntryModel>>(getActivity(), new TypeReference<List<MainEntryModel>>() {
        }) {

            @Override
            public void onSuccess(int statusCode, List<Header> headers, List<MainEntryModel> model) {

                if (model != null) {
                    totalEntryList.clear();
                    totalEntryList.addAll(ServiceUtil.localService(model));
                }
                // totalEntryList is cleared only when model is non-null, so a null model leaves
                // totalEntryList as it was.
                groupList.clear();
                // Groups are rebuilt from totalEntryList even when model is null, so the earlier
                // entries are simply regrouped.
                generateGroupList(totalEntryList);
                // 若数据不超过 5 组，默认展开所有；若大于 5 组，默认折叠，展开第一组
                if (groupList != null) {
                    if (groupList.size() > 5) {
                        adapter.collapseAllGroup();
                        adapter.expandGroup(0);
                    } else {
                        adapter.expandAllGroup();
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int statusCode, List<Header> headers, int code, String msg, Throwable error) {
                // A toast is shown only for codes from -9 to 9 that come with a non-empty message;
                // the message is logged in every case.
                if (code > -10 && code < 10 && StrUtil.isNotEmpty(msg)) {
                    Toast.makeText(ServiceFragment.this.getActivity(), msg, Toast.LENGTH_LONG).show();
                }
                LogUtil.e(ServiceFragment.class.getSimpleName(), msg);
            }
        });
    }

    public void diyListNotifyDataSetChanged() {
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    /**
     * Returns the field itself, so callers see later reloads and can change the list the groups
     * are built from.
     */
    public List<MainEntryModel> getTotalEntryList() {
        return totalEntryList;
    }

    /**
     * 产生Header列表，并填充subs数据
     **/
    private void generateGroupList(List<MainEntryModel> entryGroupList) {
        // headerNameMap maps each domains value to its group index. Indices are handed out in
        // order of first appearance, so add(domainIdIndex, ...) always appends. For domains A, B,
        // A: A gets 0, B gets 1, and the third entry joins group 0. Only the first group is built
        // with 1 as its third argument; the rest get 2.
        Map<String, Integer> headerNameMap = new HashMap<>();
        int domainIdIndex = -1;
        for (MainEntryModel entity : entryGroupList) {
            String domains = entity.getDomains();
            if (!headerNameMap.containsKey(domains)) {
                //若不存在则首先加入头部数据，再加入子column数据
                domainIdIndex++;
                ServiceGroup groupList;
                entity.setHeaderId(domainIdIndex);
                headerNameMap.put(domains, domainIdIndex);
                if (domainIdIndex == 0) {
                    groupList = new ServiceGroup(domains, domainIdIndex, 1);
                } else {
                    groupList = new ServiceGroup(domains, domainIdIndex, 2);
                }
                groupList.getSubs().add(entity);
                this.groupList.add(domainIdIndex, groupList);
            } else {
                // Every entry, new group or not, gets its group index as headerId.
                entity.setHeaderId(headerNameMap.get(domains));
                this.groupList.get(headerNameMap.get(domains)).addEntryToSubs(entity);
            }
        }
    }

    /**
     * 利用RecycleView滑动到某个位置，其中分为几种情况，可上网搜索理解
     **/
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        // With no children laid out there is nothing to measure, so the plain smooth scroll is
        // used.
        if (mRecyclerView.getChildCount() == 0) {
            mRecyclerView.smoothScrollToPosition(position);
            return;
        }
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        // firstItem and lastItem are adapter positions of the first and last attached children,
        // which decides between the three cases below.
        if (position < firstItem) {
            // 第一种可能:跳转位置在第一个可见位置之前
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 第二种可能:跳转位置在第一个可见位置之后
            int movePosition = position - firstItem;
            // movePosition is the target's index among the attached children. For example,
            // firstItem 8 and position 11 give child 3, and scrolling by its top brings it to the
            // top edge.
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 第三种可能:跳转位置在最后可见项之后
            mRecyclerView.smoothScrollToPosition(position);
            // smoothScrollToPosition only brings the target into view, often at the bottom. The
            // listener uses these values to run the move again so the target ends at the top.
            mToPosition = position;
            mShouldScroll = true;
        }
    }

    /**
     * 伸缩头部，并跳转指定项
     */
    public void moveToHeader(final String domain) {
        // All groups are expanded first so the adapter positions counted below include every
        // group's children.
        adapter.expandAllGroup();
        // A Handler built this way uses the calling thread's Looper, so this method must be called
        // on a thread that has one, such as the main thread. The lookup runs 100 ms after the
        // expansion.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // If no group name matches domain, position stays 0 and the list scrolls to the
                // top. domain must not be null, since equals is called on it.
                int position = 0;
                if (adapter != null && groupList != null) {
                    for (int i = 0; i < groupList.size(); i++) {
                        ServiceGroup parent = groupList.get(i);
                        if (domain.equals(parent.getGroupName())) {
                            // realGroupItemPosition turns the group index into the adapter
                            // position the scroll needs.
                            position = adapter.realGroupItemPosition(i);
                            break;
                        }
                    }
                }
                smoothMoveToPosition(recyclerView, position);
            }
        }, 100);
    }
}
