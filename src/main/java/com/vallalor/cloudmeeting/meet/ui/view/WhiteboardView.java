/*
 * Hosts a meeting whiteboard inside a member tile: it attaches the whiteboard page view from the
 * shared CtsiWhiteboard, shows a drawing toolbar and shows a name/audio bar for viewers. Toolbar
 * radio groups and seek bars keep the chosen tool, colours, line width, font size and selected
 * button ids in fields and push them to the whiteboard. Those fields outlive a re-inflate, so
 * onConfigurationChanged() can rebuild the layout and re-check the same buttons. The view stays
 * hidden until open(wbId) runs initWhiteboard, and close() or releaseView() hides it again.
 * Gesture callbacks and whiteboard callbacks post SwitchEvent2 and LeaveEvent on the event bus and
 * save snapshots to the media store.
 */
package com.vallalor.cloudmeeting.meet.ui.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.meeting.session.MeetingManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.vallalor.cloudmeeting.base.utils.ThreadUtils2;
import com.vallalor.cloudmeeting.base.utils.AppLogger;
import com.vallalor.cloudmeeting.meet.event.SwitchEvent2;
import com.vallalor.cloudmeeting.meet.event.LeaveEvent;
import com.vallalor.cloudmeeting.meet.sdk.CtsiConstants;
import com.vallalor.cloudmeeting.meet.sdk.CtsiMeeting;
import com.vallalor.cloudmeeting.meet.sdk.CtsiWhiteboard;
import com.vallalor.cloudmeeting.meet.sdk.CtsiWhiteboardEventHandler;
import com.vallalor.cloudmeeting.meet.sdk.WhiteboardType;
import com.vallalor.cloudmeeting.meet.sdk.WhiteboardType.WBClearType;
import com.vallalor.cloudmeeting.meet.sdk.WhiteboardType.WBFillType;
import com.vallalor.cloudmeeting.meet.sdk.WhiteboardType.WBRoleType;
import com.vallalor.cloudmeeting.meet.sdk.WhiteboardType.WBStamp;
import com.vallalor.cloudmeeting.meet.sdk.WhiteboardType.WBToolType;
import com.vallalor.cloudmeeting.meet.sdk.meetingcontrol.CtsiMember;
import video.pano.rtc.impl.GestureHandler;
import com.vallalor.cloudmeeting.meet.ui.dialog.MeetWhiteboardMoreDialog;
import com.vallalor.cloudmeeting.mobilesdk.R;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.EventBusManager;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.LogUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 白板显示View
 */
public class WhiteboardView extends BaseMemberView implements LifecycleObserver, IWhiteboardView, CtsiWhiteboardEventHandler {

    private static final String TAG = "WhiteboardView";

    /**
     * The three CardView panels below hold the pen, text and shape options; btnRlPop is their
     * shared popup container, and closeOtherCheck hides all four.
     */
    @BindView(R.id.ll_whiteboard_color_line_width_check)
    CardView llWhiteboardColorLineWidthCheck;
    @BindView(R.id.ll_whiteboard_color_word_size_check)
    CardView llWhiteboardColorWordSizeCheck;
    @BindView(R.id.ll_whiteboard_color_graph_check)
    CardView llWhiteboardColorGraphCheck;
    //颜色和字号工具
    @BindView(R.id.btn_rl_pop)
    RelativeLayout btnRlPop;
    @BindView(R.id.radio_group_check)
    RadioGroup radioGroupCheck;
    @BindView(R.id.wb_surface_view)
    FrameLayout wbSurfaceView;
    @BindView(R.id.iv_audio)
    protected ImageView iv_audio;
    @BindView(R.id.tv_name)
    protected TextView tv_name;
    @BindView(R.id.re_info)
    protected RelativeLayout re_info;
    @BindView(R.id.tv_host_tag)
    protected TextView tv_host_tag;

    //  工具
    @BindView(R.id.zsdk_line_width_seekbar)
    SeekBar zsdk_line_width_seekbar;
    @BindView(R.id.zsdk_txt_seekbar)
    SeekBar zsdk_txt_seekbar;

    @BindView(R.id.tv_stroke_line_size)
    TextView tv_stroke_line_size;
    @BindView(R.id.tv_stroke_txt_size)
    TextView tv_stroke_txt_size;

    @BindView(R.id.gr_graph_check)
    RadioGroup gr_graph_check;
    @BindView(R.id.radio_group_line_width_color)
    RadioGroup radioGroup_line_width_color;
    @BindView(R.id.radio_group_txt_color)
    RadioGroup radioGroup_txt_color;
    @BindView(R.id.radio_group_graph_color)
    RadioGroup radioGroup_graph_color;

    @BindView(R.id.re_title)
    RelativeLayout reTitle;
    /**
     * Id of the checked toolbar tool, re-checked on radioGroupCheck after a re-inflate; before any
     * change it matches the pen, the same as the Path default of currentToolType.
     */
    private int radioGroupCheckSelectedId = R.id.rb_pen;

    private Context mContext;
    /**
     * Despite the "Id" suffix, this and mTextColorId hold resolved colour ints from getColor, not
     * resource ids, and are passed straight to setForegroundColor.
     */
    private int mPencilColorId; // 画笔颜色ID
    /**
     * The *SelectedId fields hold radio button view ids, and onConfigurationChanged feeds them
     * back to check() to restore the panels.
     */
    private int mPencilSelectedId; // 画笔颜色被选中ID
    private int mTextColorId; // 文本颜色ID
    private int mTextSelectedId; // 文本颜色被选中ID
    private int mGraphicsColor; // 图形颜色
    private int mGraphicsFillColor; // 图形填充颜色
    private int mGraphicsColorSelectedId; // 图形颜色被选中ID
    /**
     * Filled from gr_graph_check, the shape group, not from a fill-colour group;
     * onConfigurationChanged restores gr_graph_check from it.
     */
    private int mGraphicsFillColorSelectedId; // 图形填充颜色被选中ID
    private int mLineWidth; // 画笔宽度
    private int mFontSize; // 字号
    private Unbinder mUnbinder;

    /**
     * Only WBFillType.Color sends setToolTypeAndGraphicsColor down the fill-colour and stamp
     * branch; None uses the foreground colour.
     */
    private WBFillType mGraphicsFillType = WBFillType.None; // 图形填充类型
    private WBToolType currentToolType = WBToolType.Path; // 当前操作类型

    private CtsiWhiteboard mRtcWhiteboard; // 白板控制类
    /**
     * Shape tool restored when the shape button is checked; initTool starts it at Line and
     * gr_graph_check changes it.
     */
    private WBToolType mGraphicsToolsType; // 图形工具类型

    /**
     * True only while onConfigurationChanged re-checks saved buttons, so every checked-change
     * listener returns early and sends nothing to the whiteboard.
     */
    private boolean isRestore = false;
    private CtsiMeeting.UserInfo userInfo;
    /**
     * Starts as Viewer, so a viewer's layout shows until setRoleType runs with the whiteboard
     * already created.
     */
    private WBRoleType wbRoleType = WBRoleType.Viewer;

    private WhiteboardCallBack whiteboardCallBack;

    public interface WhiteboardCallBack {
        void close();
    }

    /**
     * Asset file name used both to copy the stamp image into the cache and as its stampId; it
     * changes only when a known shape colour button is checked.
     */
    private String triangleColorFileName = "meet_white_board_triangle1.png";

    /**
     * Baseline zoom compared with the current scale in the gesture onEnd callback; it is set from
     * getCurrentMinScaleFactor in onInitReady and again after a configuration change.
     */
    private float mInitScaleFactor;


    /**
     * Each constructor ends in init, so every instance inflates and binds its layout and starts
     * hidden.
     */
    public WhiteboardView(Context context) {
        super(context);
        init(context);
    }

    public WhiteboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WhiteboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public WhiteboardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    @Override
    public void initTouchListener() {
        // Builds a gesture handler whose callbacks mostly defer to the interface defaults; it
        // reads mRtcWhiteboard, so it needs initWhiteboard to have run first.
        GestureHandler gestureHandler = new GestureHandler(mContext, new GestureHandler.Callback() {
            @Override
            public void onBegin(float tx, float ty) {
                GestureHandler.Callback.super.onBegin(tx, ty);
            }

            @Override
            public void onScaleRatio(float ratio) {
                GestureHandler.Callback.super.onScaleRatio(ratio);
            }

            @Override
            public void onScroll(float x0, float y0, float x, float y, float tx, float ty) {
                GestureHandler.Callback.super.onScroll(x0, y0, x, y, tx, ty);
            }

            @Override
            public void onRightClicked(float x, float y) {
                GestureHandler.Callback.super.onRightClicked(x, y);

            }

            @Override
            public void onDoubleClicked(float x, float y) {
                GestureHandler.Callback.super.onDoubleClicked(x, y);
                // Removes the single-click runnable, so a double click that arrives while the 300
                // ms delay from onClicked is still pending does not post LeaveEvent.
                ThreadUtils2.getHandler().removeCallbacks(mShareClickEvent);
            }

            @Override
            public void onClicked(float x, float y) {
                GestureHandler.Callback.super.onClicked(x, y);
                // A single click does not act at once: it schedules mShareClickEvent 300 ms later,
                // which leaves room for onDoubleClicked to cancel it.
                ThreadUtils2.postDelayed(mShareClickEvent, 300);
            }

            @Override
            public void onMove(float x0, float y0, float x, float y, float tx, float ty) {
                GestureHandler.Callback.super.onMove(x0, y0, x, y, tx, ty);
            }

            @Override
            public void onDrag(float x0, float y0, float x, float y, float tx, float ty) {
                GestureHandler.Callback.super.onDrag(x0, y0, x, y, tx, ty);
            }

            @Override
            public void onScale(float x0, float y0, float x, float y, float s) {
                GestureHandler.Callback.super.onScale(x0, y0, x, y, s);
            }

            @Override
            public void onEnd(float tx, float ty) {
                GestureHandler.Callback.super.onEnd(tx, ty);
                // At the end of each gesture, the zoom is compared with the baseline. For example,
                // with a baseline of 1.0 and a pinch to 1.5, SwitchEvent2(true) is posted; after
                // zooming back to exactly 1.0, SwitchEvent2(false) is posted. The test is exact
                // float inequality.
                float currentScaleFactor = mRtcWhiteboard.getCurrentScaleFactor();
                AppLogger.info(TAG, "onEnd currentScaleFactor=" + currentScaleFactor + " , mInitScaleFactor=" + mInitScaleFactor);
                if (currentScaleFactor != mInitScaleFactor) {
                    AppLogger.info(TAG, "onEnd ShareScaleEvent true");
                    EventBusManager.getInstance().post(new SwitchEvent2(true));
                } else {
                    AppLogger.info(TAG, "onEnd ShareScaleEvent false");
                    EventBusManager.getInstance().post(new SwitchEvent2(false));
                }
            }

            @Override
            public void onCancel() {
                GestureHandler.Callback.super.onCancel();
            }

            @Override
            public void onDoublePointTouch() {
                // A two-finger touch always reports the board as scaled (true), with no zoom
                // comparison.
                GestureHandler.Callback.super.onDoublePointTouch();
                AppLogger.info(TAG, " onDoublePointTouch ShareScaleEvent true");
                EventBusManager.getInstance().post(new SwitchEvent2(true));
            }
        });
        // Every touch on the whiteboard goes through the gesture handler, and its return value
        // decides whether the event is consumed.
        mRtcWhiteboard.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                AppLogger.info(TAG, "WhiteboardView onTouch:" + event.getAction());
                return gestureHandler.handleEvent(event);
            }
        });
    }

    private void initWhiteboard(String wbId) {
        // The whiteboard is created and given its callback before its page view is attached and
        // open(wbId) runs; the tool settings are applied after open.
        mRtcWhiteboard = CtsiMeeting.getInstance().getWhiteboard();
        mRtcWhiteboard.init(getContext());
        mRtcWhiteboard.setCallback(WhiteboardView.this);
        showWhiteboardView();
        mRtcWhiteboard.open(wbId);
        //设置允许放大/缩小
        mRtcWhiteboard.enableScaleMove(true);
        //设置是否允许白板显示在主容器上
        mRtcWhiteboard.setZOrderMediaOverlay(false);
        // 设置初始线宽
        mRtcWhiteboard.setLineWidth(mLineWidth);
        // 设置初始字号
        mRtcWhiteboard.setFontSize(mFontSize);
        //设置角色
        mRtcWhiteboard.setRoleType(wbRoleType);
        // 设置初始操作
        mRtcWhiteboard.setToolType(currentToolType);
        // 设置初始背景颜色
        mRtcWhiteboard.setBackgroundColor(1.0F, 1.0F, 1.0F, 1.0F);
        // Only Text and Path get a foreground colour here; for any other current tool, no colour
        // is set at open time.
        if (currentToolType == WBToolType.Text) {
            // 设置文本颜色
            mRtcWhiteboard.setForegroundColor(mTextColorId);
        } else if (currentToolType == WBToolType.Path) {
            // 设置笔颜色
            mRtcWhiteboard.setForegroundColor(mPencilColorId);
        }

        initUserName();
    }

    private void initUserName() {
        // Looks up the local member and, if found, writes that member's name back through
        // updateUserName; with no member entry, nothing is changed.
        long myId = MeetingManager.getInstance().getUserId();
        CtsiMember myMember = MeetingManager.getInstance().getMemberManager().getMember(myId);

        if (myMember != null) {
            MeetingManager.getInstance().getMemberManager().updateUserName(myId, myMember.name);
        }
    }

    protected void initView() {
        // Switches the active whiteboard tool when a toolbar button is checked and re-applies that
        // tool's colour; rb_select and rb_delete change only the tool.
        radioGroupCheck.setOnCheckedChangeListener((group, checkedId) -> {
            if (isRestore)
                return;
            if (checkedId == R.id.rb_select) { //选择
                selectToolType(WhiteboardType.WBToolType.Select);
            } else if (checkedId == R.id.rb_pen) { //画笔
                selectToolType(WhiteboardType.WBToolType.Path);
                setForegroundColor(mPencilColorId);
            } else if (checkedId == R.id.rb_txt) { //文本
                selectToolType(WhiteboardType.WBToolType.Text);
                setForegroundColor(mTextColorId);
            } else if (checkedId == R.id.rb_graph) { //图形
                // The shape button restores the last shape picked in gr_graph_check, then
                // setToolTypeAndGraphicsColor applies its fill type and colours.
                selectToolType(mGraphicsToolsType);
                setToolTypeAndGraphicsColor();
            } else if (checkedId == R.id.rb_delete) { //删除
                selectToolType(WhiteboardType.WBToolType.Delete);
            }

            // Saved so onConfigurationChanged can re-check the same tool after re-inflating.
            radioGroupCheckSelectedId = radioGroupCheck.getCheckedRadioButtonId();
        });

        //线宽
        zsdk_line_width_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress maps to width with an offset of one, so progress 0 gives width 1 and
                // progress 9 gives the default width 10; the label and the whiteboard update on
                // every change, including programmatic ones.
                mLineWidth = progress + 1;
                tv_stroke_line_size.setText(String.valueOf(mLineWidth));
                mRtcWhiteboard.setLineWidth(mLineWidth);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        zsdk_txt_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Font size is progress plus 10: progress 0 gives size 10, and progress 26 gives
                // the default size 36.
                mFontSize = progress + 10;
                tv_stroke_txt_size.setText(String.valueOf(mFontSize));
                mRtcWhiteboard.setFontSize((int) mFontSize);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }

    private void initStrokeLayout() {
        // Each of the nine buttons maps to the matching whiteboard_color resource. An unknown id
        // keeps the previous pen colour but still records the checked id and re-applies that
        // colour.
        radioGroup_line_width_color.setOnCheckedChangeListener((group, checkedId) -> {
            if (isRestore)
                return;
            if (checkedId == R.id.line_width_color_rb_1) {
                mPencilColorId = getResources().getColor(R.color.whiteboard_color_1);
            } else if (checkedId == R.id.line_width_color_rb_2) {
                mPencilColorId = getResources().getColor(R.color.whiteboard_color_2);
            } else if (checkedId == R.id.line_width_color_rb_3) {
                mPencilColorId = getResources().getColor(R.color.whiteboard_color_3);
            } else if (checkedId == R.id.line_width_color_rb_4) {
                mPencilColorId = getResources().getColor(R.color.whiteboard_color_4);
            } else if (checkedId == R.id.line_width_color_rb_5) {
                mPencilColorId = getResources().getColor(R.color.whiteboard_color_5);
            } else if (checkedId == R.id.line_width_color_rb_6) {
                mPencilColorId = getResources().getColor(R.color.whiteboard_color_6);
            } else if (checkedId == R.id.line_width_color_rb_7) {
                mPencilColorId = getResources().getColor(R.color.whiteboard_color_7);
            } else if (checkedId == R.id.line_width_color_rb_8) {
                mPencilColorId = getResources().getColor(R.color.whiteboard_color_8);
            } else if (checkedId == R.id.line_width_color_rb_9) {
                mPencilColorId = getResources().getColor(R.color.whiteboard_color_9);
            } else {
                mPencilSelectedId = radioGroup_line_width_color.getCheckedRadioButtonId();
                setForegroundColor(mPencilColorId);
                return;
            }
            mPencilSelectedId = radioGroup_line_width_color.getCheckedRadioButtonId();
            setForegroundColor(mPencilColorId);
        });

        // Same mapping as the pen group, but for the text colour; the last colour is kept and
        // re-applied when the checked id matches no button.
        radioGroup_txt_color.setOnCheckedChangeListener((group, checkedId) -> {
            if (isRestore)
                return;
            if (checkedId == R.id.txt_color_rb_1) {
                mTextColorId = getResources().getColor(R.color.whiteboard_color_1);
            } else if (checkedId == R.id.txt_color_rb_2) {
                mTextColorId = getResources().getColor(R.color.whiteboard_color_2);
            } else if (checkedId == R.id.txt_color_rb_3) {
                mTextColorId = getResources().getColor(R.color.whiteboard_color_3);
            } else if (checkedId == R.id.txt_color_rb_4) {
                mTextColorId = getResources().getColor(R.color.whiteboard_color_4);
            } else if (checkedId == R.id.txt_color_rb_5) {
                mTextColorId = getResources().getColor(R.color.whiteboard_color_5);
            } else if (checkedId == R.id.txt_color_rb_6) {
                mTextColorId = getResources().getColor(R.color.whiteboard_color_6);
            } else if (checkedId == R.id.txt_color_rb_7) {
                mTextColorId = getResources().getColor(R.color.whiteboard_color_7);
            } else if (checkedId == R.id.txt_color_rb_8) {
                mTextColorId = getResources().getColor(R.color.whiteboard_color_8);
            } else if (checkedId == R.id.txt_color_rb_9) {
                mTextColorId = getResources().getColor(R.color.whiteboard_color_9);
            } else {
                mTextSelectedId = radioGroup_txt_color.getCheckedRadioButtonId();
                setForegroundColor(mTextColorId);
                return;
            }
            mTextSelectedId = radioGroup_txt_color.getCheckedRadioButtonId();
            setForegroundColor(mTextColorId);
        });

        radioGroup_graph_color.setOnCheckedChangeListener((group, checkedId) -> {
            if (isRestore)
                return;
            // A shape colour button sets stroke and fill to the same colour and picks the stamp
            // image asset with the same index.
            String fileName = null;
            if (checkedId == R.id.graph_color_rb_1) {
                mGraphicsColor = getResources().getColor(R.color.whiteboard_color_1);
                mGraphicsFillColor = getResources().getColor(R.color.whiteboard_color_1);
                mGraphicsColorSelectedId = R.id.graph_color_rb_1;
                fileName = "meet_white_board_triangle1.png";

            } else if (checkedId == R.id.graph_color_rb_2) {
                mGraphicsColor = getResources().getColor(R.color.whiteboard_color_2);
                mGraphicsFillColor = getResources().getColor(R.color.whiteboard_color_2);
                mGraphicsColorSelectedId = R.id.graph_color_rb_2;
                fileName = "meet_white_board_triangle2.png";

            } else if (checkedId == R.id.graph_color_rb_3) {
                mGraphicsColor = getResources().getColor(R.color.whiteboard_color_3);
                mGraphicsFillColor = getResources().getColor(R.color.whiteboard_color_3);
                mGraphicsColorSelectedId = R.id.graph_color_rb_3;
                fileName = "meet_white_board_triangle3.png";

            } else if (checkedId == R.id.graph_color_rb_4) {
                mGraphicsColor = getResources().getColor(R.color.whiteboard_color_4);
                mGraphicsFillColor = getResources().getColor(R.color.whiteboard_color_4);
                mGraphicsColorSelectedId = R.id.graph_color_rb_4;
                fileName = "meet_white_board_triangle4.png";

            } else if (checkedId == R.id.graph_color_rb_5) {
                mGraphicsColor = getResources().getColor(R.color.whiteboard_color_5);
                mGraphicsFillColor = getResources().getColor(R.color.whiteboard_color_5);
                mGraphicsColorSelectedId = R.id.graph_color_rb_5;
                fileName = "meet_white_board_triangle5.png";

            } else if (checkedId == R.id.graph_color_rb_6) {
                mGraphicsColor = getResources().getColor(R.color.whiteboard_color_6);
                mGraphicsFillColor = getResources().getColor(R.color.whiteboard_color_6);
                mGraphicsColorSelectedId = R.id.graph_color_rb_6;
                fileName = "meet_white_board_triangle6.png";

            } else if (checkedId == R.id.graph_color_rb_7) {
                mGraphicsColor = getResources().getColor(R.color.whiteboard_color_7);
                mGraphicsFillColor = getResources().getColor(R.color.whiteboard_color_7);
                mGraphicsColorSelectedId = R.id.graph_color_rb_7;
                fileName = "meet_white_board_triangle7.png";

            } else if (checkedId == R.id.graph_color_rb_8) {
                mGraphicsColor = getResources().getColor(R.color.whiteboard_color_8);
                mGraphicsFillColor = getResources().getColor(R.color.whiteboard_color_8);
                mGraphicsColorSelectedId = R.id.graph_color_rb_8;
                fileName = "meet_white_board_triangle8.png";

            } else if (checkedId == R.id.graph_color_rb_9) {
                mGraphicsColor = getResources().getColor(R.color.whiteboard_color_9);
                mGraphicsFillColor = getResources().getColor(R.color.whiteboard_color_9);
                mGraphicsColorSelectedId = R.id.graph_color_rb_9;
                fileName = "meet_white_board_triangle9.png";
            } else {
                // An unmatched id leaves the colours and triangleColorFileName unchanged and only
                // re-applies the current shape settings.
                mGraphicsColorSelectedId = radioGroup_graph_color.getCheckedRadioButtonId();
                setToolTypeAndGraphicsColor();
                return;
            }
            // The stamp file name changes only here, after a known colour button, so
            // setTriangleTypeColor copies and registers the matching stamp image.
            triangleColorFileName = fileName;
            mGraphicsColorSelectedId = radioGroup_graph_color.getCheckedRadioButtonId();
            setToolTypeAndGraphicsColor();
        });

        // Buttons 1 to 4 are outline shapes (None fill), 5 and 6 are filled ellipse and rectangle,
        // and 7 is a stamp. An id outside these keeps the previous type and fill.
        gr_graph_check.setOnCheckedChangeListener((group, checkedId) -> {
            if (isRestore)
                return;
            if (checkedId == R.id.graph_rb_1) {
                mGraphicsToolsType = WBToolType.Line;
                mGraphicsFillType = WBFillType.None;
            } else if (checkedId == R.id.graph_rb_2) {
                mGraphicsToolsType = WBToolType.Arrow;
                mGraphicsFillType = WBFillType.None;
            } else if (checkedId == R.id.graph_rb_3) {
                mGraphicsToolsType = WBToolType.Ellipse;
                mGraphicsFillType = WBFillType.None;
            } else if (checkedId == R.id.graph_rb_4) {
                mGraphicsToolsType = WBToolType.Rect;
                mGraphicsFillType = WBFillType.None;
            } else if (checkedId == R.id.graph_rb_5) {
                mGraphicsToolsType = WBToolType.Ellipse;
                mGraphicsFillType = WBFillType.Color;
            } else if (checkedId == R.id.graph_rb_6) {
                mGraphicsToolsType = WBToolType.Rect;
                mGraphicsFillType = WBFillType.Color;
            } else if (checkedId == R.id.graph_rb_7) {
                mGraphicsToolsType = WBToolType.Stamp;
                mGraphicsFillType = WBFillType.Color;
            }

            // Stores the checked shape button for restore, then applies the shape at once, so
            // picking a shape also makes it the active tool.
            mGraphicsFillColorSelectedId = gr_graph_check.getCheckedRadioButtonId();
            setToolTypeAndGraphicsColor();
        });
    }

    private void save() {
        savePicture();
    }

    private void savePicture() {
        // 仅在外部存储为模拟存储时保存截图
        if (Environment.isExternalStorageEmulated()) {
            // The snapshot is written under the app's external cache directory, and its final path
            // comes back in onSnapshotComplete.
            File storageDir = AppManager.getAppManager().getApplication().getExternalCacheDir();
            mRtcWhiteboard.snapshot(storageDir.getAbsolutePath());
            Toast.makeText(getContext(), getContext().getString(R.string.meet_have_save_photos), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSnapshotComplete(CtsiConstants.QResult retCode, String path) {
        // The result code is not checked; the copy into the gallery is decided only by whether a
        // file exists at the returned path.
        File file = new File(path);
        if (file.exists()) {

            try {
                // insertImage adds a copy to the media store, using the path as its title; a
                // FileNotFoundException is printed and the scan broadcast below still runs.
                MediaStore.Images.Media.insertImage(getContext().getContentResolver(),
                        file.getAbsolutePath(), path, null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            Uri uri = Uri.fromFile(file);

            if (uri == null) {
                return;
            }

            // Asks the media scanner to index the snapshot file itself.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(uri);
            getContext().sendBroadcast(intent);
        }
    }

    @Override
    public boolean isVisible() {
        // Only VISIBLE counts; INVISIBLE and GONE both report false.
        return getVisibility() == View.VISIBLE;
    }

    @Override
    public void close() {
        // The default close also removes the page view from this tile.
        close(false);
    }

    @Override
    public void close(boolean retainRtcVideo) {
        AppLogger.info(TAG, "closed: " + (mRtcWhiteboard != null));
        // Does nothing before open has created the whiteboard; otherwise it closes the whiteboard
        // session first and then hides and detaches this view.
        if (mRtcWhiteboard != null) {
            AppLogger.info(TAG, "whiteboard real close");

            mRtcWhiteboard.close();

            releaseView(retainRtcVideo);
        }
    }

    protected int getLayoutResource() {
        return R.layout.meet_whiteboard_view;
    }

    public void init(Context context) {
        mContext = context;
        // Inflates into this view and rebinds ButterKnife, unbinding any earlier binding first, so
        // the bound fields point at the new child views.
        inflate(context, getLayoutResource(), this);
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
        }
        mUnbinder = ButterKnife.bind(this);
        // Defaults must be set before the listeners are installed, since the pen and text
        // listeners re-apply the stored colours.
        initTool();

        initView();
        initStrokeLayout();

        setVisibility(View.GONE);
    }

    public void initTool() {
        // Defaults are line width 10 and font size 36, the first palette colour for every colour
        // field, and Line as the shape tool.
        mLineWidth = 10;
        mFontSize = 36;
        mPencilColorId = getResources().getColor(R.color.whiteboard_color_1);
        mTextColorId = getResources().getColor(R.color.whiteboard_color_1);
        mGraphicsColor = getResources().getColor(R.color.whiteboard_color_1);
        mGraphicsFillColor = getResources().getColor(R.color.whiteboard_color_1);
        mGraphicsToolsType = WBToolType.Line;
    }

    private void closeOtherCheck() {
        // Hides the popup container and all three option panels; each one is hidden only if it is
        // currently visible.
        if (btnRlPop.getVisibility() == View.VISIBLE)
            btnRlPop.setVisibility(View.GONE);
        if (llWhiteboardColorLineWidthCheck.getVisibility() == View.VISIBLE)
            llWhiteboardColorLineWidthCheck.setVisibility(View.GONE);
        if (llWhiteboardColorGraphCheck.getVisibility() == View.VISIBLE)
            llWhiteboardColorGraphCheck.setVisibility(View.GONE);
        if (llWhiteboardColorWordSizeCheck.getVisibility() == View.VISIBLE)
            llWhiteboardColorWordSizeCheck.setVisibility(View.GONE);
    }

    /**
     * 处理工具栏点击事件
     */
    @OnClick({R.id.btn_more, R.id.btn_revocation, R.id.btn_whiteboard_reform, R.id.btn_pack_up_whiteboard,
            R.id.btn_rl_pop, R.id.rb_pen, R.id.rb_txt, R.id.rb_graph
    })
    public void onCLick(View view) {
        // Opens the extra-actions dialog, which is given the current role and whose callbacks act
        // on the shared whiteboard.
        if (view.getId() == R.id.btn_more) {
            MeetWhiteboardMoreDialog meetBottomMoreDialog = new MeetWhiteboardMoreDialog(getContext(), wbRoleType);
            meetBottomMoreDialog.setCancelable(true);
            meetBottomMoreDialog.setCanceledOnTouchOutside(true);
            meetBottomMoreDialog.show();
            meetBottomMoreDialog.setClickCallBack(new MeetWhiteboardMoreDialog.ClickCallBack() {
                @Override
                public void clearAllNotationClick() {
                    AppLogger.info(TAG, "onClick clearAllNotationClick");
                    // Clears every user's annotations; the other callback below clears only the
                    // local user's, found by MeetingManager.getUserId().
                    mRtcWhiteboard.clearContents(true, WBClearType.All);
                    Toast.makeText(getContext(), ArmsUtils.getString(getContext(), R.string.clear_success), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void clearMineNotationClick() {
                    AppLogger.info(TAG, "onClick clearMineNotationClick");
                    mRtcWhiteboard.clearUserContents(MeetingManager.getInstance().getUserId(), true, WBClearType.All);
                    Toast.makeText(getContext(), ArmsUtils.getString(getContext(), R.string.clear_success), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void savePictureClick() {
                    AppLogger.info(TAG, "onClick savePictureClick");
                    // Dismisses the dialog first, then runs save 300 ms later on a Handler bound
                    // to the calling thread's looper.
                    meetBottomMoreDialog.dismiss();
                    new Handler().postDelayed(() -> save(), 300);
                }
            });
        } else if (view.getId() == R.id.btn_revocation) {
            AppLogger.info(TAG, "onClick btn_revocation");
            mRtcWhiteboard.undo();
        } else if (view.getId() == R.id.btn_whiteboard_reform) {
            AppLogger.info(TAG, "onClick btn_whiteboard_reform");
            mRtcWhiteboard.redo();
        } else if (view.getId() == R.id.btn_pack_up_whiteboard) {
            AppLogger.info(TAG, "onClick btn_pack_up_whiteboard");
            if (whiteboardCallBack != null)
                whiteboardCallBack.close();
        } else if (view.getId() == R.id.btn_rl_pop) {
            AppLogger.info(TAG, "onClick btn_rl_pop");
            // A tap on the popup background closes the container and every open panel.
            closeOtherCheck();
        } else if (view.getId() == R.id.rb_pen) {
            AppLogger.info(TAG, "onClick rb_pen");
            // Tapping a tool that has options also opens its panel; the checked-change listener
            // handles the tool switch itself.
            btnRlPop.setVisibility(View.VISIBLE);
            llWhiteboardColorLineWidthCheck.setVisibility(VISIBLE);
        } else if (view.getId() == R.id.rb_txt) {
            AppLogger.info(TAG, "onClick rb_txt");
            btnRlPop.setVisibility(View.VISIBLE);
            llWhiteboardColorWordSizeCheck.setVisibility(VISIBLE);
        } else if (view.getId() == R.id.rb_graph) {
            AppLogger.info(TAG, "onClick rb_graph");
            btnRlPop.setVisibility(View.VISIBLE);
            llWhiteboardColorGraphCheck.setVisibility(VISIBLE);
        }
    }

    /**
     * 选择工具类型
     */
    private void selectToolType(WBToolType toolType) {
        // A tool chosen without a fill type always gets WBFillType.None, which resets any fill set
        // by a filled shape.
        this.selectToolType(toolType, WBFillType.None);
    }

    private void selectToolType(WBToolType toolType, WBFillType fillType) {
        // With no whiteboard yet, both the whiteboard and currentToolType stay as they were.
        if (mRtcWhiteboard != null) {
            mRtcWhiteboard.setToolType(toolType);
            mRtcWhiteboard.setFillType(fillType);

            currentToolType = toolType;
        }
    }

    /**
     * 设置填充颜色
     */
    private void setFillColor(int colorId) {
        this.mRtcWhiteboard.setFillColor(colorId);
    }

    /**
     * 设置笔颜色
     */
    private void setForegroundColor(int colorId) {
        if (mRtcWhiteboard != null) {
            mRtcWhiteboard.setForegroundColor(colorId);
        }
    }

    /**
     * 设置工具类型到对应颜色
     */
    private void setToolTypeAndGraphicsColor() {
        // Filled shapes and stamps set the fill type, the fill colour and the current stamp image;
        // outline shapes use the stroke colour as the foreground colour.
        if (mGraphicsFillType == WBFillType.Color) {
            selectToolType(mGraphicsToolsType, mGraphicsFillType);
            setFillColor(mGraphicsFillColor);
            setTriangleTypeColor();
        } else {
            selectToolType(mGraphicsToolsType);
            setForegroundColor(mGraphicsColor);
        }
    }

    private void setTriangleTypeColor() {
        // Builds a resizable stamp from the cached copy of the asset, keyed by its file name,
        // registers it, and makes it the active stamp.
        WBStamp stamp = new WBStamp();
        stamp.path = getStamPath(getContext(), triangleColorFileName);
        stamp.stampId = triangleColorFileName;
        stamp.resizable = true;

        mRtcWhiteboard.addStamp(stamp);
        mRtcWhiteboard.setStamp(triangleColorFileName);
    }

    private void setUserInfo(long userId) {}

    /**
     * 将assets中的图章图片复制到缓存目录，返回其路径，失败时返回空字符串
     */
    private String getStamPath(Context context, String name) {
        try {
            File dir = context.getCacheDir();
            // Creates the cache directory if it is missing.
            if (!dir.exists()) {
                dir.mkdirs();
            }

            File file = new File(dir, name);
            // A missing file is first created empty and then filled. An existing file over 10
            // bytes is reused as is, and one of 10 bytes or less is copied over again from assets.
            if (!file.exists()) {
                boolean success = file.createNewFile();
                if (!success) {
                    return "";
                }
            } else if (file.length() > 10) {
                return file.getAbsolutePath();
            }

            // Copies the asset in 1024-byte chunks; both streams close automatically even if a
            // read or write fails.
            try (InputStream ins = context.getAssets().open(name);
                 FileOutputStream fos = new FileOutputStream(file)) {
            byte[] buff = new byte[1024];
            int byteCount = 0;

            while ((byteCount = ins.read(buff)) != -1) {
                fos.write(buff, 0, byteCount);
            }

            fos.flush();
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
        }

        return "";
    }

    @Override
    public void onConfigurationChanged() {
        // Rebuilds the layout for a new configuration. isRestore stays true while saved buttons
        // are re-checked, so the listeners do not resend colours or tools.
        isRestore = true;

        if (userInfo != null) {
            // The audio indicator is unregistered before the old views are dropped; the
            // re-inflated layout has its own iv_audio.
            removeAudio(userInfo.userId, iv_audio);
        }
        removeAllViews();
        inflate(getContext(), getLayoutResource(), this);
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
        }
        mUnbinder = ButterKnife.bind(this);

        // Moves the existing whiteboard page view into the new surface container.
        showWhiteboardView();

        initView();
        initStrokeLayout();

        // Restores each group from the saved ids; these check() calls fire listeners that return
        // at once because isRestore is true.
        radioGroup_line_width_color.check(mPencilSelectedId);
        radioGroup_txt_color.check(mTextSelectedId);
        radioGroup_graph_color.check(mGraphicsColorSelectedId);
        gr_graph_check.check(mGraphicsFillColorSelectedId);
        radioGroupCheck.check(radioGroupCheckSelectedId);

        isRestore = false;

        // Re-applies the role to set toolbar and title visibility on the new views and to refresh
        // the user info bar.
        setRoleType(wbRoleType);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AppLogger.info(TAG, "onConfigurationChanged");

        // 横屏与竖屏切换时，重新设置介绍最小 初始化 缩放因子
        postDelayed(new Runnable() {
            @Override
            public void run() {
                String s = "";
                if (mRtcWhiteboard == null) {
                    s = "onConfigurationChanged: mRtcWhiteboard == null, return";
                } else {
                    mInitScaleFactor = mRtcWhiteboard.getCurrentMinScaleFactor();
                    s = "onConfigurationChanged  mInitScaleFactor=" + mInitScaleFactor + " min:" + mRtcWhiteboard.getCurrentMinScaleFactor() + " max:" + mRtcWhiteboard.getCurrentMaxScaleFactor();
                }

                AppLogger.info(TAG, s);
            }
        }, 200);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Unbinds the views, drops the close callback and cancels any pending single-click
        // runnable so it cannot post after destroy.
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
        }
        mUnbinder = null;
        whiteboardCallBack = null;

        // 清除点击事件消息队列
        ThreadUtils2.getHandler().removeCallbacks(mShareClickEvent);
    }

    @Override
    public void onInitReady() {
        // Called once the whiteboard is initialised; its minimum scale becomes the zoom baseline
        // used in the gesture onEnd callback.
        mInitScaleFactor = mRtcWhiteboard.getCurrentMinScaleFactor();
        AppLogger.info(TAG, "onInitReady  mInitScaleFactor=" + mInitScaleFactor + " min:" + mRtcWhiteboard.getCurrentMinScaleFactor() + " max:" + mRtcWhiteboard.getCurrentMaxScaleFactor());
    }

    @Override
    public void open(String wbId) {
        // The whiteboard is created and configured before the view is made visible.
        initWhiteboard(wbId);
        setVisibility(View.VISIBLE);
        AppLogger.info(TAG, "open set VISIBLE");
    }

    @Override
    public void releaseView(boolean retainRtcVideo) {
        // Does nothing before a whiteboard exists. With retainRtcVideo true, the page view stays
        // in wbSurfaceView and only the view is hidden.
        if (mRtcWhiteboard != null) {
            AppLogger.info(TAG, "releaseView");
            if (userInfo != null) {
                removeAudio(userInfo.userId, iv_audio);
            }
            if (!retainRtcVideo) {
                removeWhiteboardView();
            }

            setVisibility(View.GONE);
            AppLogger.info(TAG, "close set GONE");
        }

    }


    @Override
    public void setUerInfo(long userId) {
        // Returns early without changing labels when there is no member manager or no user info
        // for this id.
        if (MeetingManager.getInstance().getMemberManager() == null)
            return;
        userInfo = MeetingManager.getInstance().getUserInfo(userId);
        if (userInfo == null) {
            return;
        }

        // The name label updates only when a member with this id is found; otherwise the previous
        // text stays.
        CtsiMember member = MeetingManager.getInstance().getMemberById(userId);
        if (member != null) {
            tv_name.setText(member.name);
        }

        // Viewers see the info bar, plus the host tag when this user is the host; other roles hide
        // both.
        if (wbRoleType == WBRoleType.Viewer) {
            if (MeetingManager.getInstance().getHostId() == userInfo.userId) {
                tv_host_tag.setVisibility(View.VISIBLE);
            } else {
                tv_host_tag.setVisibility(View.GONE);
            }
            re_info.setVisibility(View.VISIBLE);
        } else {
            re_info.setVisibility(View.GONE);
            tv_host_tag.setVisibility(View.GONE);
        }

        updateAudioButton(userId, iv_audio);
    }

    @Override
    public void updateAudioButton() {
        if (userInfo != null) {
            updateAudioButton(userInfo.userId, iv_audio);
        }
    }

    @Override
    public long getUserId() {
        // Returns 0 when no user has been set.
        return userInfo != null ? userInfo.userId : 0;
    }

    public void setBoardBackgroundColor(int color) {
        mRtcWhiteboard.setBackgroundColor(color);
    }

    @Override
    public void setBoardOnTouchListener(View.OnTouchListener l) {
        mRtcWhiteboard.setOnTouchListener(l);
    }

    @Override
    public void setRoleType(WBRoleType roleType) {
        // Before open the role is not stored at all, so a role set that early is lost and Viewer
        // stays in effect.
        if (mRtcWhiteboard == null)
            return;
        wbRoleType = roleType;
        mRtcWhiteboard.setRoleType(roleType);

        // Any role except Viewer gets the drawing toolbar, the title bar and cursor position sync.
        boolean isPresent = roleType != WBRoleType.Viewer;

        radioGroupCheck.setVisibility(isPresent ? View.VISIBLE : View.GONE);
        reTitle.setVisibility(isPresent ? View.VISIBLE : View.GONE);
        // Re-runs setUerInfo so the info bar and host tag match the new role.
        if (userInfo != null) {
            setUerInfo(userInfo.userId);
        }

        if (isPresent) {
            mRtcWhiteboard.enableCursorPosSync(true);
        } else {
            mRtcWhiteboard.enableCursorPosSync(false);
        }

        // With no attribute, the remote cursor setting is left as it was.
        if (MeetingManager.getInstance().getMeetingAttribute() == null)
            return;
        // Remote cursors are shown or hidden according to the meeting attribute
        // isAllowAnnotationCursor.
        if (MeetingManager.getInstance().getMeetingAttribute().isAllowAnnotationCursor()) {
            mRtcWhiteboard.enableShowRemoteCursor(true);
        } else {
            mRtcWhiteboard.enableShowRemoteCursor(false);
        }
    }

    @Override
    public void setWhiteboardCallBack(WhiteboardCallBack whiteboardCallBack) {
        this.whiteboardCallBack = whiteboardCallBack;
    }

    @Override
    public float getCurrentScaleFactor() {
        return mRtcWhiteboard.getCurrentScaleFactor();
    }


    @Override
    public void enableShowCursor(boolean show) {
        if (mRtcWhiteboard != null) {
            mRtcWhiteboard.enableShowRemoteCursor(show);
        }
    }

    public RelativeLayout getReTitle() {
        return reTitle;
    }


    private void showWhiteboardView() {
        // A view can have only one parent, so the page view is removed from any current parent
        // before it is added here; any exception is logged and the attach is skipped.
        try {
            if (wbSurfaceView != null) {
                ViewGroup whiteboardViewParent = (ViewGroup) mRtcWhiteboard.getCoursePageView().getParent();
                if (whiteboardViewParent != null) {
                    whiteboardViewParent.removeView(mRtcWhiteboard.getCoursePageView());
                }

                // Clears the container first so it holds only the whiteboard page view.
                wbSurfaceView.removeAllViews();
                wbSurfaceView.addView(mRtcWhiteboard.getCoursePageView());
            }
        } catch (Exception e) {
            LogUtils.debugInfo("showRtcView exception" + e.getMessage());
        }
    }

    private void removeWhiteboardView() {
        try {
            if (wbSurfaceView != null) {
                // Detaches the page view from wherever it is and empties the container; an
                // exception, for example before a whiteboard exists, is only logged.
                ViewGroup whiteboardViewParent = (ViewGroup) mRtcWhiteboard.getCoursePageView().getParent();
                if (whiteboardViewParent != null) {
                    whiteboardViewParent.removeView(mRtcWhiteboard.getCoursePageView());
                }
                wbSurfaceView.removeAllViews();
            }

        } catch (Exception e) {
            LogUtils.debugInfo("removeRtcView exception" + e.getMessage());
        }
    }

    /**
     * Runs 300 ms after a single click on the board unless a double click cancels it or onDestroy
     * removes it, and posts a LeaveEvent on the event bus.
     */
    private final Runnable mShareClickEvent = new Runnable() {

        @Override
        public void run() {
            AppLogger.info(TAG, " mShareClickEvent execute.");
            EventBusManager.getInstance().post(new LeaveEvent());
        }
    };
}
