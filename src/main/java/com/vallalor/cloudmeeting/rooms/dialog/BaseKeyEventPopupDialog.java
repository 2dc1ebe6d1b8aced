/*
 * Popup base that hands fresh key-down events to the rooms third-party service. It has two opt-in
 * behaviours chosen by subclass hooks: dismissing when the host pauses, and receiving a
 * network-available flag while showing. The net listener is added in onShowing and removed in
 * onDismiss.
 */
package com.vallalor.cloudmeeting.rooms.dialog;

import android.content.Context;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.vallalor.cloudmeeting.base.ping.PingManager;
import com.vallalor.cloudmeeting.base.utils.AppLogger;
import com.vallalor.cloudmeeting.rooms.RoomsServiceHelper;
import com.vallalor.cloudmeeting.service.keyevent.RoomsKey;
import com.vallalor.cloudmeeting.service.rooms_thirdparty.IRoomsThirdPartyService;
import com.vallalor.razerdp.basepopup.BasePopupWindow;

public abstract class BaseKeyEventPopupDialog extends BasePopupDialog implements BasePopupWindow.KeyEventListener, PingManager.NetQualityListener {
    private final String TAG = "BaseKeyEventPopupDialog";

    public BaseKeyEventPopupDialog(Context context) {
        super(context);
        // Registering here, in both constructors, means every subclass receives key events through
        // onKey without extra setup.
        initKeyEventListener();
    }

    public BaseKeyEventPopupDialog(Fragment fragment) {
        super(fragment);
        initKeyEventListener();
    }

    private void initKeyEventListener(){
        setKeyEventListener(this);
    }

    @Override
    protected void initView() {
        super.initView();
    }

    public boolean isNeedLifecycleObserver(){
        // 如果需要让dialog随着所在activity的生命周期自适应，需要返回 true
        return false;
    }

    public boolean isObserveNetChanged() {
        return false;
    }

    public void onDialogNetChanged(boolean netAvailable) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKey(KeyEvent event) {
        // Auto-repeat events from a held key return false without reaching the service, so only
        // the first press of each key can be consumed. Key-up events likewise fall through to
        // false.
        if (event.getRepeatCount() > 0) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            IRoomsThirdPartyService service = RoomsServiceHelper.getRoomsThirdPartService();
            if (service != null) {
                // The service uses getKeyFrom to tell which dialog the key came from. If no
                // service resolves, the key is not consumed.
                return service.consumeDialogKeyEvent(getKeyFrom(), event);
            }
        }
        return false;
    }

    public RoomsKey.KeyFrom getKeyFrom() {
        return RoomsKey.KeyFrom.BaseKeyEventPopupDialog;
    }

    /**
     * Runs only when this object observes a lifecycle that reaches ON_PAUSE, and then acts only if
     * isNeedLifecycleObserver returns true. Exceptions from dismiss are logged and swallowed
     * rather than thrown into the host's pause.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
    private void onHostActivityPause() {
        if(!isNeedLifecycleObserver()){
            return;
        }

        try {
            if (isShowing()) {
                AppLogger.info(TAG, "onHostActivityPause：" + getClass().getName());
                dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.info(TAG, "onHostActivityPause" + e.getMessage());
        }
    }

    @Override
    public void onNetQualityChanged(PingManager.NetQuality netQuality) {
        // Any quality other than Unavailable, including a poor one, is reported as available.
        boolean netAvailable = netQuality != PingManager.NetQuality.Unavailable;
        onDialogNetChanged(netAvailable);
    }

    @Override
    public void onShowing() {
        super.onShowing();
        // isObserveNetChanged must return the same value at show and at dismiss. Otherwise the
        // listener is never removed, or a remove is attempted for a listener that was never added.
        if (isObserveNetChanged()) {
            PingManager.addNetQualityListener(this);
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        if (isObserveNetChanged()) {
            PingManager.removeNetQualityListener(this);
        }
    }
}
