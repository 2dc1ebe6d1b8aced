/*
 * Hosts a stack of web-view windows as fragments and passes Android lifecycle, activity-result,
 * new-intent and key events to bridge modules that registered for them. onCreate builds the
 * fragment manager around the subclass's container view and a web-view creation cache, then
 * records deep-link data from the launching intent. Later intents update that data and push it to
 * every web view. Back presses close an open photo browser view first, then pop windows, then walk
 * back through the root web view's history, and finally finish the activity. File-chooser results
 * from web pages come back through the shared static callback.
 */
package com.pelronor.hybird.md.engine.window;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.pelronor.AppStorage;
import com.pelronor.ActivityLifecycleTracker;
import com.pelronor.AppLauncher;
import com.pelronor.ToastUtil2;
import com.pelronor.WebViewCreateCache;
import com.pelronor.WebViewParamWriter;
import com.pelronor.hybird.md.engine.bridge.MDModule;
import com.pelronor.hybird.md.engine.entity.CallbackInfo;
import com.pelronor.hybird.md.engine.entity.WindowParam;
import com.pelronor.hybird.md.engine.util.MDConstants;
import com.pelronor.hybird.md.engine.util.MDGsonUtil;
import com.pelronor.hybird.md.engine.util.MDModlueUtil;
import com.pelronor.hybird.md.engine.util.MDNativeUtils;
import com.pelronor.hybird.md.engine.webview.MDBrowserCache;
import com.pelronor.hybird.md.engine.webview.MDWebview;
import com.pelronor.immersionbar.ImmersionUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Subclasses only have to supply the container view id. Every module hook set is created lazily,
 * so an event with no registered modules is skipped.
 */
public abstract class MDActivity extends SupoortActivity {

    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always shows the toast because the elapsed time is far above 2000 ms.
     */
    private long exitTime = 0;
    /**
     * Set only by a confirmed double back press. onDestroy then ends the process after the normal
     * teardown.
     */
    private boolean exit = false;
    /**
     * Read from the launching intent and true by default. When false, back finishes at once, and
     * onDestroy leaves the browser cache and the root window alone.
     */
    public boolean isShowSplashActivity = true;

    private MDFragmentManager mdFragmentManager;
    /**
     * HashSets, so a module registered twice is still called once per event. Result modules are
     * cleared after each result, so a module must register again for every request it starts.
     */
    private HashSet<MDModule> onResultModuleLists;
    private HashSet<MDModule> onNewInentModuleLists;
    private HashSet<MDModule> dispatchKeyModuleLists;
    private HashSet<MDModule> onStartLists;
    private HashSet<MDModule> onResumeList;
    private HashSet<MDModule> onPauseLists;
    private HashSet<MDModule> onStopLists;
    /**
     * Action values already passed to key modules. It is created only by registerDispatchKeyEvent,
     * so key forwarding stays off until some module registers.
     */
    private HashSet<Integer> dispatchEventLists;

    private String schemeData = null;

    public abstract int setContainerViewId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A failure to set up the immersive bars is logged and ignored, so the activity still
        // starts.
        try {
            ImmersionUtils.getInstance().init(this);
        } catch (Exception e) {
            MDModlueUtil.log("ImmersionBar----"+e.getMessage());
        }
        // On recreation this reorders the restored fragments before the new fragment manager is
        // attached to the container.
        handleSaveInstancState(savedInstanceState);
        mdFragmentManager = new MDFragmentManager(this, setContainerViewId());
        // The cache must exist before the back handling and onDestroy, which both use it.
        mWebViewCreateCache = new WebViewCreateCache();
        mWebViewCreateCache.attach(this);
        setSchemeData(getIntent());
        // 判断activity是否直接打开
        isShowSplashActivity = getIntent().getBooleanExtra("isShowSplashActivity",true);
        // Stored in a static constant so other code can read the navigation bar height without an
        // activity.
        MDConstants.NAVIGATIONBAR_BAR_HEIGHT = MDNativeUtils.getNavBarHeight(this);
    }

    @Override
    public void onBackPressedSupport() {
        // The photo browser view is static and lives inside the top window's host. The press is
        // consumed even when the cache is null, and in that case the view stays in place.
        if (MDModlueUtil.PHOTOBROWSER_VIEW != null) {
            // 正在执行图集窗口
            MDWindow top = getTopWindow();
            if (mWebViewCreateCache != null) {
                mWebViewCreateCache.getWindowHost(top).getHostWindow().removeViewFromCurWindow(MDModlueUtil.PHOTOBROWSER_VIEW);
                MDModlueUtil.PHOTOBROWSER_VIEW = null;
            }
            return ;
        }
        // A count of 1 or less means only the root window's entry is left, so back moves through
        // page history instead of windows.
        if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
            // 只剩根window
            MDWindow mdWindow =mdFragmentManager.findWindowFragment("root");
            if (mdWindow != null){
                WebView rootWebview = mdWindow.getMainWebview();
                if (rootWebview != null){
                    if (rootWebview.canGoBack()){
                        rootWebview.goBack();
                    }else {
                        finishOrExitActivity();
                    }
                }else {
                    finishOrExitActivity();
                }
            }else {
                finishOrExitActivity();
            }
        }else {
            mdFragmentManager.back();
        }
    }

    @Override
    public void pop() {
        // Pops a window the same way a back press does when more than one window is open.
        mdFragmentManager.back();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Modules run before the file-chooser handling and before super. The set is then emptied,
        // so each registration covers only one result.
        if (onResultModuleLists != null){
            for (MDModule module: onResultModuleLists ) {
                module.onActivityResult(requestCode,resultCode,data);
            }
            onResultModuleLists.clear();
        }
        // An OK result is routed by request code. For CHOOSE_REQUEST, a non-null data string
        // becomes a one-element array, and no data string delivers null.
        if (resultCode == RESULT_OK){
            if (requestCode == REQUEST_CODE_ALBUM){
                if (resultCode != RESULT_OK){
                    if (MDActivity.filePathCallback != null){
                        MDActivity.filePathCallback.onReceiveValue(null);
                        MDActivity.filePathCallback = null;
                    }
                }
                if (resultCode == RESULT_OK){
                    Uri result = null;
                    if (data != null){
                        result = data.getData();
                    }
                    if (MDActivity.filePathCallback != null){
                        MDActivity.filePathCallback.onReceiveValue(new Uri[]{result});
                        MDActivity.filePathCallback = null;
                    }
                }
            }else if (requestCode == PHOTO_REQUEST){
                // With no data, or an empty data string, the page receives MDWebview.imageUri.
                // Otherwise the data string is parsed into a single Uri.
                if (filePathCallback != null) {
                    Uri[] results = null;
                    if (resultCode == RESULT_OK){
                        if (data == null || TextUtils.isEmpty(data.getDataString())){
                            results = new Uri[]{MDWebview.imageUri};
                        }else {
                            String dataString = data.getDataString();
                            ClipData clipData = data.getClipData();
                            if (clipData != null){
                                results = new Uri[clipData.getItemCount()];
                                for (int i= 0; i< clipData.getItemCount(); i++){
                                    ClipData.Item item = clipData.getItemAt(i);
                                    Uri uri = item.getUri();
                                    results[i] = uri;
                                }
                            }
                            if (dataString != null) {
                                results = new Uri[]{Uri.parse(dataString)};
                            }
                        }
                    }
                    filePathCallback.onReceiveValue(results);
                    // The callback is cleared after delivery, so a later result cannot reach the
                    // same page request twice.
                    filePathCallback = null;
                }
            }else if (requestCode == CHOOSE_REQUEST && filePathCallback != null){
                Uri[] results = null;
                if (data != null) {
                    String dataString = data.getDataString();
                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    }
                }
                filePathCallback.onReceiveValue(results);
                filePathCallback = null;
            }
        }else if (resultCode == RESULT_CANCELED){
            if (MDActivity.filePathCallback != null){
                MDActivity.filePathCallback.onReceiveValue(null);
                MDActivity.filePathCallback = null;
            }
        }
        // Super runs last, so fragments see the result after the modules and the file callback.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intents with the local-notification action are kept from the modules, but their data
        // still goes through setSchemeData.
        if (!"com.pelronor.sendLocalNotification".equals(intent.getAction())) {
            if(onNewInentModuleLists != null){
                for (MDModule module: onNewInentModuleLists ) {
                    module.onNewIntent(intent);
                }
            }
        }
        setSchemeData(intent);
    }

    @Override
    public void onDestroy() {
        // The shared web-view cache and the root window are torn down only when this activity was
        // the entry point.
        if (isShowSplashActivity) {
            MDBrowserCache.removeAllCacheWebview();
            destroyRootWindow();
        }
        if (mWebViewCreateCache != null) {
            mWebViewCreateCache.release();
        }
        // Nulling the field makes the photo-browser branch of back handling skip its removal after
        // destroy.
        mWebViewCreateCache = null;
        if (onResultModuleLists != null){
            onResultModuleLists.clear();
        }
        if (onNewInentModuleLists != null){
            onNewInentModuleLists.clear();
        }
        super.onDestroy();
        // System.exit runs after super.onDestroy, so the framework finishes tearing down the
        // activity first.
        if (exit){
            System.exit(0);
        }
    }

    public MDFragmentManager getMdFragmentManager() {
        return mdFragmentManager;
    }

    /**
     * 注册 activityresult
     * @param module
     */
    public void registerAcitvityForResult(MDModule module){
        if (onResultModuleLists == null){
            onResultModuleLists = new HashSet<>();
        }
        onResultModuleLists.add(module);
    }

    /**
     * 注册监听newintent
     * @param module
     */
    public void registerNewIntent(MDModule module){
        if (onNewInentModuleLists == null){
            onNewInentModuleLists = new HashSet<>();
        }
        onNewInentModuleLists.add(module);
    }

    /**
     * Only the two listed schemes are accepted, and a leading "//" is dropped. For example, a
     * scheme-specific part "//abc" is stored as "abc". A non-null intent without data changes
     * nothing.
     */
    private void setSchemeData(Intent intent) {
        if (intent == null) {
            return;
        }
        Uri uri = intent.getData();
        if (uri != null) {
            String scheme = uri.getScheme();
            if ("mdlife".equals(scheme) || "yinhaitong".equals(scheme)) {
                String data = uri.getSchemeSpecificPart();
                if (data.startsWith("//")) {
                    data = data.substring(2);
                }
                setSchemeData(data);
            }
        }
    }

    /**
     * Public entry. It keeps the value in memory and in AppStorage, then writes it as "appParam"
     * into every web view the fragment manager holds.
     */
    public void setSchemeData(String schemeData) {
        this.schemeData = schemeData;
        AppStorage.getInstance(this).put(this,"schemeData",schemeData);
        getMdFragmentManager().dispatchAllWebView(schemeData, new MDFragmentManager.IDispatchWebView<String>() {
            @Override
            public void dispatch(String obj, MDWebview webview) {
                WebViewParamWriter.writeParam(webview, "appParam", obj);
                String callBackTag = AppLauncher.getTag();
                String source = AppLauncher.getSource();
                // With no launcher tag the parameter is only written, and no callback fires.
                if (TextUtils.isEmpty(callBackTag)) {
                    return;
                }
                // Only the web view whose name matches the launcher source gets a callback, with
                // data of JSON {"appParam": value} under the launcher tag as callback id.
                if (TextUtils.equals(source, webview.getName())) {
                    CallbackInfo info = new CallbackInfo();
                    info.callbackId = callBackTag;
                    Map map = new HashMap();
                    map.put("appParam", obj);
                    info.data = MDGsonUtil.getInstance().toJson(map);
                    webview.excuteCallback(info);
                }
            }
        });
    }
    /**
     * Both null and empty return "", so callers never get null.
     */
    public String getSchemeData() {
        if(TextUtils.isEmpty(schemeData)){
            return "";
        }
        return schemeData;
    }

    /**
     * onStart来临
     * @param module
     */
    public void registerOnStart(MDModule module){
        if (onStartLists == null){
            onStartLists = new HashSet<>();
        }
        onStartLists.add(module);
    }

    /**
     * onResume
     * @param module
     */
    public void registerOnResume(MDModule module){
        if (onResumeList == null){
            onResumeList = new HashSet<>();
        }
        onResumeList.add(module);
    }

    /**
     * 注册onStop
     * @param module
     */
    public void registerOnStop(MDModule module){
        if (onStopLists == null){
            onStopLists = new HashSet<>();
        }
        onStopLists.add(module);
    }

    /**
     * 注册onPause
     * @param module
     */
    public void registerOnPause(MDModule module){
        if (onPauseLists == null){
            onPauseLists = new HashSet<>();
        }
        onPauseLists.add(module);
    }

    /**
     * 统一监听 dispatchKey
     * @param module
     */
    public void registerDispatchKeyEvent(MDModule module){
        // Registering the first key module also creates the action set, which turns on forwarding
        // in dispatchKeyEvent.
        if (dispatchKeyModuleLists == null){
            dispatchKeyModuleLists = new HashSet<>();
        }
        if (dispatchEventLists == null){
            dispatchEventLists = new HashSet<>();
        }
        dispatchKeyModuleLists.add(module);
    }

    @Override
    public void onResume() {
        super.onResume();
        WebViewCreateCache.getInstance().attach(this);
        MDModlueUtil.setAppForeground(true);
        ActivityLifecycleTracker.getInstance().onActivityResumed();
        if (onResumeList != null){
            for (MDModule module: onResumeList
                 ) {
                module.onResume();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (onStartLists != null){
            for (MDModule module: onStartLists
                 ) {
                module.onStart();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MDModlueUtil.setAppForeground(false);
        ActivityLifecycleTracker.getInstance().onActivityPaused(this);
        if (onPauseLists != null){
            for (MDModule module: onPauseLists
                    ) {
                module.onPause();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (onStopLists != null){
            for (MDModule module: onStopLists
                    ) {
                module.onStop();
            }
        }
    }

    /**
     * 找到窗口
     * @param windowName
     */
    public MDWindow findWindow(String windowName){
        return mdFragmentManager.findWindowFragment(windowName);
    }

    /**
     * 处理保存sate报错的异常
     * @param saveInstanceState
     */
    public void handleSaveInstancState(Bundle saveInstanceState){
        if(saveInstanceState != null){
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            if (fragments != null && fragments.size() > 0) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                boolean hasShow = false;
                for (int i = fragments.size() - 1; i >= 0; i--) {
                    Fragment fragment = fragments.get(i);
                    if (fragment != null) {
                        if (!hasShow) {
                            transaction.show(fragments.get(i));
                            hasShow = true;
                        } else {
                            transaction.hide(fragments.get(i));
                        }
                    }
                }
                transaction.commit();
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int action = event.getAction();
        // Each action value is forwarded to the modules only once. For example, the first
        // ACTION_DOWN is forwarded, and later downs are dropped until an ACTION_UP with key code
        // 523 clears the set. That clearing happens before the check, so the same up event is then
        // forwarded.
        if (dispatchEventLists != null){
            if (action == KeyEvent.ACTION_UP){
                if (event.getKeyCode() == 523) {
                    // 清空已分发的action，允许再次分发
                    dispatchEventLists.clear();
                }
            }
            if (!dispatchEventLists.contains(action)) {
                dispatchEventLists.add(action);
                if (dispatchKeyModuleLists != null) {
                    for (MDModule module : dispatchKeyModuleLists) {
                        module.dispatchKeyEvent(event);
                    }
                }
            }
        }
        // Super always runs, so module forwarding never consumes the key.
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Menu key presses are sent as a "keymenu" event to the top window by name, and the
        // default handling still follows.
        if (keyCode == KeyEvent.KEYCODE_MENU) {// 自定义菜单键
            String windowName = getMdFragmentManager().getTopWindowName();
            getMdFragmentManager().dispatchEvent("keymenu", windowName);
        }
        return super.onKeyDown(keyCode, event);
    }

    public MDWindow getTopWindow() {
        return mdFragmentManager.getTopWindowFragment();
    }

    /**
     * 执行新窗口跳转
     * @param windowParam
     */
    public void startWindow(WindowParam windowParam){
        mdFragmentManager.dispathcTranscation(windowParam,0,0);
    }

    private void finishOrExitActivity(){
        // First press shows the toast and records the time, and a second press within 2000 ms
        // finishes and flags exit. Example: press at 10000, toast. Press at 11500, a gap of 1500,
        // finish. A press at 12500 instead, a gap of 2500, shows the toast again.
        if (isShowSplashActivity) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastUtil2.show("再按一次返回退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                exit = true;
            }
        }else {
            finish();
        }
    }

    /**
     * Destroys the root window's main web view through the browser cache, then every frame page,
     * then every page in every frame group. A missing root, web view or map is skipped.
     */
    public void destroyRootWindow (){
        MDWindow root = findWindow("root");
        if (root != null){
            MDWebview rootWebview = root.getMainWebview();
            if(rootWebview != null){
                MDBrowserCache.destroyWebview(rootWebview);
            }
            HashMap<String, IFramePage> rootFrames = root.getFrames();
            if (rootFrames != null){
                for (Map.Entry<String,IFramePage> entry:rootFrames.entrySet()
                        ) {
                    entry.getValue().destory();
                }
            }
            HashMap<String,HashMap<String, IFrameGroupPage>> rootframeGroups = root.getFrameGroups();
            if(rootframeGroups != null){
                for (Map.Entry<String,HashMap<String, IFrameGroupPage>> entry:rootframeGroups.entrySet()
                        ) {
                    HashMap<String, IFrameGroupPage> value = entry.getValue();
                    for (Map.Entry<String,IFrameGroupPage> groupPageEntry:value.entrySet()
                            ) {
                        groupPageEntry.getValue().destory();
                    }
                }
            }
        }
    }

    /**
     * Package-visible so classes in this package can reach the cache, and null once onDestroy has
     * run.
     */
    WebViewCreateCache mWebViewCreateCache;
    /** 选择照片返回code  拍照*/
    public static int PHOTO_REQUEST=98;
    /** 选择照片返回code */
    public static int CHOOSE_REQUEST=99;
    /** 选择照片返回的code */
    public static int REQUEST_CODE_ALBUM=100;

    /**
     * Static and shared by all instances. onActivityResult delivers to it at most once and then
     * clears it.
     */
    public static ValueCallback<Uri[]> filePathCallback;


}
