// Stand-in for the MVPArms (me.jessyan:arms 2.5, customised fork) class of this name, which no
// registry serves here: only the members the project calls, doing the plain work they name.
package com.jess.arms.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jess.arms.base.delegate.AppLifecycles;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.http.log.RequestInterceptor;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.ConfigModule;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.integration.RepositoryManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The fork's AppDelegate as static calls (the SDK runs inside the host's Application). The
 * ConfigModules come from the manifest's application meta-data with value "ConfigModule"
 * (AppLifecycles classes may be named directly with value "AppLifecycles"), as MVPArms'
 * ManifestParser reads them.
 */
public final class MeetingApp {
    private static Application sApplication;
    private static List<ConfigModule> sModules = new ArrayList<>();
    private static final List<AppLifecycles> sAppLifecycles = new ArrayList<>();
    private static final List<Application.ActivityLifecycleCallbacks> sActivityLifecycles = new ArrayList<>();
    private static final List<FragmentManager.FragmentLifecycleCallbacks> sFragmentLifecycles = new ArrayList<>();
    private static AppComponent sAppComponent;

    private MeetingApp() {
    }

    public static void attachBaseContext(Context base) {
        sApplication = (Application) base.getApplicationContext();
        if (sApplication == null && base instanceof Application) {
            sApplication = (Application) base;
        }
        AppManager.getAppManager().init(sApplication);
        sModules = new ArrayList<>();
        sAppLifecycles.clear();
        parseManifest(sApplication);
        for (ConfigModule module : sModules) {
            module.injectAppLifecycle(sApplication, sAppLifecycles);
            module.injectActivityLifecycle(sApplication, sActivityLifecycles);
            module.injectFragmentLifecycle(sApplication, sFragmentLifecycles);
        }
        for (AppLifecycles lifecycle : sAppLifecycles) {
            lifecycle.attachBaseContext(base);
        }
    }

    public static void onCreate() {
        Application app = sApplication;
        GlobalConfigModule.Builder builder = GlobalConfigModule.builder();
        for (ConfigModule module : sModules) {
            module.applyOptions(app, builder);
        }
        sAppComponent = new Component(app, builder.build());
        for (Application.ActivityLifecycleCallbacks callbacks : sActivityLifecycles) {
            app.registerActivityLifecycleCallbacks(callbacks);
        }
        if (!sFragmentLifecycles.isEmpty()) {
            app.registerActivityLifecycleCallbacks(new FragmentLifecycleRegistrar());
        }
        for (AppLifecycles lifecycle : sAppLifecycles) {
            lifecycle.onCreate(app);
        }
        // the SDK is started by the host after its own privacy agreement
        for (AppLifecycles lifecycle : sAppLifecycles) {
            lifecycle.initAfterUserAgree(app);
        }
    }

    public static void onTerminate() {
        for (AppLifecycles lifecycle : sAppLifecycles) {
            lifecycle.onTerminate(sApplication);
        }
    }

    public static Application getApplication() {
        return sApplication;
    }

    public static AppComponent getAppComponent() {
        return sAppComponent;
    }

    private static void parseManifest(Application app) {
        try {
            ApplicationInfo info = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData == null) {
                return;
            }
            for (String key : info.metaData.keySet()) {
                Object value = info.metaData.get(key);
                if ("ConfigModule".equals(value)) {
                    sModules.add((ConfigModule) Class.forName(key).getDeclaredConstructor().newInstance());
                } else if ("AppLifecycles".equals(value)) {
                    sAppLifecycles.add((AppLifecycles) Class.forName(key).getDeclaredConstructor().newInstance());
                }
            }
        } catch (PackageManager.NameNotFoundException | ReflectiveOperationException e) {
            throw new RuntimeException("Unable to find metadata to parse ConfigModule", e);
        }
    }

    private static final class FragmentLifecycleRegistrar implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            if (activity instanceof FragmentActivity) {
                for (FragmentManager.FragmentLifecycleCallbacks c : sFragmentLifecycles) {
                    ((FragmentActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(c, true);
                }
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }

    /** The objects MVPArms' Dagger graph provides, built once from the GlobalConfigModule. */
    private static final class Component implements AppComponent {
        private final Application app;
        private final OkHttpClient okHttpClient;
        private final Gson gson;
        private final IRepositoryManager repositoryManager;
        private final RxErrorHandler rxErrorHandler;
        private final ImageLoader imageLoader;
        private final File cacheFile;
        private final Map<String, Object> extras = new HashMap<>();
        private ExecutorService executorService;

        Component(Application app, GlobalConfigModule config) {
            this.app = app;
            GsonBuilder gsonBuilder = new GsonBuilder();
            if (config.gsonConfiguration != null) {
                config.gsonConfiguration.configGson(app, gsonBuilder);
            }
            gson = gsonBuilder.create();
            OkHttpClient.Builder ok = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS);
            if (config.handler != null) {
                ok.addInterceptor(new RequestInterceptor(config.handler));
            }
            for (Interceptor interceptor : config.interceptors) {
                ok.addInterceptor(interceptor);
            }
            if (config.okhttpConfiguration != null) {
                config.okhttpConfiguration.configOkhttp(app, ok);
            }
            okHttpClient = ok.build();
            Retrofit.Builder rb = new Retrofit.Builder()
                    .baseUrl(config.apiUrl != null ? config.apiUrl.toString() : "http://127.0.0.1/")
                    .client(okHttpClient)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(gson));
            if (config.retrofitConfiguration != null) {
                config.retrofitConfiguration.configRetrofit(app, rb);
            }
            repositoryManager = new RepositoryManager(app, rb.build());
            rxErrorHandler = new RxErrorHandler(app, config.errorListener);
            imageLoader = new ImageLoader(config.loaderStrategy);
            cacheFile = config.cacheFile != null ? config.cacheFile : app.getCacheDir();
        }

        @Override
        public Application application() {
            return app;
        }

        @Override
        public AppManager appManager() {
            return AppManager.getAppManager();
        }

        @Override
        public IRepositoryManager repositoryManager() {
            return repositoryManager;
        }

        @Override
        public RxErrorHandler rxErrorHandler() {
            return rxErrorHandler;
        }

        @Override
        public ImageLoader imageLoader() {
            return imageLoader;
        }

        @Override
        public OkHttpClient okHttpClient() {
            return okHttpClient;
        }

        @Override
        public Gson gson() {
            return gson;
        }

        @Override
        public File cacheFile() {
            return cacheFile;
        }

        @Override
        public Map<String, Object> extras() {
            return extras;
        }

        @Override
        public synchronized ExecutorService executorService() {
            if (executorService == null) {
                executorService = Executors.newCachedThreadPool();
            }
            return executorService;
        }
    }
}
