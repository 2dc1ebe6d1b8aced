/*
 * Prepares process-wide services before any screen opens. It installs MultiDex, pre-initializes
 * UMConfigure with JPush collection switched off, configures the shared ImageLoader, and
 * initializes EsscSDK with a base address and title, text and back-icon colors. Full UMConfigure
 * and JPush start happen later, in InitialActivity.startInitial, once the privacy policy is
 * accepted. The application context is kept in a static field for getAppContext.
 */
package com.belvalin.ybtproduct.init;

import android.app.Application;
import android.content.Context;

import com.pelronor.hybird.md.engine.context.MDApplication;

import androidx.multidex.MultiDex;

import cn.jiguang.api.utils.JCollectionAuth;

import com.nostra13.universalimageloader.cache.disc.impl.LimitedAgeDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.umeng.commonsdk.UMConfigure;
import com.belvalin.ybtproduct.R;
import com.belvalin.ybtproduct.base.http.OkHttpImageDownloader;
import com.belvalin.ybtproduct.core.helper.AppSystem;

import hc.mhis.paic.com.essclibrary.EsscSDK;

import java.io.File;

import okhttp3.OkHttpClient;

public class BaseApplication extends MDApplication {

	private static Context appContext;

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Runs in attachBaseContext so secondary dex files are available before their classes are
		// loaded.
		MultiDex.install(this);
	}

	@Override
	public void onCreate() {
		super.onCreate();

		UMConfigure.preInit(this, null, null);//友盟预初始化
		JCollectionAuth.setAuth(this, false);//禁用JPush自动采集功能

		initImageLoader(getApplicationContext());

		// The fixed literal on the left selects the branch. With "stable", EsscSDK receives the
		// address from the essc_url_base string resource.
		if ("stable".equals("dev")) {//测试版
			EsscSDK.init(this, "http://203.0.113.1");
		}else if("stable".equals("beta")){//内测版
			EsscSDK.init(this, "https://test-ssc.mohrss.gov.cn");
		}else if("stable".equals("stable")){//生产环境
			EsscSDK.init(this, getString(R.string.essc_url_base));
		}
		EsscSDK.getInstance().setTitleColor("#FFFFFF", false);
		EsscSDK.getInstance().setTextColor("#2E2E2E");
		EsscSDK.getInstance().setBackIconColor("#2E2E2E");

		// Assigned last, so getAppContext returns null until onCreate has reached this line.
		appContext = getApplicationContext();
	}

	public static void initImageLoader(Context context) {

		File cacheDir = AppSystem.getAppCachePath(context);
		// Files older than 30 * 24 * 60 * 60 = 2,592,000 seconds (30 days) count as expired, and
		// cache file names are MD5 hashes of the URI.
		LimitedAgeDiskCache limitedAgeDiskCache = new LimitedAgeDiskCache(cacheDir, null, new Md5FileNameGenerator(), 30 * 24 * 60 * 60);

		ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(
				context);
		builder.threadPoolSize(4);// 线程池内加载的数量
		// NORM_PRIORITY - 2 gives priority 3, below the default of 5.
		builder.threadPriority(Thread.NORM_PRIORITY - 2);
		builder.denyCacheImageMultipleSizesInMemory();// 当同一个Uri获取不同大小的图片，缓存到内存时，只缓存一个。默认会缓存多个不同的大小的相同图片
		builder.diskCacheFileNameGenerator(new Md5FileNameGenerator());// 将保存的时候的URI名称用MD5加密
		builder.diskCacheSize(100 * 1024 * 1024); // 100m sd卡(本地)缓存的最大值
		builder.discCache(limitedAgeDiskCache);
		// LIFO loads the most recently requested image first.
		builder.tasksProcessingOrder(QueueProcessingType.LIFO);
		builder.imageDownloader(new OkHttpImageDownloader(context, new OkHttpClient()));

		ImageLoader.getInstance().init(builder.build());
	}

	@Override
	public void onTerminate() {
		// 程序终止的时候执行
		super.onTerminate();
	}

	public static Context getAppContext() {
		return appContext;
	}
}
