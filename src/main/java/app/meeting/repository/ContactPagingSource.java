/*
 * Loads contacts one page at a time for the Paging library, scoped to the group id given at
 * construction. loadFuture runs a blocking network call on its own thread pool, turns the reply
 * into a page whose previous and next keys are page numbers, and maps thrown exceptions to error
 * results instead of failing the future. getRefreshKey uses the page nearest the scroll anchor to
 * choose which page number to reload after invalidation.
 */
package app.meeting.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.paging.ListenableFuturePagingSource;
import androidx.paging.PagingState;

import com.vallalor.cloudmeeting.base.api.contacts.ContactPageReq;
import com.vallalor.cloudmeeting.base.api.contacts.Friend;
import com.vallalor.cloudmeeting.base.api.contacts.FriendListRep;
import com.vallalor.cloudmeeting.base.module_http.NetworkModule;
import com.vallalor.cloudmeeting.base.module_http.model.WrapRep;
import com.vallalor.cloudmeeting.base.module_http.model.WrapReq;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;

import java.io.IOException;
import java.util.concurrent.Executors;

public class ContactPagingSource extends ListenableFuturePagingSource<Integer, Friend> {
    /**
     * Each instance has its own cached thread pool, which runs both the network call and the later
     * transform and catch steps.
     */
    private ListeningExecutorService executor = MoreExecutors.listeningDecorator(Executors.newCachedThreadPool());
    private Integer groupId;

    public ContactPagingSource(Integer groupId) {
        this.groupId = groupId;
    }

    @NonNull
    @Override
    public ListenableFuture<LoadResult<Integer, Friend>> loadFuture(@NonNull LoadParams<Integer> params) {
        Integer key = params.getKey();
        // The first load has no key, so page numbering starts at 1.
        int page = key == null ? 1 : key;
        // execute() blocks until the reply arrives, which is why it runs on the executor rather
        // than on the caller's thread.
        ListenableFuture<WrapRep<FriendListRep>> response = executor.submit(() -> {
            ContactPageReq req = new ContactPageReq(groupId);
            req.setPagenum(page);
            return NetworkModule.getInstance()
                    .providerContactsService().listPrivateContacts(new WrapReq<>("privateContact.getList", req))
                    .execute()
                    .body();
        });
        ListenableFuture<LoadResult<Integer, Friend>> resultFuture = Futures.transform(response, rep -> {
            FriendListRep friendList = rep.getResult();

            // The next key assumes 50 rows per page; with a total of 120, page 2 gives 120 - 100 =
            // 20 > 0 so the next key is 3, while page 3 gives 120 - 150 < 0 so there is no next
            // page. Page 1 has no previous key.
            return new LoadResult.Page<>(friendList.getData(),
                    page <= 1 ? null : page - 1,
                    friendList.getTotalCount() - page * 50 > 0 ? page + 1 : null);
        }, executor);
        // Guava matches the exception type against the failure's own cause, so an IOException from
        // the network call becomes a LoadResult.Error.
        ListenableFuture<LoadResult<Integer, Friend>> loadResultFuture = Futures.catching(resultFuture, IOException.class, throwable -> new LoadResult.Error<>(throwable), executor);
        // Any other Exception is also turned into an error page; for example a null body makes
        // rep.getResult() throw NullPointerException, which ends up here.
        return Futures.catching(loadResultFuture, Exception.class, throwable -> new LoadResult.Error<>(throwable), executor);
    }

    @Nullable
    @Override
    public Integer getRefreshKey(@NonNull PagingState<Integer, Friend> state) {
        Integer anchorPosition = state.getAnchorPosition();
        if (anchorPosition == null) {
            return null;
        }
        LoadResult.Page<Integer, Friend> anchorPage = state.closestPageToPosition(anchorPosition);
        if (anchorPage == null) {
            return null;
        }
        // A neighbour key recovers the anchor page's own number: previous key 2 means reload page
        // 3, and next key 4 means reload page 3 as well.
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

}
