/*
 * Lets the user pick which backend environment the app talks to, and shows the URLs that choice
 * uses. init marks the switches from EnvironmentConfig's current key, then listens to the radio
 * group. Picking an environment not in use calls switchEnvironment, which rewrites the static URLs
 * and saves the key, and then schedules an app restart. For the CK and product choices, picking
 * the environment already in use only refreshes the URL labels and returns.
 */
package com.vallalor.cloudmeeting.base.environment;

import android.widget.RadioGroup;

import app.databinding.EnvironmentActivityBinding;

import com.vallalor.cloudmeeting.base.utils.ThreadUtils2;
import com.vallalor.cloudmeeting.main.base.BaseActivity;
import com.vallalor.cloudmeeting.mobilesdk.R;

import pub.ydl.android.util.APPUtil;
import pub.ydl.android.util.ToastUtil;

public class EnvironmentActivity extends BaseActivity<EnvironmentActivityBinding> {

    /**
     * Sets the dev, pre and product switches from the current key, then refreshes the labels so
     * they match it.
     */
    private void refreshSwitches(){
        binding.switchDev.setChecked(EnvironmentConfig.isDevConfig());
        binding.switchPre.setChecked(EnvironmentConfig.isPreConfig());
        binding.switchProduct.setChecked(EnvironmentConfig.isProductConfig());
        refreshUrlLabels();
    }

    private void restartApp(){
        ToastUtil.showLongToast("正在重启,请稍等...");
        // The 2000 ms delay on the shared handler leaves the toast visible before restartTheAPP
        // runs; the new key has already been saved by then.
        ThreadUtils2.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                APPUtil.restartTheAPP(EnvironmentActivity.this);
            }
        },2000);
    }


    /**
     * The labels read EnvironmentConfig's static fields, which switchEnvironment overwrites, so
     * calling this after a switch shows the new URLs; matchUrl is shown with its %s placeholder
     * unfilled.
     */
    private void refreshUrlLabels() {
        binding.cmApiUrl.setText(EnvironmentConfig.getUserServiceUrl());
        binding.cmStaticUrl.setText(EnvironmentConfig.portalUrl);
        binding.roomsRemoteH5Ws.setText(EnvironmentConfig.signalingUrl);
        binding.roomsAuthCodeControlUrl.setText(EnvironmentConfig.matchUrl);
    }

    @Override
    protected void init() {
        // The switches are checked before the listener is attached, so this initial state does not
        // trigger a switch or a restart.
        refreshSwitches();
        binding.titleLeftBack.setOnClickListener(v -> {
            finish();
        });
      binding.switchGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if(checkedId == R.id.switch_dev){
                if(!EnvironmentConfig.isDevConfig()){
                    EnvironmentConfig.switchEnvironment(EnvironmentConfig.CONFIG_DEV);
                }
            }
            else if(checkedId == R.id.switch_pre){
                if(!EnvironmentConfig.isPreConfig()){
                    EnvironmentConfig.switchEnvironment(EnvironmentConfig.CONFIG_PRE);
                }
            }
            else if(checkedId == R.id.switch_ck1){
                if(!EnvironmentConfig.isCk1Config()){
                    EnvironmentConfig.switchEnvironment(EnvironmentConfig.CONFIG_CK1);
                }else{
                    refreshUrlLabels();
                    return;
                }
            }
            else if(checkedId == R.id.switch_ck2){
                if(!EnvironmentConfig.isCk2Config()){
                    EnvironmentConfig.switchEnvironment(EnvironmentConfig.CONFIG_CK2);
                }else{
                    refreshUrlLabels();
                    return;
                }
            }
            else if(checkedId == R.id.switch_ck3){
                if(!EnvironmentConfig.isCk3Config()){
                    EnvironmentConfig.switchEnvironment(EnvironmentConfig.CONFIG_CK3);
                }else{
                    refreshUrlLabels();
                    return;
                }
            }
            else if(checkedId == R.id.switch_ck4){
                if(!EnvironmentConfig.isCk4Config()){
                    EnvironmentConfig.switchEnvironment(EnvironmentConfig.CONFIG_CK4);
                }else{
                    refreshUrlLabels();
                    return;
                }
            }
            else{
                if(!EnvironmentConfig.isProductConfig()){
                    EnvironmentConfig.switchEnvironment(EnvironmentConfig.CONFIG_PRODUCT);
                }else{
                    refreshUrlLabels();
                    return;
                }
            }
            // Reached when a new key was applied; the labels update at once while the restart is
            // still pending.
            restartApp();
            refreshUrlLabels();
        }
    });
    }
}
