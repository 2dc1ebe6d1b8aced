/*
 * Configures the framework at app level. applyOptions sets up the HTTP stack: base URL,
 * request/response handler, error listener, and the Gson, OkHttp and RxCache options. The inject
 * methods give the framework activity, fragment and application lifecycle callbacks. Most startup
 * work happens in the injected AppLifecycles.onCreate, which runs the private init helpers in a
 * fixed order. The activity-resume hook is registered separately, only from initAfterUserAgree.
 * onTerminate closes the logger and unregisters the network-state receiver that onCreate
 * registered.
 */
package com.vallalor.cloudmeeting.base.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import app.core.util.ToastUtils2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.vallalor.agentweb.WebLogConfig;
import com.vallalor.agentweb.WebLogger;
import com.vallalor.cloudmeeting.base.camera.ScreenCastDeviceMonitor;
import com.vallalor.cloudmeeting.base.networkproxy.NetworkProxySharePreferences;
import com.vallalor.cloudmeeting.base.networkproxy.NetworkProxyState;
import com.vallalor.cloudmeeting.base.receiver.NetStateReceiver;
import com.vallalor.cloudmeeting.base.ui.dialog.SystemSettingPendingHelper;
import com.vallalor.cloudmeeting.base.utils.AppLogger;
import com.vallalor.cloudmeeting.base.utils.MmkvCache;
import com.vallalor.cloudmeeting.base.environment.EnvironmentConfig;
import app.config.AppConfig;
import app.download.connection.FileSizeConnectionCounter;
import com.liulishuo.filedownloader.FileDownloader;
import com.jess.arms.base.delegate.AppLifecycles;
import com.jess.arms.di.module.ClientModule;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.http.log.RequestInterceptor;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.ConfigModule;
import com.jess.arms.utils.DeviceUtils;
import com.jess.arms.utils.LogUtils;
import com.tencent.mmkv.MMKVLogLevel;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.List;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

/**
 * ADM 配置模块, 可以给框架配置一些参数,需要以 JavaBean 的形式创建在项目中,
 * 且必须实现 {@link ConfigModule} 接口, 框架会在运行时自动解析此 JavaBean 并加入框架
 */

public class GlobalConfiguration implements ConfigModule {

    /**
     * Sends the web component's log output into AppLogger, so web-view logs end up in the same log
     * as the rest of the app.
     */
    private void initAgentWebLogger() {
        WebLogConfig.setPrinter(new WebLogger.Printer() {
            @Override
            public void print(String logTag, String message) {
                AppLogger.info(logTag, message);
            }
        });
    }

    private void initFileDownloader(Application application) {

        // Must run from Application.onCreate, as the method name states. The connection-count
        // adapter set here decides how many connections each download uses.
        FileDownloader.setupOnApplicationOnCreate(application).connectionCountAdapter(new FileSizeConnectionCounter(true));
    }

    private void initCamera() {
        // Starts the camera-device monitor singleton once at startup. The monitor itself keeps
        // whatever state it tracks.
        ScreenCastDeviceMonitor.getInstance().startMonitoring();
    }

    /**
     * On every activity resume, asks SystemSettingPendingHelper to check for pending work. All
     * other activity callbacks are left empty. This is only registered from initAfterUserAgree, so
     * before the user agrees no resume check runs.
     */
    private void registerActivityCallbacks(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                SystemSettingPendingHelper.getInstance().checkPendingInfoOnResume(activity);
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
            }
        });
    }

    private void initEventBus() {
        try {
            // throwSubscriberException(true) makes exceptions thrown inside subscribers propagate
            // instead of only being logged. installDefaultEventBus throws if a default bus already
            // exists, which the catch below turns into a printed stack trace rather than a crash.
            EventBus.builder()
                    .throwSubscriberException(true)
                    .installDefaultEventBus();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void logAppInfo(Application application) {
        // AppLogger is initialized here, immediately before the summary line is written. The later
        // AppLogger users in onCreate, such as the RxJava error handler and the web logger, run
        // after this point.
        AppLogger.init(application);

        String appTag = "meetapp";
        // Both this value and isDebug are fixed literals, so the logged line reports them exactly
        // as written whatever the build actually is.
        String gitVersion = "d88840537";
        boolean isDebug = false;

        AppLogger.info(appTag, "App init. App info --> " +
                "isDebug:" + isDebug + ", " +
                "VersionName:" + DeviceUtils.getVersionName() + ", " +
                "VersionCode:" + DeviceUtils.getVersionCode() + ", " +
                "AppClientType:" + DeviceUtils.getAppClientTypeData() + ", " +
                "GitVersion:" + gitVersion + ", " +
                "Build.BRAND:" + DeviceUtils.getBrand() + ", " +
                "Build.MODEL:" + DeviceUtils.getModelName() + ", " +
                "Android Version:" + "Android " + DeviceUtils.getAndroidVersionName() + ", " +
                "Android API Level:" + DeviceUtils.getAndroidApiLevel() + ", " +
                "CPU Info:" + DeviceUtils.getCPU() + ", " +
                "CPU Core Count:" + DeviceUtils.getNumberOfCPUCores() + ", " +
                "CPU Max Freq:" + DeviceUtils.getCPUMaxFreqKHz() + ", " +
                "CPU ABI:" + DeviceUtils.get_CPU_ABI());

    }

    private void initNetworkProxy() {
        // Copies the user's saved proxy preference into the runtime proxy state. It reads the
        // preference through the AppManager application rather than through a parameter.
        if (NetworkProxySharePreferences.isUserSetProxyEnable(AppManager.getAppManager().getApplication())) {
            NetworkProxyState.getInstance().setProxySettingRunning(true);
        } else {
            NetworkProxyState.getInstance().setProxySettingRunning(false);
        }
    }

    private void initMmkvLogLevel(Application app){
        // Turns MMKV logging off entirely. The application parameter is not needed for this.
        MmkvCache.getInstance().setLogLevel(MMKVLogLevel.LevelNone);
    }

    private void initRxErrorHandler() {
        // RxJava 2 sends errors that cannot be delivered to a subscriber to this plugin handler.
        // With no handler set, they go to the thread's uncaught-exception handler and end the
        // process. Here they are only logged.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                AppLogger.error("RxJavaPlugins",throwable.getMessage());
            }
        });
    }

    @Override
    public void applyOptions(final Context context, GlobalConfigModule.Builder builder) {

        // No framework HTTP logging is printed. The base URL comes from EnvironmentConfig at
        // configuration time. In the Gson settings, serializeNulls writes null fields as JSON
        // null, and enableComplexMapKeySerialization writes maps with object keys as arrays of
        // key/value pairs instead of using toString keys.
        builder.printHttpLogLevel(RequestInterceptor.Level.NONE)
                //用于提供 baseurl
                .baseurl(EnvironmentConfig.getUserServiceUrl())
                // HttpHandlerImpl encrypts the body and decrypts the answer; a second
                // encrypting interceptor here would encrypt the body twice
                .globalHttpHandler(new HttpHandlerImpl(context))
                .responseErrorListener(new ErrorListenerImpl())
                .gsonConfiguration((context1, gsonBuilder) -> //这里可以自己自定义配置Gson的参数
                        gsonBuilder
                                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                                .serializeNulls()
                                .enableComplexMapKeySerialization())
                .okhttpConfiguration(new ClientModule.OkhttpConfiguration() {
                    // RetrofitUrlManager.with adds its interceptor to this client builder, which
                    // lets the base URL be switched at runtime without rebuilding Retrofit.
                    @Override
                    public void configOkhttp(Context context, OkHttpClient.Builder builder) {
                        // 这里可以自己自定义配置Okhttp的参数
                        RetrofitUrlManager.getInstance().with(builder);
                    }
                })
                .rxCacheConfiguration((context1, builder1) -> {
                    // Lets RxCache serve expired cached data when the loader fails, instead of
                    // passing the error on.
                    builder1.useExpiredDataIfLoaderNotAvailable(true);
                    return null;
                });
    }

    @Override
    public void injectActivityLifecycle(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles) {

        // Activity callbacks are added to the list the framework supplies, so they run alongside
        // the framework's own.
        lifecycles.add(new ActivityLifecycleCallbacksImpl());
    }

    @Override
    public void injectAppLifecycle(Context context, List<AppLifecycles> lifecycles) {
        // AppLifecycles 的所有方法都会在基类Application的对应的生命周期中被调用,所以在对应的方法中可以扩展一些自己需要的逻辑
        // 可以根据具体需求设计
        lifecycles.add(new AppLifecycles() {
            @Override
            public void attachBaseContext(@NonNull Context base) {

            }

            @Override
            public void initAfterUserAgree(@NonNull Application application) {
                // Callbacks that depend on user consent are registered here, not in onCreate.
                registerActivityCallbacks(application);
            }

            @Override
            public void onCreate(@NonNull Application application) {

                // ARouter must be initialized before any routing use, so it comes first, ahead of
                // route registration and everything that could navigate.
                ARouter.init(application);
                MeetingRoutes.register();
                initMmkvLogLevel(application);

                //初始化Toast服务
                ToastUtils2.init(application);
                //关闭Toast调试模式
                ToastUtils2.setDebug(false);
                //cloudMeeting.base中的日志单独处理一下
                LogUtils.setLog(false);
                // Paired with NetStateReceiver.unregister in onTerminate.
                NetStateReceiver.register(application);
                logAppInfo(application);

                //RxJava高版本需要单独处理
                initRxErrorHandler();

                // 初始化EventBus
                initEventBus();

                // 初始化摄像头信息
                initCamera();

                // Proxy state and the file downloader are set up only when AppConfig.enabled is
                // true. Otherwise NetworkProxyState keeps whatever default it has.
                if (AppConfig.enabled) {
                    // 初始化网络代理信息
                    initNetworkProxy();
                    //尝试初始化下载管理器
                    initFileDownloader(application);
                }
                //初始化AgentWeb框架的Log
                initAgentWebLogger();
            }

            @Override
            public void onTerminate(@NonNull Application application) {

                // Undoes onCreate's logging and receiver registration. The activity callbacks
                // added in initAfterUserAgree are not unregistered here.
                AppLogger.closeLog();
                NetStateReceiver.unregister(application);
            }
        });
    }

    @Override
    public void injectFragmentLifecycle(Context context, List<FragmentManager.FragmentLifecycleCallbacks> lifecycles) {
        // Adds the logging and retention observer defined in FragmentLifecycleCallbacksImpl.
        lifecycles.add(new FragmentLifecycleCallbacksImpl());
    }
}
