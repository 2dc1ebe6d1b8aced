/*
 * Feeds Android Paging with a mixed list of contacts and groups for one group and user attribute,
 * keyed by page number from 1. Each load runs blocking Retrofit calls from ContactRepository on a
 * cached thread pool, then maps the WrapRep response to a page or an error. The mode is fixed at
 * construction from the session contact sort. When the sort is 0, user pages come first and a
 * group list is appended once users run out. Otherwise the first page puts groups ahead of users.
 */
package com.vallalor.cloudmeeting.base.api.contacts.company;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.paging.ListenableFuturePagingSource;
import androidx.paging.PagingState;

import app.session.UserSession;
import com.vallalor.cloudmeeting.base.api.ApiException;
import com.vallalor.cloudmeeting.base.module_http.model.WrapRep;
import com.google.common.base.Function;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import retrofit2.Call;

public class MemberPagingSource extends ListenableFuturePagingSource<Integer, MemberBean> {
    private ContactRepository repository;
    private int userAttr;
    private int groupId;

    private boolean useSimpleLoad;
    /**
     * Runs the blocking network calls, the result mapping and the error handlers. Each source
     * creates its own cached pool.
     */
    private ListeningExecutorService executor = MoreExecutors.listeningDecorator(Executors.newCachedThreadPool());

    /**
     * Set when an empty user page arrives. After that, a simple append fetches the group list
     * instead of users. Nothing in this class clears it.
     */
    private boolean reachedEnd;

    public MemberPagingSource(ContactRepository repository, int userAttr, int groupId) {
        this.repository = repository;
        this.userAttr = userAttr;
        this.groupId = groupId;
        // Read once here, so a change to the contact sort setting only takes effect for a newly
        // created source.
        this.useSimpleLoad = UserSession.getContactSort() == 0;
    }

    /**
     * Blocks the calling thread on execute and returns only the body. The simple mode uses it, and
     * groupsOnly swaps the user-list request for the group-list request.
     */
    private WrapRep<ContactList> fetchPage(int pageNum, boolean groupsOnly) throws IOException {
        Call<WrapRep<ContactList>> userList = groupsOnly ? repository.fetchGroupList(userAttr, groupId) :
                repository.fetchUserList(userAttr, groupId, 100, pageNum);
        return userList.execute().body();
    }

    /**
     * On page 1 this makes two blocking calls in sequence and copies the group list into the user
     * response, so one result carries both. Later pages make only the user call.
     */
    private WrapRep<ContactList> fetchGroupPage(int pageNum) throws IOException {
        Call<WrapRep<ContactList>> userList = repository.fetchUserList(userAttr, groupId, 100, pageNum);
        WrapRep<ContactList> rep = userList.execute().body();
        if (pageNum == 1) {
            Call<WrapRep<ContactList>> groupList = repository.fetchGroupList(userAttr, groupId);
            WrapRep<ContactList> groupRep = groupList.execute().body();
            List<MemberBean.MemberItem> group = groupRep.getResult().getGroups();
            rep.getResult().setGroups(group);
        }
        return rep;
    }

    @Nullable
    @Override
    public Integer getRefreshKey(@NonNull PagingState<Integer, MemberBean> state) {
        Integer anchorPosition = state.getAnchorPosition();
        if (anchorPosition == null) return null;
        LoadResult.Page<Integer, MemberBean> anchorPage = state.closestPageToPosition(anchorPosition);
        if (anchorPage == null) {
            return null;
        }
        Integer prevKey = anchorPage.getPrevKey();
        if (prevKey != null) {
            return prevKey + 1;
        }

        Integer nextKey = anchorPage.getNextKey();
        if (nextKey != null) {
            return nextKey - 1;
        }
        return null;
    }

    @NonNull
    @Override
    public ListenableFuture<LoadResult<Integer, MemberBean>> loadFuture(@NonNull LoadParams<Integer> params) {
        // The initial load has no key, so it starts at page 1.
        final Integer page = params.getKey() != null ? params.getKey() : 1;

        ListenableFuture<WrapRep<ContactList>> future;
        Function<WrapRep<ContactList>, LoadResult<Integer, MemberBean>> resultMapper;

        if (useSimpleLoad) {
            // reachedEnd is read once when the load starts, so an append that starts after the
            // empty page asks for groups, while a prepend still asks for users.
            final boolean groupsOnly = reachedEnd && !(params instanceof LoadParams.Prepend);
            future = executor.submit(
                    () -> fetchPage(page, groupsOnly)
            );
            resultMapper = new Function<WrapRep<ContactList>, LoadResult<Integer, MemberBean>>() {
                @Nullable
                @Override
                public LoadResult<Integer, MemberBean> apply(@Nullable WrapRep<ContactList> rep) {
                    // An error in the response envelope becomes a LoadResult.Error wrapping
                    // ApiException instead of a page.
                    if (rep.getError() != null) {
                        return new LoadResult.Error<>(new ApiException(rep.getError()));
                    } else {
                        // 用户已取完，本次加载的是分组列表
                        if (groupsOnly) {
                            List<MemberBean> groupBeans = new ArrayList<>(rep.getResult().getGroups());
                            // Both keys are null, so paging stops in both directions after the
                            // groups.
                            return new LoadResult.Page<>(
                                    groupBeans, null, null
                            );
                        }

                        // 联系人列表
                        List<MemberBean> userBeans = new ArrayList<>(rep.getResult().getUsers());

                        // 没有更多用户：标记结束，下一次加载改为拉取分组
                        if (userBeans.size() == 0) {
                            // Written on an executor thread inside the mapping and read by the
                            // next load when it starts.
                            reachedEnd = true;
                            // Next key 1 makes paging append once more, and because reachedEnd is
                            // now set, that append fetches the groups. Trace: page 1 returns 100
                            // users with next key 2, page 2 returns none and gives next key 1,
                            // then key 1 loads the group list and ends.
                            return new LoadResult.Page<>(
                                    userBeans, null, 1
                            );
                        }

                        // The first page gets no previous key, so paging never prepends before
                        // page 1.
                        return new LoadResult.Page<>(
                                userBeans,
                                page == 1 ? null : page - 1,
                                userBeans.size() == 0 ? null : page + 1
                        );
                    }
                }
            };
        } else {

            future = executor.submit(
                    () -> fetchGroupPage(page)
            );
            resultMapper = new Function<WrapRep<ContactList>, LoadResult<Integer, MemberBean>>() {
                @Nullable
                @Override
                public LoadResult<Integer, MemberBean> apply(@Nullable WrapRep<ContactList> rep) {
                    if (rep.getError() != null) {
                        return new LoadResult.Error<>(new ApiException(rep.getError()));
                    } else {
                        List<MemberBean> userBeans = new ArrayList<>(rep.getResult().getUsers());

                        // 第一页时分组排在用户之前
                        if (page == 1) {
                            // Groups are inserted at index 0, so on page 1 they come before the
                            // users fetched with them.
                            userBeans.addAll(0, rep.getResult().getGroups());
                        }
                        // Paging ends only when a page comes back empty, and page 1 is never empty
                        // while there are groups.
                        return new LoadResult.Page<>(
                                userBeans,
                                page == 1 ? null : page - 1,
                                userBeans.size() == 0 ? null : page + 1
                        );

                    }
                }
            };
        }

        // The mapper runs on the same executor once the fetch finishes, and an exception in either
        // step fails this future.
        ListenableFuture<LoadResult<Integer, MemberBean>> result = Futures.transform(
                future,
                resultMapper,
                executor
        );

        // Turns any exception from the fetch or the mapping into a LoadResult.Error, so paging
        // shows an error state instead of receiving a failed future.
        ListenableFuture<LoadResult<Integer, MemberBean>> catchingCancel = Futures.catching(
                result,
                Exception.class,
                throwable -> new LoadResult.Error<>(throwable),
                executor
        );
        return Futures.catching(
                catchingCancel,
                IOException.class,
                throwable -> new LoadResult.Error<>(throwable),
                executor
        );
    }
}
