package com.belvalin.ybtproduct.home.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.belvalin.ybtproduct.R;
import com.belvalin.ybtproduct.base.utils.LogUtil;
import com.belvalin.ybtproduct.core.ui.activity.v4.SiHomeFragment;
import com.belvalin.ybtproduct.home.HomeActivity;
import com.quarotra.demo.tempbdwakeup.manager.IBdSpeechStatusListener;
import com.quarotra.demo.tempbdwakeup.manager.WBdSpeechManager;

/**
 * The voice service tab (智能客服): the user taps the microphone (HomeActivity asks for the
 * microphone first, request 10004), says the name of a service, and the service whose title
 * matches in the current city opens through HomeActivity.matchAndExeFunc.
 */
public class ZnkfFragment extends SiHomeFragment {

    private View mView;
    private TextView textViewWords;
    private ImageView imageViewMic;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_home_znkf, container, false);
        initView();
        initData();
        initEvent();
        isInit = true;
        isCanLoadData();
        return mView;
    }

    @Override
    protected void initView() {
        textViewWords = mView.findViewById(R.id.textViewWords);
        imageViewMic = mView.findViewById(R.id.imageViewMic);
    }

    @Override
    protected void initData() {
        textViewWords.setText(R.string.znkf_prompt);
    }

    @Override
    protected void initEvent() {
        imageViewMic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomeActivity) getActivity()).getPermissionAudioZnkf();
            }
        });
    }

    @Override
    protected void lazyLoad() {
    }

    public void startZnkfSpeech() {
        textViewWords.setText(R.string.znkf_listening);
        WBdSpeechManager.getInstance(getActivity()).start(new IBdSpeechStatusListener() {
            @Override
            public void onVolumeChange(int volume) {
            }

            @Override
            public void onTempResult(String words) {
            }

            @Override
            public void onOver(String result) {
                String words = result == null ? "" : result.trim();
                if (words.endsWith("。")) {
                    words = words.replaceAll("。", "");
                }
                textViewWords.setText(words);
                if (getActivity() != null && words.length() > 0) {
                    ((HomeActivity) getActivity()).matchAndExeFunc(words);
                }
            }

            @Override
            public void onError(String msg) {
                LogUtil.e("ZnkfFragment", msg);
                textViewWords.setText(R.string.znkf_prompt);
            }

            @Override
            public void onPartialText(String message) {
                textViewWords.setText(message);
            }

            @Override
            public void onReady() {
            }
        }, 800);
    }
}
