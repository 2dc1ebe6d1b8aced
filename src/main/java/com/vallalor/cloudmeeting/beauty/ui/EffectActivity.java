/*
 * Concrete effect screen. It shows the effect panel fragment and reacts to its actions by applying
 * composer and background choices and persisting them in EffectDataStore. It also handles the
 * gallery result for custom backgrounds. Saved effects are restored while the preview layout is
 * set up, and the mirror switch reads and writes the meeting settings. Each resume asks for the
 * camera, and a refusal clears the stored composer and background before closing. On destroy, a
 * config string built from the data store goes to the meeting service if one was found.
 */
package com.vallalor.cloudmeeting.beauty.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.bytedance.labcv.core.effect.EffectType;
import com.bytedance.labcv.common.utils.BitmapUtils;
import com.bytedance.labcv.common.view.SwitchView;
import com.vallalor.cloudmeeting.base.datastore.effect.EffectDataStore;
import com.vallalor.cloudmeeting.base.datastore.effect.model.ComposerInfo;
import com.vallalor.cloudmeeting.base.datastore.effect.model.StickerInfo;
import com.vallalor.cloudmeeting.base.utils.AppUtils;
import com.vallalor.cloudmeeting.beauty.model.EffectSticker;
import com.vallalor.cloudmeeting.mobilesdk.R;
import com.vallalor.cloudmeeting.mobilesdk.R2;
import com.vallalor.cloudmeeting.service.meeting.service.IMeetingService;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.EventBusManager;
import com.jess.arms.utils.DeviceUtils;

import app.util.FileUtils2;
import app.meeting.setting.MeetingSetting;
import app.meeting.setting.MeetingSettingStore;
import app.ui.selection.SelectedItem;

import java.util.ArrayList;
import java.util.List;

public class EffectActivity extends BaseBgPreviewActivity implements EffectPanelFragment.PanelActionListener {
    /**
     * Tag that showFragment uses to find a panel that was already added.
     */
    public static final String TAG_EFFECT_BOARD = "effect_board_tag";
    public static final String FEATURE_AR_LIPSTICK = "feature_ar_lipstick";
    public static final String FEATURE_AR_HAIR_DYE = "feature_ar_hair_dye";

    /**
     * Replaced by the list carried in each ACTION_LIST param; findStickerByPath searches it.
     */
    private List<EffectSticker> stickers;// 这里记录用户已经选择了的背景分割列表

    private EffectPanelFragment panelFragment = null;

    /**
     * Resolved in initData and left null if not found, in which case onDestroy skips the report.
     */
    private IMeetingService meetingService;
    /**
     * Loaded in initData; initPreviewLayout and the mirror switch read it.
     */
    private MeetingSetting settings;

    @BindView(R2.id.switch_compat)
    SwitchView mSwitchCompat;

    @BindView(R2.id.iv_back)
    ImageView mIvBack;

    // 收集自定义图片背景的路径
    private List<String> collectStickerPaths(List<EffectSticker> stickers) {
        // Only type 2 entries contribute. A null list yields an empty list, so the picker always
        // gets a non-null list.
        List<String> previous = new ArrayList<>();
        if (stickers != null) {
            for (StickerInfo sticker: stickers) {
                if (sticker.getType() == 2) {
                    previous.add(sticker.getPath());
                }
            }
        }
        return  previous;
    }

    private EffectSticker findStickerByPath(String path) {
        // Exact string match, first hit wins; a null or empty list, or a path that matches
        // nothing, returns null, and entries without a path never match.
        if (stickers == null || stickers.size() == 0) {
            return null;
        }
        for (EffectSticker sticker: stickers) {
            if (sticker.getPath() != null && sticker.getPath().equals(path)) {
                return sticker;
            }
        }
        return null;
    }

    private EffectPanelFragment createPanelFragment() {
        // Returns the existing fragment if there is one, otherwise a new fragment with this
        // activity as its listener. The local variable shadows the field, so the field is assigned
        // only in showEffectPanel.
        if (panelFragment != null) {
            return panelFragment;
        }
        EffectPanelFragment panelFragment = new EffectPanelFragment();
        panelFragment.setActionListener(this);
        return panelFragment;
    }

    private void restoreSavedEffects() {
        // 恢复BG
        StickerInfo stickerInfo = EffectDataStore.getStickerInfo();
        if (stickerInfo != null && !TextUtils.isEmpty(stickerInfo.getPath())) {
            setSelectedSticker(stickerInfo);
        }
        // 恢复美颜
        ComposerInfo info = EffectDataStore.getComposerInfo(this);
        if (info != null) {
            setComposerInfo(info);
        }
    }

    @Override
    public void onAction(int action, Object param) {
        switch (action) {
            // Reset and apply both apply the composer and save it.
            case ACTION_RESET:
            case ACTION_APPLY:
                ComposerInfo info = (ComposerInfo) param;
                applyComposer(info);
                EffectDataStore.setComposerInfo(info);
                break;
            // Intensity changes are applied but not saved, so they persist only through a later
            // reset or apply.
            case ACTION_INTENSITY:
                applyComposer((ComposerInfo) param);
                break;
            // Keeps the panel's list so the picked result can later be matched by path, and hands
            // the existing image paths to the picker.
            case ACTION_LIST:// 背景的选择
                //需要相册权限
                stickers = (List<EffectSticker>) param;
                pickImage(collectStickerPaths(stickers));
                break;
            case ACTION_BLUR_BG:// 背景的模糊选择
                //不需要相机权限
                setSelectedSticker((StickerInfo) param);
                applyBackground("background_blur");
                EffectDataStore.setVirtualBlurInfo(this);
                break;
            case ACTION_IMAGE_BG:
                // Applied at once through the type switch; only the path is persisted.
                StickerInfo stickerInfo = (StickerInfo) param;
                setSelectedSticker(stickerInfo);
                applyStickerBackground();
                EffectDataStore.setMattingBgInfo(stickerInfo.getPath());
                //不需要相机权限
                break;
            case ACTION_SELECT:
                //不需要相机权限
                applyBackground("");
                setSelectedSticker((StickerInfo) null);
                EffectDataStore.setNoBgInfo();
                break;
        }
    }

    protected void showFragment(Fragment fragment, int id, String tag) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        // The fragment is added under the tag on first use and only shown after that; commitNow
        // runs the transaction synchronously.
        Fragment found = fm.findFragmentByTag(tag);
        if (found == null) {
            transaction.add(id, fragment, tag).show(fragment);
        } else {
            transaction.show(fragment);
        }

        transaction.commitNow();
    }

    @Override
    protected int getPreviewViewId() {
        return R.id.glview;
    }

    @Override
    protected void initPreviewLayout() {
        // Base setup runs first so previewLayout exists before the corner, mirror and restore
        // steps.
        super.initPreviewLayout();
        // 设置圆角数据
        setCornerRadius((int) DeviceUtils.dpToPixel(this, 10));
        // 设置镜面
        previewLayout.setMirror(settings.isMirror());
        restoreSavedEffects();
    }

    @Override
    protected void finishPreview() {
        // Reached on a camera refusal. It clears the stored composer and background so no effect
        // carries over, then closes.
        EffectDataStore.setComposerInfo(null);
        EffectDataStore.setNoBgInfo();
        finish();
    }

    @Override
    protected void onPostCreate() {
        // onCreate函数结尾调用
        super.onPostCreate();
        // 显示美颜功能面板
        showEffectPanel();

        // The back button closes without the reset done in finishPreview, so the chosen effects
        // stay stored.
        mIvBack.setOnClickListener(view -> {
            finish();
        });
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // Settings load first. If the meeting service cannot be resolved, the method returns
        // before the mirror switch is set up, leaving the switch without a listener.
        settings = MeetingSettingStore.loadSetting();

        meetingService = (IMeetingService) AppUtils.navigateForResult(this, "/common_meeting/MeetingService");
        if (meetingService == null) {
            return;
        }

        mSwitchCompat.setOpened(settings.isMirror());
        // a sets the switch, the layout and the stored setting to true, and b sets all three to
        // false; both save right away.
        mSwitchCompat.setOnStateChangedListener(new SwitchView.b_2() {
            @Override
            public void a(SwitchView view) {
                mSwitchCompat.setOpened(true);
                previewLayout.setMirror(true);

                settings.setMirror(true);
                MeetingSettingStore.saveSetting(settings);
            }

            @Override
            public void b(SwitchView view) {
                mSwitchCompat.setOpened(false);
                previewLayout.setMirror(false);

                settings.setMirror(false);
                MeetingSettingStore.saveSetting(settings);
            }
        });
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_effect_preview;
    }

    public EffectType getEffectType() {
        // Needs effectConfig, so it is only usable after onCreate has loaded it.
        return effectConfig.getEffectType();
    }

    public boolean showEffectPanel() {
        // Created lazily and kept in the field, so repeated calls reuse the same panel; the result
        // is always true.
        if (panelFragment == null) {
            panelFragment = createPanelFragment();
        }
        showFragment(panelFragment, R.id.container_effect_panel, TAG_EFFECT_BOARD);
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the image-pick request with an OK result is handled. A null intent clears the
        // selection, while an empty result list leaves it unchanged.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                ArrayList<String> resultList = data.getStringArrayListExtra("select_result");
                if (resultList == null || resultList.size() == 0) {
                    return;
                }
                boolean newlyDownloaded = false;
                // Only the first pick is used, matching the picker limit of one.
                String uri = resultList.get(0);
                String fileSavePath = FileUtils2.getCachePath(this, uri);
                // The cache path derived from the uri identifies the sticker. A list entry with
                // that path is reused as is. Otherwise BitmapUtils.a gets the uri and cache path,
                // and a new type 2 sticker at that path is marked newly downloaded.
                EffectSticker stickerInfo = findStickerByPath(fileSavePath);
                if (stickerInfo == null) {
                    BitmapUtils.a(uri, fileSavePath);
                    newlyDownloaded = true;
                    stickerInfo = new EffectSticker(2, fileSavePath);
                }

                // Nothing here applies the background; applyStickerBackground does that on the
                // next refresh or configuration change. The SelectedItem is posted under the meet
                // tag for subscribers.
                setSelectedSticker(stickerInfo);
                EffectDataStore.setMattingBgInfo(fileSavePath);
                EventBusManager.getInstance().post(new SelectedItem(stickerInfo, newlyDownloaded), "meet");
            } else {
                setSelectedSticker((StickerInfo) null);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the base destroy. The string reflects what EffectDataStore holds at that
        // point, and it is passed on only when initData found a service.
        String configString = EffectDataStore.generateEffectConfigString(this);
        if (meetingService != null) {
            meetingService.onEffectSettingFinish(configString);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asks for the camera on every resume, so a refusal at any time ends the screen through
        // finishPreview.
        checkCamera();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }
}
