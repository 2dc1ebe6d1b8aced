/*
 * Splits the meeting's users into pages of pageSize users through GalleryLayoutUtil.groupIntoPages
 * and backs a ViewPager2 with one GalleryPageFragment per page, each built from an argument
 * bundle. loadAndRefresh reads the user list on a single-thread executor, then rebuilds the pages
 * and calls refreshPages on the UI thread. refreshPages updates page fragments that already exist
 * in place and reports the other pages to the adapter as inserted, removed or changed.
 * scheduleNotify limits loadAndRefresh to one call per 500 ms and defers later requests on the
 * main handler. A refresh marked pending is run by onScrollStateChanged once scrolling returns to
 * idle. The shared state is users, pages and lastNotifyTime.
 */
package app.meet.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.adapter.FragmentViewHolder;
import androidx.viewpager2.widget.ViewPager2;

import app.meeting.layout2.FragmentDebugLogger;
import app.meeting.layout2.GalleryLayoutUtil;
import app.meeting.layout2.MemberListUtil;
import app.meeting.session.MeetingManager;

import com.vallalor.cloudmeeting.base.utils.AppLogger;
import com.vallalor.cloudmeeting.base.utils.ThreadUtils2;
import com.vallalor.cloudmeeting.meet.manager.LayoutModelEnum;
import com.vallalor.cloudmeeting.meet.sdk.CtsiConstants;
import com.vallalor.cloudmeeting.meet.sdk.CtsiMeeting;
import com.vallalor.cloudmeeting.meet.ui.GalleryPageFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GalleryVideoPageAdapter extends FragmentStateAdapter {
    private static final String TAG = "GalleryVideoPageAdapter";
    private ViewPager2 viewPager;

    /**
     * Each inner list is one page of users; repaginate replaces the whole list, and getItemCount
     * reports its size.
     */
    private ArrayList<ArrayList<CtsiMeeting.UserInfo>> pages;
    /**
     * Only read and written through the accessors; the adapter's own logic uses
     * viewPager.getCurrentItem() instead.
     */
    private int currentPage = 0;
    private List<CtsiMeeting.UserInfo> users;
    private static final int REQUEST_CODE = 11234;
    private static final int DEFAULT_PAGE_SIZE = 4;
    /**
     * The constructor always overwrites this with its pageSize argument.
     */
    private int pageSize = DEFAULT_PAGE_SIZE;
    /**
     * Time of the last loadAndRefresh call; 0 means no call yet or cancelNotify has run, and then
     * nothing is throttled.
     */
    private long lastNotifyTime;
    /**
     * Last state passed to onScrollStateChanged; 0 is ViewPager2.SCROLL_STATE_IDLE.
     */
    private int scrollState = 0;
    /**
     * The same manager handed to the superclass, so refreshPages can find the live page fragments
     * in it.
     */
    private FragmentManager childFragmentManager;
    /**
     * Set by callers through setPendingNotify; onScrollStateChanged uses it up when the pager
     * becomes idle.
     */
    private boolean pendingNotify = false;

    /**
     * 表示区域模式
     */
    private LayoutModelEnum layoutModel = LayoutModelEnum.UNIFORM_MODEL;

    /**
     * 异步执行线程池
     */
    private final ExecutorService executor;
    /**
     * 延时执行任务
     */
    private final Runnable notifyRunnable = new Runnable() {
        // A single shared instance, so removeCallbacks in scheduleNotify and cancelNotify can
        // cancel an earlier delayed post.
        @Override
        public void run() {
            loadAndRefresh();
        }
    };
    /**
     * Copied into every page fragment's arguments by createFragment.
     */
    private boolean needSubscribe;

    public GalleryVideoPageAdapter(Fragment fragment, ViewPager2 viewPager, List<CtsiMeeting.UserInfo> users, int pageSize,LayoutModelEnum layoutModel, boolean needSubscribe) {
        // The pages are hosted by the host fragment's child manager and follow its lifecycle.
        super(fragment.getChildFragmentManager(), fragment.getLifecycle());
        this.childFragmentManager = fragment.getChildFragmentManager();
        this.viewPager = viewPager;
        this.pages = new ArrayList<>();
        this.users = users;
        this.pageSize = pageSize;
        this.layoutModel = layoutModel;
        this.needSubscribe = needSubscribe;

        // The first page split uses the users passed in, so getItemCount is correct before any
        // refresh.
        this.repaginate();
        this.executor = Executors.newSingleThreadExecutor();
    }


    /**
     * Reads the "position" argument written by createFragment; returns -1 for a fragment that has
     * no arguments.
     */
    private int getPagePosition(Fragment f) {
        Bundle args = f.getArguments();
        return args != null ? args.getInt("position", -1) : -1;
    }

    //刷新页面的内容(数据）和布局
    private void refreshPages(boolean refreshLayout, int oldPageCount) {
        int currentPos = viewPager.getCurrentItem();
        // Every fragment in the child manager is treated as a GalleryPageFragment and cast to it.
        List<Fragment> allFragments = childFragmentManager.getFragments();
        List<Integer> refreshedPosList = new ArrayList<>();
        if (allFragments.size() > 0) {
            allFragments.forEach(f -> {

                int fragPos = getPagePosition(f);
                // The fragment's page still exists after the new page split.
                if (fragPos < pages.size()) {
                    // With refreshLayout false, the current page is laid out again. Otherwise, and
                    // for every other live page, only its users are replaced.
                    if (fragPos == currentPos && !refreshLayout) {
                        // 刷新当前页的布局和数据

                        ArrayList<CtsiMeeting.UserInfo> pageUsers = pages.get(currentPos);
                        GalleryPageFragment page = (GalleryPageFragment) f;
                        page.refreshPageLayout(currentPos, pageUsers, layoutModel);
                    } else {
                        // 只更新数据
                        ArrayList<CtsiMeeting.UserInfo> pageUsers = pages.get(fragPos);
                        GalleryPageFragment page = (GalleryPageFragment) f;
                        page.updateData(fragPos, pageUsers);
                    }
                    // 记录已刷新
                    refreshedPosList.add(fragPos);
                } else {
                    // The visible page has fallen past the end. Example: 5 old pages and 3 new
                    // gives notifyItemRangeRemoved(3, 2).
                    if (fragPos == currentPos) {
                        // 页码越界
                        this.notifyItemRangeRemoved(pages.size(), oldPageCount - pages.size());
                    }
                }
            });

            // Pages added or dropped after the end are reported as inserted or removed. A current
            // page past the new end has had its removal reported above.
            if (pages.size() > oldPageCount) {
                // Example: 2 old pages and 3 new gives notifyItemRangeInserted(2, 1).
                this.notifyItemRangeInserted(oldPageCount, pages.size() - oldPageCount);
            } else if (pages.size() < oldPageCount && currentPos < pages.size()) {
                // The check on currentPos stops a removal that the loop has already reported from
                // being reported a second time.
                this.notifyItemRangeRemoved(pages.size(), oldPageCount - pages.size());
            }

            // 将剩下的页全部刷新
            int beforeRange = (refreshedPosList.contains(currentPos - 1)) ? currentPos - 1 : currentPos;
            if (beforeRange > 0) {
                this.notifyItemRangeChanged(0, beforeRange);
            }
            // Example: currentPos 1, page 2 refreshed and 6 pages gives afterRange 2, so
            // notifyItemRangeChanged(3, 3) covers pages 3 to 5. The current page itself is never
            // in either range.
            int afterRange = refreshedPosList.contains(currentPos + 1) ? currentPos + 1 : currentPos;
            if (afterRange < pages.size() - 1) {
                this.notifyItemRangeChanged(afterRange + 1, pages.size() - 1 - afterRange);
            }

        } else {
            // No page fragments exist yet, so the adapter simply reloads everything.
            this.notifyDataSetChanged();
        }
        // Debug dumps of the child fragments only; they leave the adapter state unchanged.
        FragmentDebugLogger.dumpFragments(
                childFragmentManager,
                "before notifyNewInstance",
                false
        );
        FragmentDebugLogger.dumpFragments(
                childFragmentManager,
                "after notifyNewInstance",
                true
        );
    }


    /**
     * 节流条件判断：500ms内只允许通知一次
     */
    private boolean isNotifyThrottled() {
        // Example: lastNotifyTime 1000 and now 1300 is throttled; at 1500 or later it is not.
        return lastNotifyTime != 0 && System.currentTimeMillis() - lastNotifyTime < 500;
    }

    /**
     * 重新分页
     */
    private void repaginate() {
        this.pages = GalleryLayoutUtil.groupIntoPages(users, pageSize);
    }

    /**
     * Example: the last load at 1000 and a call at 1300 cancels any queued run and posts one after
     * 200 ms. Math.max keeps the delay at least 1 ms, so repeated calls collapse into one load.
     */
    public void scheduleNotify() {
        if (isNotifyThrottled()) {
            // Cancel existing notification
            ThreadUtils2.getMainHandler().removeCallbacks(notifyRunnable);

            // Calculate remaining delay time
            long remainingTime = 500 - (System.currentTimeMillis() - lastNotifyTime);

            // 延时执行
            ThreadUtils2.getMainHandler().postDelayed(notifyRunnable,
            Math.max(1, remainingTime)
            );
        } else {
            // 立即执行
            loadAndRefresh();
        }
    }


    /**
     * 当滚动状态发生改变时的方法
     * @param state 0:空闲状态; 1:拖拽状态；2:释放状态
     */
    public void onScrollStateChanged(int state) {
        scrollState = state;   // 更新滚动状态
        if (state == ViewPager2.SCROLL_STATE_IDLE) {
            //滑动停止，滑动过程中有待执行的更新
            if (pendingNotify ) {
                // The flag is cleared before loading, so a new pending mark set during the reload
                // survives.
                pendingNotify = false;
                // 执行更新操作
                loadAndRefresh();
            }
            FragmentDebugLogger.dumpFragments(
                    childFragmentManager,
                    "onPageScrollStateChanged",
                    true
            );
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Changes the first user whose userId matches, in place. No page refresh or adapter
     * notification follows.
     */
    public void updateVideoState(long userId, CtsiConstants.MediaState state) {
        if (users == null || users.size() == 0) {
            return;
        }
        for (CtsiMeeting.UserInfo u : users) {
            if (u.userId == userId) {
                u.videoState = state;
                break;
            }
        }
    }


    @Override
    public void onViewDetachedFromWindow(@NonNull FragmentViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setPendingNotify(boolean pendingNotify) {
        this.pendingNotify = pendingNotify;
    }

    @Override
    public boolean containsItem(long itemId) {
        return super.containsItem(itemId);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // pages.get throws if position is outside the current page split.
        ArrayList<CtsiMeeting.UserInfo> list = pages.get(position);
        Bundle bundle = new Bundle();
        // getPagePosition reads this key back to match live fragments to pages.
        bundle.putInt("position", position);
        // Storing the list this way requires UserInfo to be Parcelable.
        bundle.putParcelableArrayList("list", list);
        bundle.putString("layoutMode", layoutModel.type);
        bundle.putInt("contentSize", pageSize);
        bundle.putBoolean("needSubscribe", needSubscribe);
        GalleryPageFragment fragment = new GalleryPageFragment();
        fragment.setArguments(bundle);

        return fragment;
    }





    /**
     * 是否空闲状态
     * @return true：无滑动操作
     */
    public boolean isScrollIdle(){
        return this.scrollState == ViewPager2.SCROLL_STATE_IDLE;
    }

    /**
     * 获取最新数据并立即更新
     */
    public void loadAndRefresh() {
        // Set when the request is made, before the async load, so the 500 ms window counts from
        // here even if the load exits early.
        lastNotifyTime = System.currentTimeMillis();
        // The single-thread executor runs loads in submission order. The repagination and page
        // refresh are posted to the UI thread, so the item count changes with its notification.
        executor.execute(() -> {
            // 会议未就绪则不更新
            if (MeetingManager.getInstance().getCurrentMeeting() == null) {
                return;
            }
            if (MeetingManager.getInstance().getUserCount() <= 0) {
                return;
            }
            AppLogger.info(TAG,"notifyNewInstance");
            // 更新用户
            users = MemberListUtil.sortAndPrioritizeSelf(Arrays.asList(MeetingManager.getInstance().getUsers()));
            ThreadUtils2.runOnUiThread(() -> {
                // The old count is taken right before repaginate, so refreshPages can work out
                // which pages were inserted or removed.
                int oldPageCount = pages.size();
                // 重算分页
                repaginate();
                // 更新分页
                refreshPages(false, oldPageCount);
            });
        });
    }

    @Override
    public int getItemCount() {
        return pages.size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * Clears any delayed run and resets the throttle, so the next scheduleNotify loads at once.
     * Tasks already on the executor still run.
     */
    public void cancelNotify() {
        ThreadUtils2.getMainHandler().removeCallbacks(notifyRunnable);
        lastNotifyTime = 0;
    }

    /**
     * 获取用户数据并立即更新
     */
    public void refreshUsers() {
        // 会议未就绪则不更新
        if (MeetingManager.getInstance().getCurrentMeeting() == null) {
            return;
        }
        // 更新用户
        users = MemberListUtil.sortAndPrioritizeSelf(Arrays.asList(MeetingManager.getInstance().getUsers()));
        int oldPageCount = pages.size();
        // 重算分页
        repaginate();
        // 立即更新分页
        refreshPages(true, oldPageCount);
    }



    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }
}
