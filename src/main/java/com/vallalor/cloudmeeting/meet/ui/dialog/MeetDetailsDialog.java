/*
 * Shows a meeting's details as a sheet: title, formatted meeting number, time and password on one
 * panel, and network statistics in a four-tab ViewPager on the other. It offers share actions:
 * WeChat, clipboard copy, a QR-code page, email and SMS. initData first saves the title's top
 * margin, then builds the pager and registers its adapter with MeetingManager, then fills the
 * detail fields. onDestroy undoes both registrations. onStart, onResume and onConfigurationChanged
 * place the sheet by orientation: landscape is right-anchored and full height with the top margin
 * removed, portrait is bottom-anchored and wraps its content. A host also gets an edit icon that
 * opens a rename dialog capped at 80 GB18030 bytes.
 */
package com.vallalor.cloudmeeting.meet.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import app.config.AppConfig;
import meeting.util.MeetingTextFormatter;
import app.meet.adapter.NetInfoPagerAdapter;
import app.meeting.session.MeetingManager;
import app.meeting.layout2.WeChatShare;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting.RepMeetingInfo;
import com.vallalor.cloudmeeting.base.dialog.BaseDialogFragment;
import com.vallalor.cloudmeeting.base.utils.AppLogger;
import com.vallalor.cloudmeeting.base.utils.MeetingNumberUtil;
import com.vallalor.cloudmeeting.meet.sdk.CtsiMeeting;
import com.vallalor.cloudmeeting.mobilesdk.R;
import com.vallalor.cloudmeeting.mobilesdk.R2;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.integration.EventBusManager;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.DeviceUtils;

import java.util.Locale;
import java.util.Map;

import pub.ydl.android.GsonUtil;
import pub.ydl.android.java.TextUtil;
import pub.ydl.android.util.ClipboardUtil;
import pub.ydl.android.util.SPUtil;
import pub.ydl.android.util.ToastUtil;
import pub.ydl.android.util.input.EmojiExcludeFilter;
import pub.ydl.android.util.share.SystemShareUtil;

public class MeetDetailsDialog extends BaseDialogFragment {

    private static final String TAG = "MeetDetailsDialog";

    @BindView(R2.id.iv_copy)
    TextView iv_copy;

    @BindView(R2.id.root)
    LinearLayout root;

    /**
     * Source of every displayed field and of all share text. showMeetingInfo dereferences it
     * without a null check, so the constructor must receive a non-null value.
     */
    private RepMeetingInfo.DataBean meetingInfo;
    @BindView(R2.id.btn_center_copy)
    View btnCenterCopy;
    @BindView(R2.id.tvMeetingId)
    TextView tvMeetingId;
    @BindView(R2.id.tvMeetingTime)
    TextView tvMeetingTime;
    @BindView(R2.id.tvMeetingPwd)
    TextView tvMeetingPwd;
    @BindView(R2.id.tv_title)
    TextView tvTitle;

    @BindView(R2.id.tv_all)
    TextView tv_all;

    @BindView(R2.id.tv_audio)
    TextView tv_audio;

    @BindView(R2.id.tv_video)
    TextView tv_video;

    @BindView(R2.id.tv_screen_sharing)
    TextView tv_screen_sharing;

    @BindView(R2.id.ll_title)
    LinearLayout ll_title;

    @BindView(R2.id.ll_netinfo)
    LinearLayout ll_netinfo;

    @BindView(R2.id.btn_layout)
    View btnLayout;

    @BindView(R2.id.viewpager)
    ViewPager viewPager;
    /**
     * Created in setViewPager and registered with MeetingManager there, then unregistered in
     * onDestroy. It also tracks the selected tab; showNetInfo treats -1 as no tab chosen yet.
     */
    private NetInfoPagerAdapter meetNetInfoAdapter;

    @BindView(R2.id.ivEdit)
    ImageView ivEdit;

    @BindView(R2.id.title)
    RelativeLayout title;

    @BindView(R2.id.line_meeting_details)
    View line_meeting_details;
    @BindView(R2.id.line_netinfo)
    View line_netinfo;
    @BindView(R2.id.rl_meeting_details)
    RelativeLayout rl_meeting_details;
    /**
     * The title bar's top margin as laid out. addTopMargin writes it back after removeTopMargin
     * has set the margin to zero.
     */
    private int topMargin;

    /**
     * Context passed at construction. It builds the pager adapter and resolves the copy-success
     * toast string.
     */
    private Context mContext;

    public MeetDetailsDialog(RepMeetingInfo.DataBean meetingInfo, Context context) {
        this.mContext = context;
        this.meetingInfo = meetingInfo;
    }
    @Override
    protected int setLayoutId() {
        return R.layout.meet_details_dialog;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initData() {
        // Paired with the unregister call in onDestroy.
        EventBusManager.getInstance().register(this);
        // Read before any orientation handling can zero the margin, so a later return to portrait
        // restores the layout's value.
        topMargin = ((ViewGroup.MarginLayoutParams) title.getLayoutParams()).topMargin;
        setViewPager();
        showMeetingInfo();
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
    }


    /**
     * Byte count of the rename field. The InputFilter writes it and the TextWatcher only displays
     * it as "n/80". Because it is static, one value is shared by every instance and carries over
     * between rename dialogs until setText("") resets it.
     */
    private static int dialogTitleCnt = 0;

    private void showMeetingInfo() {
        Map<String, Object> property = GsonUtil.gson2Maps(meetingInfo.getProperty());

        if (property != null) {
            if (property.get("nationalSecrets") != null) {
                Double nationalSecrets = (Double) property.get("nationalSecrets");
            }

        }

        // Copies share text built from the formatted meeting number and the password. The
        // preference defaults to true when it was never set. The sheet is dismissed only if the
        // copy succeeds. When the preference is false, an explanation dialog is shown with the app
        // name filled into both placeholders, and the sheet stays open.
        iv_copy.setOnClickListener(v -> {
            if (SPUtil.getBoolean("isClipBoardAllow", true)) {
                if (ClipboardUtil.copyText(MeetingNumberUtil.buildShareText(MeetingNumberUtil.formatMeetingNum(meetingInfo.getCid()), meetingInfo.getMeetPasswd()))) {
                    ToastUtil.showShortToast(getContext().getString(R.string.meet_share_img_copy_success));
                    dismiss();
                }
            } else {
                IOSDialog dialog = new IOSDialog(getContext());
                dialog.withTitle(getContext().getString(R.string.cm_dialog_clipboard_permission_title))
                        .withContentText(String.format(ArmsUtils.getString(getContext(), R.string.cm_dialog_clipboard_permission_content), ArmsUtils.getString(getContext(), R.string.ctsi_app_name),ArmsUtils.getString(getContext(), R.string.ctsi_app_name)))
                        .withRightButton(getContext().getString(R.string.cm_dialog_clipboard_permission_ok), null)
                        .show();
            }
        });
        tvTitle.setText(meetingInfo.getName());

        //设置分享复制的显示内容
        if (!TextUtils.isEmpty(meetingInfo.getAppName())) {
            // With an app name present, the share row is swapped for one centred copy button. Both
            // panels get the same dp_190 height, so switching panels does not resize the sheet.
            btnLayout.setVisibility(View.GONE);
            btnCenterCopy.setVisibility(View.VISIBLE);
            root.findViewById(R.id.rl_meeting_details).getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.dp_190);
            root.findViewById(R.id.ll_netinfo).getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.dp_190);
        }
        tvMeetingId.setText(getContext().getString(R.string.meet_share_meeting_num, MeetingNumberUtil.formatMeetingNum(meetingInfo.getCid())));
        String formattedMeetingTime = MeetingTextFormatter.formatMeetingTime(meetingInfo.getDurationType(),meetingInfo.getBeginTime() , meetingInfo.getPresentationEndTime());
        // An empty formatted time hides the row instead of showing a label with no value.
        if (!TextUtil.isEmpty(formattedMeetingTime))
        {
            tvMeetingTime.setText(getContext().getString(R.string.meet_share_meeting_time, formattedMeetingTime));
        }
        else
        {
            tvMeetingTime.setVisibility(View.GONE);
        }
        String meetingPassword = meetingInfo.getMeetPasswd();


        // A missing or empty password shows its own string, not the password template with a blank
        // value.
        String meetingPWDText = TextUtil.isEmpty(meetingPassword) ?
                getContext().getString(R.string.meet_share_meeting_pwd_empty) :
                getContext().getString(R.string.meet_share_meeting_pwd, meetingPassword);

        tvMeetingPwd.setText(meetingPWDText);
        // 主持人可以编辑会议
        if (isHost()) {
            // Only hosts get the icon and its listener. For everyone else the icon keeps the
            // visibility set in the layout.
            ivEdit.setVisibility(View.VISIBLE);
            ivEdit.setOnClickListener(v -> {
                // The sheet closes first, so the rename dialog takes its place instead of stacking
                // on top.
                dismiss();
                IOSDialog dialog = new IOSDialog(getContext());
                View contentView = View.inflate(getContext(), R.layout.meet_dialog_share_edit_content, null);
                EditText etMeetingTitle = contentView.findViewById(R.id.tv_meeting_title);
                // The current name appears only as a hint; the field itself starts empty because
                // of the setText("") below.
                etMeetingTitle.setHint(meetingInfo.getName());
                InputFilter filter = new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        try {
                            // The total is the bytes already in the field plus the bytes being
                            // inserted; the range being replaced is not subtracted. In GB18030 an
                            // ASCII letter takes 1 byte and a common CJK character takes 2.
                            // Example: the field holds "abc" (3 bytes) and one CJK character is
                            // typed, so the count is 3 + 2 = 5.
                            dialogTitleCnt = dest.toString().getBytes("GB18030").length + source.toString().getBytes("GB18030").length;
                            // An insert that would pass 80 bytes is rejected as a whole, not cut
                            // short. Example: a 79-byte field and a 2-byte insert give 81, so
                            // nothing is added and the counter shows 80.
                            if (dialogTitleCnt > 80) {
                                dialogTitleCnt = 80;
                                return "";
                            } else {
                                // A deletion arrives as an empty source over a non-empty range.
                                // The count becomes the byte length of the text left after the
                                // deletion. The returned source is empty, so the delete goes
                                // through.
                                if(source.length()<1&&(dend-dstart)>=1){
                                    // Example: deleting "c" from "abc" gives dstart 2 and dend 3.
                                    // The remaining text "ab" is measured, so the count becomes 2.
                                    dialogTitleCnt = (dest.toString().substring(0,dstart) + dest.toString().substring(dend)).getBytes("GB18030").length;
                                    Log.i("dev","dialogTitleCnt:"+dialogTitleCnt);
                                    source =  "";
                                }
                                return source;
                            }
                        } catch (Exception e) {
                            // If encoding fails, control falls through to the return "" below,
                            // which rejects the edit.
                            e.printStackTrace();
                        }
                        return "";
                    }
                };

                // Filters run in array order, each taking the previous one's output. The byte
                // counter therefore measures input only after emoji have been removed.
                etMeetingTitle.setFilters(new InputFilter[]{new EmojiExcludeFilter(), filter});

                TextView tvMeetingTitleCount = contentView.findViewById(R.id.tv_meeting_title_count);
                // This first label reflects whatever count is left in the static field; the
                // setText("") below corrects it.
                tvMeetingTitleCount.setText(String.format(Locale.CHINA, "%d/80", dialogTitleCnt));
                etMeetingTitle.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // The filter has already run for this edit, so the label shows the count
                        // it just stored.
                        tvMeetingTitleCount.setText(String.format(Locale.CHINA, "%d/80", dialogTitleCnt));
                    }
                });
                // Passes an empty edit through the filters. The count becomes 0 + 0 = 0, the
                // deletion branch is skipped because dend equals dstart, and afterTextChanged
                // shows "0/80".
                etMeetingTitle.setText("");

                dialog.withTitle(getContext().getString(R.string.meet_share_edit_title))
                        .withLeftButton(getContext().getText(R.string.meet_cancel), null)
                        .withContentView(contentView)
                        .withRightButton(getContext().getText(R.string.meet_confirm), v1 -> {
                            // The title is trimmed, so input that is only whitespace is ignored
                            // and Confirm does nothing. Any other title is sent through
                            // CtsiMeeting.
                            String title = etMeetingTitle.getText().toString().trim();
                            if (TextUtil.isEmpty(title))
                                return;
                            CtsiMeeting.getInstance().setMeetingTitle(title);
                        }).show();
            });
        }
    }

    private void setViewPager() {
        meetNetInfoAdapter = new NetInfoPagerAdapter(mContext);
        viewPager.setAdapter(meetNetInfoAdapter);
        // With four pages, a limit of 3 on each side keeps every page alive, so switching tabs
        // never rebuilds a page.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The adapter learns the new tab first. Then traversalView clears every header and
                // the one at this position is highlighted. Positions 0 to 3 map to all, audio,
                // video and screen sharing.
                meetNetInfoAdapter.setCurrentTab(position);
                if (position == 0) {
                    traversalView(ll_title);
                    tv_all.setBackgroundResource(R.drawable.meet_shape_netinfo_top_bg);
                    tv_all.setTextColor(getResources().getColor(R.color.white));
                } else if (position == 1) {
                    traversalView(ll_title);
                    tv_audio.setBackgroundResource(R.drawable.meet_shape_netinfo_top_bg);
                    tv_audio.setTextColor(getResources().getColor(R.color.white));
                } else if (position == 2) {
                    traversalView(ll_title);
                    tv_video.setBackgroundResource(R.drawable.meet_shape_netinfo_top_bg);
                    tv_video.setTextColor(getResources().getColor(R.color.white));
                } else if (position == 3) {
                    traversalView(ll_title);
                    tv_screen_sharing.setBackgroundResource(R.drawable.meet_shape_netinfo_top_bg);
                    tv_screen_sharing.setTextColor(getResources().getColor(R.color.white));
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The adapter receives MeetingManager callbacks until onDestroy unregisters it.
        MeetingManager.getInstance().registerListener(meetNetInfoAdapter);
    }


    @Override
    public void onStart() {
        super.onStart();

        // Landscape uses the left-rounded background and slides in from the right; portrait uses
        // the top-rounded background and slides up from the bottom.
        if (DeviceUtils.isLandscape(getContext())) {
            root.setBackgroundResource(R.drawable.meet_left_radius_bg);
            getDialog().getWindow().setWindowAnimations(R.style.RightAnimation);
        } else {
            root.setBackgroundResource(R.drawable.meet_top_radius_bg);
            getDialog().getWindow().setWindowAnimations(R.style.BottomAnimation);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        // Takes element 0 of the base class's mWidthAndHeight in portrait and element 1 otherwise.
        int width = DeviceUtils.isPortrait(getContext()) ? mWidthAndHeight[0] : mWidthAndHeight[1];
        int height = WindowManager.LayoutParams.WRAP_CONTENT;

        if (DeviceUtils.isLandscape(getContext())) {
            height = WindowManager.LayoutParams.MATCH_PARENT;
            // In landscape the width grows by the navigation bar width plus the status bar height.
            // The sheet fills the height at the top-right, and the title loses its top margin.
            width += ImmersionBar.getNavigationBarWidth(mActivity);
            width += ImmersionBar.getStatusBarHeight(mActivity);

            removeTopMargin();
            getDialog().getWindow().setGravity(Gravity.TOP | Gravity.RIGHT);
        } else {
            // In portrait the immersion bar is applied again and the sheet wraps its content at
            // the bottom. The margin is not restored here; only onConfigurationChanged calls
            // addTopMargin.
            initImmersionBar();
            getDialog().getWindow().setGravity(Gravity.BOTTOM);
        }
        getDialog().getWindow().setLayout(width, height);
    }

    private void removeTopMargin() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) title.getLayoutParams();
        // Only the top margin changes; the others are copied from the current params.
        // setLayoutParams is what triggers the relayout.
        layoutParams.setMargins(layoutParams.leftMargin, 0, layoutParams.rightMargin, layoutParams.bottomMargin);
        title.setLayoutParams(layoutParams);
    }

    private void addTopMargin() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) title.getLayoutParams();
        layoutParams.setMargins(layoutParams.leftMargin, topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
        title.setLayoutParams(layoutParams);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Applies the same orientation layouts while the dialog is already showing. In landscape
        // the width is the screen height plus both bars, and the gravity is RIGHT alone rather
        // than TOP together with RIGHT as in onResume.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            removeTopMargin();
            root.setBackgroundResource(R.drawable.meet_left_radius_bg);
            getDialog().getWindow().setWindowAnimations(R.style.RightAnimation);
            int width = ArmsUtils.getScreenHeidth(getContext());

            width += ImmersionBar.getNavigationBarWidth(mActivity);
            width += ImmersionBar.getStatusBarHeight(mActivity);

            getDialog().getWindow().setGravity(Gravity.RIGHT);
            getDialog().getWindow().setLayout(width, WindowManager.LayoutParams.MATCH_PARENT);
        } else {
            addTopMargin();
            root.setBackgroundResource(R.drawable.meet_top_radius_bg);
            // Portrait restores the saved margin. Width is the screen width when the device
            // reports portrait and the screen height otherwise.
            int width = DeviceUtils.isPortrait(getContext()) ? ArmsUtils.getScreenWidth(getContext()) : ArmsUtils.getScreenHeidth(getContext());
            getDialog().getWindow().setGravity(Gravity.BOTTOM);
            getDialog().getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
            getDialog().getWindow().setWindowAnimations(R.style.BottomAnimation);
        }
    }

    @OnClick({R2.id.btn_cancel, R2.id.bt_wechat, R2.id.bt_copy, R2.id.bt_qr_code, R2.id.bt_mail, R2.id.bt_sms,
            R2.id.btn_center_copy, R2.id.btn_meeting_details, R2.id.btn_netinfo,R2.id.tv_all,R2.id.tv_audio,R2.id.tv_video,
            R2.id.tv_screen_sharing})
    public void onClick(View view) {
        // Cancel and the WeChat, QR-code, email and SMS shares end at the dismiss call below. Copy
        // returns early because shareCope decides whether to dismiss. The two panel buttons return
        // so the sheet stays open. Tab headers switch pages, and any other id does nothing.
        int id = view.getId();
        TextView item = null;
        // These defaults are set again to the same values in every tab branch.
        int backgroundResId = R.drawable.meet_shape_netinfo_top_bg,textColorResId=R.color.white;
        int view_index = 0;
        if (id == R.id.btn_cancel) {
            AppLogger.info(TAG, "onClick btn_cancel");
        } else if (id == R.id.bt_wechat) {
            AppLogger.info(TAG, "onClick bt_wechat");
            WeChatShare.shareMeeting(getContext(),meetingInfo);
        } else if (id == R.id.bt_copy || id == R.id.btn_center_copy) {
            AppLogger.info(TAG, "onClick bt_copy");
            shareCope();
            return;
        } else if (id == R.id.bt_qr_code) {
            AppLogger.info(TAG, "onClick bt_qr_code");
            // The full meetingInfo is passed as a Serializable extra named "meetingInfo" to a
            // route-addressed page.
            ARouter.getInstance().build("/service/Main/JoinMeetingByQRCodeDetailActivity").withSerializable("meetingInfo", meetingInfo).navigation();
        } else if (id == R.id.bt_mail) {
            AppLogger.info(TAG, "onClick bt_mail");
            sharEmail();
        } else if (id == R.id.bt_sms) {
            AppLogger.info(TAG, "onClick bt_sms");
            shareSms();
        } else if (id == R.id.btn_meeting_details) {
            AppLogger.info(TAG, "onClick btn_meeting_details");
            showDetails();
            return;
        } else if (id == R.id.btn_netinfo) {
            AppLogger.info(TAG, "onClick btn_netinfo");
            showNetInfo();
            return;
        }else if(id == R.id.tv_all){
            AppLogger.info(TAG, "onClick tv_all");
            item = tv_all;
            view_index = 0;
            backgroundResId = R.drawable.meet_shape_netinfo_top_bg;
            textColorResId = R.color.white;
        }else if(id == R.id.tv_audio) {
            AppLogger.info(TAG, "onClick tv_audio");
            item = tv_audio;
            view_index = 1;
            backgroundResId = R.drawable.meet_shape_netinfo_top_bg;
            textColorResId = R.color.white;
        }else if(id == R.id.tv_video) {
            AppLogger.info(TAG, "onClick tv_video");
            item = tv_video;
            view_index = 2;
            backgroundResId = R.drawable.meet_shape_netinfo_top_bg;
            textColorResId = R.color.white;
        }else if(id == R.id.tv_screen_sharing) {
            AppLogger.info(TAG, "onClick tv_screen_sharing");
            item = tv_screen_sharing;
            view_index = 3;
            backgroundResId = R.drawable.meet_shape_netinfo_top_bg;
            textColorResId = R.color.white;
        }else{
            return;
        }
        // tab headers only switch the page and keep the dialog open
        if (item != null) {
            changeViewPager(item,backgroundResId,textColorResId,view_index);
            return;
        }

        // Reached by cancel and by every share action except copy.
        dismiss();
    }

    /**
     * Clears all headers, highlights the chosen one, then moves the pager. A change of page also
     * fires onPageSelected, which updates the adapter's tab. If the page is already current,
     * ViewPager fires nothing and the adapter keeps its tab.
     */
    private void changeViewPager(TextView item,int backgroundResId,int textColorResId,int view_index){
        traversalView(ll_title);
        item.setBackground(getResources().getDrawable(backgroundResId));
        item.setTextColor(getResources().getColor(textColorResId));
        viewPager.setCurrentItem(view_index);
    }
    /**
     * Every child of the given group is cast to TextView, so a group with any other child type
     * throws ClassCastException. Each header loses its background and goes back to color_333333.
     */
    public void traversalView(ViewGroup rootView) {
        int chindCount=rootView.getChildCount();
        for(int i=0;i<chindCount;i++) {
            TextView child = (TextView)rootView.getChildAt(i);
            child.setBackground(null);
            child.setTextColor(getResources().getColor(R.color.color_333333));
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Releases the immersion-bar state tied to this dialog's window.
        ImmersionBar.destroy(getActivity(), getDialog());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusManager.getInstance().unregister(this);
        // Pairs with the registration in setViewPager, so MeetingManager stops calling the adapter
        // once the fragment is destroyed.
        MeetingManager.getInstance().unregisterListener(meetNetInfoAdapter);
    }
    /**
     * Returns null when there is no share copy or no content, and the raw content when
     * AppConfig.APP_NAME is empty. Otherwise only the first matching product-name variant is
     * replaced with APP_NAME. Longer variants are checked before their prefixes, so a suffixed
     * name is replaced whole instead of leaving the suffix behind.
     */
    private String getCopyContent(){
        if(meetingInfo.getShareCopy() == null || meetingInfo.getShareCopy().getContent() == null){
            return null;
        }

        if(TextUtil.isEmpty(AppConfig.APP_NAME)){
            return meetingInfo.getShareCopy().getContent();
        }

        String content = meetingInfo.getShareCopy().getContent();
        if (content.contains("天翼云会议Pro")){
            content = content.replaceAll("天翼云会议Pro",AppConfig.APP_NAME);
        } else if (content.contains("天翼云会议pro")) {
            content = content.replaceAll("天翼云会议pro",AppConfig.APP_NAME);
        } else if (content.contains("天翼云会议HD")) {
            content = content.replaceAll("天翼云会议HD",AppConfig.APP_NAME);
        } else if (content.contains("天翼云会议")) {
            content = content.replaceAll("天翼云会议",AppConfig.APP_NAME);
        } else if (content.contains("天翼智能会议HD")) {
            content = content.replaceAll("天翼智能会议HD",AppConfig.APP_NAME);
        } else if (content.contains("天翼智能会议")) {
            content = content.replaceAll("天翼智能会议",AppConfig.APP_NAME);
        }
        // Only the first paragraph is kept. Example: "A\n\nB" becomes "A".
        String[] split =content.split("\n\n");
        if(split.length>1){
            content = split[0];
        }
        return content;
    }
    private void shareSms() {
        String content = getCopyContent();
        // The title is empty and the content may be null. The last argument is 1 here, where the
        // email path passes 2.
        SystemShareUtil.shareText(getContext(), "", content, 1);
    }

    private void sharEmail() {
        String title=null;
        // The email subject stays null when the meeting has no email share data.
        if(meetingInfo.getShareEmail() != null){
            title = meetingInfo.getShareEmail().getTitle();
        }

        String content = getCopyContent();
        SystemShareUtil.shareText(getContext(), title, content, 2);
    }

    /**
     * When the clipboard is allowed, content is copied only if non-null, a toast appears only on
     * success, and the sheet is dismissed either way. When it is disallowed, an explanation dialog
     * is shown and the sheet stays open.
     */
    private void shareCope() {
        if (SPUtil.getBoolean("isClipBoardAllow", true)) {
            String content = getCopyContent();
            if(content != null){
                if (ClipboardUtil.copyText(content)) {
                    ToastUtil.showShortToast(ArmsUtils.getString(mContext, R.string.meet_copy_success));
                }
            }
            dismiss();
        } else {
            IOSDialog dialog = new IOSDialog(getContext());
            dialog.withTitle(getContext().getString(R.string.cm_dialog_clipboard_permission_title))
                    .withContentText(String.format(ArmsUtils.getString(getContext(), R.string.cm_dialog_clipboard_permission_content), ArmsUtils.getString(getContext(), R.string.ctsi_app_name),ArmsUtils.getString(getContext(), R.string.ctsi_app_name)))
                    .withRightButton(getContext().getString(R.string.cm_dialog_clipboard_permission_ok), null)
                    .show();
        }
    }

    /**
     * 会议信息
     */
    private void showDetails() {
        // Each divider's visibility records which panel is showing, so tapping the active panel's
        // button does nothing.
        if(line_meeting_details.getVisibility()==View.VISIBLE)
        {
            return;
        }

        line_meeting_details.setVisibility(View.VISIBLE);
        rl_meeting_details.setVisibility(View.VISIBLE);

        line_netinfo.setVisibility(View.GONE);
        ll_netinfo.setVisibility(View.GONE);
    }

    /**
     * 网络信息
     */
    private void showNetInfo() {
        if(line_netinfo.getVisibility()==View.VISIBLE)
        {
            return;
        }
        line_netinfo.setVisibility(View.VISIBLE);
        ll_netinfo.setVisibility(View.VISIBLE);

        line_meeting_details.setVisibility(View.GONE);
        rl_meeting_details.setVisibility(View.GONE);
        // The first time network info is shown, the adapter starts on tab 0.
        if (meetNetInfoAdapter.getCurrentTab()==-1){
            meetNetInfoAdapter.setCurrentTab(0);
        }
    }

    private boolean isHost() {
        // Assumes MeetingManager already holds a session; a null session would throw here.
        return MeetingManager.getInstance().getSession().isMyselfHost();
    }
}
