/*
 * Shows a debug panel whose seek bar and buttons edit the effect state held in EffectDataStore and
 * push it to the running meeting. Every handler follows the same order: update one part of the
 * store, regenerate the config string from the store, then pass it to
 * MeetingManager.updateEffectConfig. Listeners are bound when the UI first becomes visible, and
 * views are looked up through the host activity rather than the fragment's own view. The close
 * button reports through the Callback the owner sets.
 */
package com.vallalor.cloudmeeting.mobile_meeting.ui.debug;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;

import app.meeting.session.MeetingManager;

import com.vallalor.cloudmeeting.base.datastore.effect.EffectDataStore;
import com.vallalor.cloudmeeting.base.datastore.effect.EffectResourceHelper;
import com.vallalor.cloudmeeting.base.datastore.effect.model.ComposerInfo;
import com.vallalor.cloudmeeting.base.datastore.effect.model.ComposerNode;
import com.vallalor.cloudmeeting.base.datastore.effect.model.FilterInfo;
import com.vallalor.cloudmeeting.base.datastore.effect.model.StickerInfo;
import com.vallalor.cloudmeeting.mobile_meeting.mvp.presenter.PIPVideoPresenter;
import com.vallalor.cloudmeeting.mobilesdk.R;
import com.jess.arms.base.BaseUiStateFragment;
import com.jess.arms.di.component.AppComponent;

public class DebugControlFragment extends BaseUiStateFragment<PIPVideoPresenter> {
    private static final String TAG = "DebugControlFragment";
    /**
     * Stays null unless setCallback is called, in which case the close button does nothing.
     */
    private Callback mCallback;
    /**
     * Implemented by the owner to hide the panel. close is invoked only from the close_entrance
     * click.
     */
    public interface Callback{
        void close();
    }

    public void setCallback(Callback callback){
        mCallback = callback;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {

    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.debug_control_frg, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void setData(Object data) {

    }

    @Override
    protected void onFirstUiVisible() {
        super.onFirstUiVisible();
        // Binding waits for visibility because the lookups go through the activity, and
        // Activity.findViewById finds only views already attached to its window.
        bindEvent();
    }


    private void bindEvent(){
        // Without a host activity, none of the listeners below are bound.
        if (getActivity() == null) return;


        getActivity().findViewById(R.id.close_entrance).setOnClickListener(e -> {
            if (mCallback != null) {
                mCallback.close();
            }
        });

        // The range is 0..100 and starts at 0. Only onStopTrackingTouch acts, so the effect is
        // pushed once per drag release rather than on every step.
        SeekBar beautySeekBar = getActivity().findViewById(R.id.beauty_seek_bar);
        beautySeekBar.setMin(0);
        beautySeekBar.setMax(100);
        beautySeekBar.setProgress(0);
        beautySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(final SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Maps progress to 0..1: a release at 35 gives 0.35, and that single value drives
                // both the whiten and the overall-deform intensity.
                float whiteningValue = seekBar.getProgress() / 100.0f;
                EffectResourceHelper effectResourceHelper = new EffectResourceHelper(mContext);
                String beautyPath = effectResourceHelper.getComposePath() + "beauty_Android_lite";
                String reshapePath = effectResourceHelper.getComposePath() + "reshape_lite";

                // Each node pairs a resource path under the compose directory with one key and one
                // intensity, given in arrays of the same length.
                ComposerNode whitenNode = new ComposerNode(beautyPath, new String[]{"whiten"}, new float[]{whiteningValue});
                ComposerNode reshapeNode = new ComposerNode(reshapePath, new String[]{"Internal_Deform_Overall"}, new float[]{whiteningValue});

                EffectDataStore.setComposerInfo(new ComposerInfo(new ComposerNode[]{whitenNode,reshapeNode}));
                // Regenerating after the store update is what makes the pushed string include this
                // change.
                String configString = EffectDataStore.generateEffectConfigString(getContext());
                MeetingManager.getInstance().updateEffectConfig(getContext(), configString);
            }
        });


        Button applyBeautyButton = getActivity().findViewById(R.id.apply_beauty);
        applyBeautyButton.setOnClickListener((v)->{
            String reshapePath = new EffectResourceHelper(mContext).getComposePath() + "reshape_lite";
            // Applies only the face deform at full intensity 1.0. The slider's whiten node is not
            // part of this composer info.
            ComposerNode reshapeNode = new ComposerNode(reshapePath, new String[]{"Internal_Deform_Face"}, new float[]{1.0f});
            EffectDataStore.setComposerInfo(new ComposerInfo(new ComposerNode[]{reshapeNode}));
            String configString = EffectDataStore.generateEffectConfigString(getContext());
            MeetingManager.getInstance().updateEffectConfig(getContext(), configString);
        });

        Button cancelBeautyButton = getActivity().findViewById(R.id.cancel_beauty);
        cancelBeautyButton.setOnClickListener((v)->{
            // A ComposerInfo built with null nodes is how beauty is cleared here.
            EffectDataStore.setComposerInfo(new ComposerInfo(null));
            String configString = EffectDataStore.generateEffectConfigString(getContext());
            MeetingManager.getInstance().updateEffectConfig(getContext(), configString);
        });

        Button applyStickerButton = getActivity().findViewById(R.id.apply_sticker);
        applyStickerButton.setOnClickListener((v)->{
            // The sticker resource is resolved by name through EffectResourceHelper.
            String path = new EffectResourceHelper(mContext).getStickerPath("animoji_boy");
            EffectDataStore.setStickerInfo(new StickerInfo(0, path));
            String configString = EffectDataStore.generateEffectConfigString(getContext());
            MeetingManager.getInstance().updateEffectConfig(getContext(), configString);
        });

        Button cancelStickerButton = getActivity().findViewById(R.id.cancel_sticker);
        cancelStickerButton.setOnClickListener((v)->{
            EffectDataStore.setNoBgInfo();
            String configString = EffectDataStore.generateEffectConfigString(getContext());
            MeetingManager.getInstance().updateEffectConfig(getContext(), configString);
        });

        Button applyBlurButton = getActivity().findViewById(R.id.apply_blur);
        applyBlurButton.setOnClickListener((v)->{
            EffectDataStore.setVirtualBlurInfo(mContext);
            String configString = EffectDataStore.generateEffectConfigString(getContext());
            MeetingManager.getInstance().updateEffectConfig(getContext(), configString);
        });

        Button cancelBlurButton = getActivity().findViewById(R.id.cancel_blur);
        cancelBlurButton.setOnClickListener((v)->{
            EffectDataStore.setNoBgInfo();
            String configString = EffectDataStore.generateEffectConfigString(getContext());
            MeetingManager.getInstance().updateEffectConfig(getContext(), configString);
        });

        Button applyMattingBgButton = getActivity().findViewById(R.id.apply_matting_bg);
        applyMattingBgButton.setOnClickListener((v)->{
            // Uses a fixed path on the device's external storage as the matting background.
            EffectDataStore.setMattingBgInfo("/storage/emulated/0/matting_test");
            String configString = EffectDataStore.generateEffectConfigString(getContext());
            MeetingManager.getInstance().updateEffectConfig(getContext(), configString);
        });

        Button cancelMattingBgButton = getActivity().findViewById(R.id.cancel_matting_bg);
        cancelMattingBgButton.setOnClickListener((v)->{
            EffectDataStore.setNoBgInfo();
            String configString = EffectDataStore.generateEffectConfigString(getContext());
            MeetingManager.getInstance().updateEffectConfig(getContext(), configString);
        });

        Button mockPreviewBtn = getActivity().findViewById(R.id.mock_preview_beauty);
        mockPreviewBtn.setOnClickListener((v)->{
            // Opens DebugActivity, which runs its own begin/finish effect-setting session with the
            // meeting service.
            Intent intent = new Intent(mContext, DebugActivity.class);
            mContext.startActivity(intent);
        });


        Button cancelAllEffect = getActivity().findViewById(R.id.cancel_all_effect);
        cancelAllEffect.setOnClickListener((v)->{
            // Resets composer, sticker and filter to empty values. No background call is made
            // here, so any blur or matting background stays set.
            EffectDataStore.setComposerInfo(new ComposerInfo(null));
            EffectDataStore.setStickerInfo(new StickerInfo(0, ""));
            EffectDataStore.setFilterInfo(new FilterInfo("", 0.0f));
            String configString = EffectDataStore.generateEffectConfigString(getContext());
            MeetingManager.getInstance().updateEffectConfig(getContext(), configString);
        });

    }

    @Override
    public void onUIResume() {
        super.onUIResume();
    }



    @Override
    public void onUIPause() {
        super.onUIPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
