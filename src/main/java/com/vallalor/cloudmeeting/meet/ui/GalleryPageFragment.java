/*
 * Shows one page of meeting participants' video tiles; the page index, member list, layout mode
 * and tile count come from the fragment arguments. The page view is built in code, as a top-row
 * layout in SPEECH_MODEL and as a grid otherwise. It is laid out through GalleryLayoutUtil when
 * the view is created, then rebound or only refreshed on each resume. The member list last bound
 * is kept as a view tag so resume can tell whether the members changed. refreshPageLayout redraws
 * at once, while updateData only takes effect at the next resume.
 */
package com.vallalor.cloudmeeting.meet.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.meeting.layout2.GalleryLayoutUtil;

import com.vallalor.cloudmeeting.base.utils.AppLogger;
import com.vallalor.cloudmeeting.base.utils.ThreadUtils2;
import com.vallalor.cloudmeeting.meet.manager.LayoutModelEnum;
import com.vallalor.cloudmeeting.meet.sdk.CtsiMeeting;
import com.vallalor.cloudmeeting.meet.ui.view.GalleryPageLayout;
import com.vallalor.cloudmeeting.meet.ui.view.PageLayout;
import com.vallalor.cloudmeeting.meet.ui.view.RoomsTopVideoLayout;
import com.vallalor.cloudmeeting.mobilesdk.R;

import java.util.ArrayList;

public class GalleryPageFragment extends Fragment {
    private static final String TAG = "GalleryPageFragment";

    private ArrayList<CtsiMeeting.UserInfo> mList;
    private int mPosition;

    /**
     * Default used when there are no arguments; otherwise onCreate replaces it with the result of
     * LayoutModelEnum.getByType.
     */
    private LayoutModelEnum mLayoutMode = LayoutModelEnum.UNIFORM_MODEL;

    private PageLayout mPageLayout;
    private boolean mNeedSubScribeWhenInit = false;

    /**
     * Tile limit, 4 when the argument is missing: in SPEECH_MODEL it caps the columns of the top
     * row, otherwise the children of the grid.
     */
    private int mContentSize;

    private PageLayout createPageLayout(Context context) {
        if (mLayoutMode == LayoutModelEnum.SPEECH_MODEL) {
            RoomsTopVideoLayout layout = new RoomsTopVideoLayout(context);
            layout.setMaxColumnCount(mContentSize);
            return layout;
        } else {
            GalleryPageLayout layout = new GalleryPageLayout(context);
            layout.setMaxChildCount(mContentSize);
            return layout;
        }
    }

    /**
     * Returns true only when both lists are non-empty, of equal size and hold the same userId at
     * each index. Order matters, so [1,2] against [2,1] gives false, and two empty lists also give
     * false, which forces a rebind.
     */
    private boolean isIdentical(Object tag, ArrayList<CtsiMeeting.UserInfo> userList) {
        if (tag == null) {
            return false;
        }
        ArrayList<CtsiMeeting.UserInfo> list = (ArrayList<CtsiMeeting.UserInfo>) tag;
        if (list.size() == 0 || userList.size() == 0) {
            return false;
        }
        if (list.size() != userList.size()) {
            return false;
        }
        for (int i = 0; i < userList.size(); i++) {
            CtsiMeeting.UserInfo userInfo = list.get(i);
            CtsiMeeting.UserInfo curUserInfo = userList.get(i);
            if (userInfo.userId != (curUserInfo.userId)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mPosition = bundle.getInt("position");
            mList = bundle.getParcelableArrayList("list");
            // A missing layoutMode falls back to "", and getByType decides which mode that maps
            // to.
            mLayoutMode = LayoutModelEnum.getByType(bundle.getString("layoutMode", ""));
            mContentSize = bundle.getInt("contentSize", 4);
            mNeedSubScribeWhenInit = bundle.getBoolean("needSubscribe", true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mPageLayout = createPageLayout(getActivity());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPageLayout.setLayoutParams(params);
        return mPageLayout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
        // 页面标签中的成员与当前列表不同时重新绑定，否则只刷新
        AppLogger.info(TAG, "onResume ");
        // Posted to the main handler, so the check runs after onResume has returned and the
        // pending main-thread messages have run.
        ThreadUtils2.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                Object tag = mPageLayout.getTag(R.id.tag_content);
                // A different member list is stored in the tag and laid out fully; the same
                // members only get a refresh.
                if (!(isIdentical(tag, mList))) {
                    mPageLayout.setTag(R.id.tag_content, mList);
                    AppLogger.info(TAG, "onResume bindData");
                    GalleryLayoutUtil.layoutMembers(mPageLayout, mPosition, mList, mLayoutMode);
                } else {
                    AppLogger.info(TAG, "onResume refreshPageLayout");
                    GalleryLayoutUtil.refreshPageLayout(mPageLayout, mPosition, mList, mLayoutMode);
                }
            }
        });


    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        AppLogger.info(TAG, "onViewCreated initView");
        // No tag is set here, so the first resume finds a null tag, isIdentical returns false, and
        // layoutMembers runs with the same list.
        GalleryLayoutUtil.layoutMembersWithoutSubscribe(mPageLayout, mPosition, mList, mLayoutMode);
    }

    public void refreshPageLayout(int position, ArrayList<CtsiMeeting.UserInfo> list, LayoutModelEnum layoutMode) {
        mList = list;
        // Before onCreateView has run there is no layout, so only the fields change and the next
        // resume uses them.
        if (mPageLayout != null) {
            GalleryLayoutUtil.refreshPageLayout(mPageLayout, position, list, layoutMode);
            // The tag is updated after the refresh, so the next resume sees the same members and
            // refreshes instead of rebinding.
            mPageLayout.setTag(R.id.tag_content, mList);
        }
        mPosition = position;
        mLayoutMode = layoutMode;
    }

    @NonNull
    @Override
    public String toString() {
        return super.toString() + "{" +
                "mPosition=" + mPosition +
                ", Resumed:" + isResumed() +
                '}';
    }

    /**
     * Only stores the values; onResume compares them against the tag and redraws then.
     */
    public void updateData(int position, ArrayList<CtsiMeeting.UserInfo> list) {
        mPosition = position;
        mList = list;
    }
}
