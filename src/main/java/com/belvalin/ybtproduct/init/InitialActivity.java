/*
 * Launch splash screen. While no consent is stored, it shows a privacy dialog, and only after
 * acceptance does it start the SDKs, login refresh, theme fetch and splash-ad request; declining
 * closes the screen. A 2000 ms clip animation reveals the artwork while the ad request runs in the
 * background. When the animation ends, a fetched ad fades in for a skippable 3-second countdown;
 * otherwise navigation starts at once. Navigation goes through message 300 on a handler that holds
 * the activity weakly, and it opens HomeActivity and finishes this screen.
 */
package com.belvalin.ybtproduct.init;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ClipDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.fasterxml.jackson.core.type.TypeReference;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.umeng.commonsdk.UMConfigure;
import com.belvalin.ybtproduct.R;
import com.belvalin.ybtproduct.base.http.HttpHelper;
import com.belvalin.ybtproduct.base.net.NCallback;
import com.belvalin.ybtproduct.base.net.NRestAdapter;
import com.belvalin.ybtproduct.base.ui.PrivacyPolicyDialog;
import com.belvalin.ybtproduct.base.utils.BadgeUtil;
import com.belvalin.ybtproduct.base.utils.Crc32Util;
import com.belvalin.ybtproduct.base.utils.LogUtil;
import com.belvalin.ybtproduct.base.utils.StatusBarUtil;
import com.belvalin.ybtproduct.base.utils.StrUtil;
import com.belvalin.ybtproduct.core.helper.AppGlobalHelper;
import com.belvalin.ybtproduct.core.ui.activity.SiActivity;
import com.belvalin.ybtproduct.function.account.LoginModel;
import com.belvalin.ybtproduct.home.HomeActivity;
import com.belvalin.ybtproduct.store.promotion.PromotionNetOperate;
import com.belvalin.ybtproduct.store.promotion.data.ECSplashScreenEntity;

import java.lang.ref.WeakReference;
import java.util.List;

import retrofit.client.Header;

/**
 * 启动后开场动画页面
 *
 */
public class InitialActivity extends SiActivity {

    //开场动画页
    private RelativeLayout layoutAnim;
    private ImageView imageViewFlash;
    private ImageView imageViewLogo;
    private ImageView imageViewClip;
    private MyHandler handler;
    private DisplayImageOptions options;

    //私有变量
    private CountDownTimer timer;
    private Message msg;
    private ValueAnimator valueAnimator;
    private ClipDrawable drawableClip;
    /**
     * Written by the ad-list callback and read once, when the clip animation ends. It stays false
     * unless a non-empty list arrived before that moment.
     */
    private boolean isShowAd = false;

    private static boolean firstInstall;

    //广告相关变量
    private static final int NO_DISPLAY_TIME = 2000;
    private static final int AD_DISPLAY_TIME = 3000;
    private static final int CLIP_ADD = 301;
    public static final String PREF_INIT_LOCATION = "pref_init_location";
    private RelativeLayout layoutAd;
    private ImageView imageViewAd;
    private TextView textViewTimer;

    //标志，如果程序已经存在，如退到后台后导致又重新调用了主界面，需要重新启动程序
    public static final String EXIST = "exist";

    /**
     * Ad image options: skip the memory cache, keep the downloaded file on disk, and follow EXIF
     * orientation.
     */
    public InitialActivity() {
        options = new DisplayImageOptions.Builder().cacheInMemory(false)
                .cacheOnDisk(true).considerExifParams(true).build();
    }

    /**
     * Loading listener with empty callbacks, so anonymous subclasses override only the events they
     * need. identifier is a tag those subclasses can compare.
     */
    public class HardRefSimpleImageLoadingListener implements ImageLoadingListener {
        public int identifier;

        public HardRefSimpleImageLoadingListener() {

        }

        public HardRefSimpleImageLoadingListener(int identifier) {
            this.identifier = identifier;
        }

        @Override
        public void onLoadingStarted(String imageUri, View view) {
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtil.statusBarLightMode(this);
        StatusBarUtil.setStatusBarColor(this, R.color.white);

        setContentView(R.layout.activity_initial_anim);

        // Read before copyFirstPref, which depends on it.
        firstInstall = AppGlobalHelper.isFirstInstall(this);
        copyFirstPref();

        handler = new MyHandler(this);

        initView();
        initData();
        initEvent();
    }

    @Override
    protected void initView() {
        layoutAnim = (RelativeLayout) findViewById(R.id.layoutAnim);
        imageViewFlash = (ImageView) findViewById(R.id.imageViewFlash);
        imageViewLogo = (ImageView) findViewById(R.id.imageViewLogo);
        imageViewClip = (ImageView) findViewById(R.id.image);
        // The view's drawable must be a ClipDrawable or this cast throws. Its level drives the
        // reveal animation.
        drawableClip = (ClipDrawable) imageViewClip.getDrawable();
        layoutAd = (RelativeLayout) findViewById(R.id.layoutAd);
        imageViewAd = (ImageView) findViewById(R.id.imageViewAd);
        textViewTimer = (TextView) findViewById(R.id.textViewTimer);
    }

    @Override
    protected void initData() {
        ViewGroup.LayoutParams params = imageViewFlash.getLayoutParams();
        // Keeps the artwork's 750:1344 aspect ratio. On a 1080 px wide frame the height is 1080 *
        // 1344 / 750 = 1935 after integer division; multiplying first avoids losing precision.
        params.height = caculateScreenWidth() * 1344 / 750;
        imageViewFlash.setLayoutParams(params);
    }

    @Override
    protected void initEvent() {
        // A stored 0 shows the privacy dialog. Any other value skips the dialog and starts up
        // directly.
        int privacyPolicyFlag = AppGlobalHelper.getSharePrefInt(this, "PRIVACY_POLICY_FLAG");
        if (privacyPolicyFlag == 0) {
            showPrivacyPolicyDialog();
        }else {
            startInitial();
        }
    }

    /**
     * 启动
     */
    private void startInitial() {
        // The animation starts at once while the theme and ad requests answer in the background,
        // so isShowAd may still be false when the animation ends.
        initThemeConfig();//主题配置
        loadAnimationPage();//动画页
        loadFlashPage();//启动页
        // These calls complete what BaseApplication.onCreate left at pre-initialization with
        // collection disabled, now that consent is given.
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);//APP已获取隐私政策权限后，调用此代码完成初始化。
        JCollectionAuth.setAuth(this, true);//JPush启用
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this); // 初始化 JPush
        LoginModel.Instance(getApplicationContext()).refreshLoginForStart();
        LoginModel.Instance(getApplicationContext()).initMsgPush();
    }

    private void showPrivacyPolicyDialog (){
        PrivacyPolicyDialog privacyPolicyDialog = new PrivacyPolicyDialog.Builder(this)
                .setOkButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stores 1 so later launches skip the dialog, then continues startup.
                        AppGlobalHelper.setSharePref(InitialActivity.this, "PRIVACY_POLICY_FLAG", 1);
                        startInitial();
                    }
                })
                .setCancelButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Declining closes the splash without running startInitial, so these SDK
                        // calls and the navigation never happen.
                        InitialActivity.this.finish();
                    }
                })
                .create();

        if(privacyPolicyDialog != null){
            privacyPolicyDialog.show();
            // Sized after show() to 6/7 of the frame width and 4/5 of its height, for example 925
            // x 1536 on a 1080 x 1920 frame.
            privacyPolicyDialog.setWidthAndHeight(caculateScreenWidth()*6/7, caculateScreenHeight()*4/5);
        }
    }

    //计算屏幕宽度
    private int caculateScreenWidth() {
        Rect rect = new Rect();
        Window window = getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rect);

        // Returns the right edge of the visible frame, which equals the width when the frame
        // starts at x = 0.
        return rect.right;
    }

    //计算屏幕高度
    private int caculateScreenHeight() {
        Rect rect = new Rect();
        Window window = getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rect);

        // Returns the bottom edge measured from the top of the screen, not bottom minus top.
        return rect.bottom;
    }

    //动画页
    private void loadAnimationPage() {
        //标志图案渐渐显现
        imageViewLogo.setImageResource(R.drawable.logo_white);
        imageViewLogo.setAlpha(0f);
        imageViewLogo.setVisibility(View.VISIBLE);
        // The logo fades in over 800 ms, alongside the clip reveal.
        imageViewLogo.animate().alpha(1f).setDuration(800).setListener(null);

        //剪切图案
        imageViewClip.setVisibility(View.VISIBLE);
        // ClipDrawable levels run from 0 (nothing shown) to 10000 (fully shown). Animating 0 to
        // 10000 over NO_DISPLAY_TIME reveals the image in 2000 ms, with level 5000 at the halfway
        // point.
        valueAnimator = ValueAnimator.ofInt(0, 10000);
        valueAnimator.setDuration(NO_DISPLAY_TIME);
        valueAnimator.setRepeatCount(0);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int currentLevel = (Integer) animation.getAnimatedValue();
                // The null check matters because clear() sets drawableClip to null in onDestroy,
                // and this update listener is not removed there.
                if (drawableClip != null && drawableClip.getLevel() <= 10000) {
                    drawableClip.setLevel(currentLevel);
                }
            }

        });

        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Decided only at this moment. If the ad response arrives later, the ad is never
                // shown because startApp has already run.
                if (isShowAd) {
                    layoutAd.setAlpha(0f);
                    layoutAd.setVisibility(View.VISIBLE);
                    layoutAd.animate().alpha(1f).setDuration(500).setListener(null);

                    // Waits 3 seconds before startApp, unless the countdown text is tapped first.
                    runTimer(3);
                } else {
                    startApp();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        valueAnimator.start();
    }

    //启动App
    private void startApp() {
        // Posts to the current thread's looper. Any queued 300 is removed before sending, so at
        // most one navigation message waits at a time.
        new Handler().post(new Runnable() {

            @Override
            public void run() {
                msg = handler.obtainMessage();
                msg.what = 300;
                handler.removeMessages(300);
                handler.sendMessage(msg);
            }
        });
    }

    private class MyHandler extends Handler {
        /**
         * A weak reference keeps a queued message from holding a destroyed activity. Once the
         * activity is collected, pending messages with the same what are dropped.
         */
        private WeakReference<InitialActivity> mOuter;

        public MyHandler(InitialActivity activity) {
            mOuter = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {

            InitialActivity activity = mOuter.get();
            if (activity != null) {

                // Message 300, sent only by startApp, opens the next page.
                if (msg.what == 300) {
                    if (firstInstall) {
                        activity.turnToNextPage();
                    } else {
                        activity.turnToNextPage();
                    }
                }
            } else {
                removeMessages(msg.what);
            }
        }
    }

    //进入导航页
    private void turnToNextPage() {

        Intent intent = new Intent();
        intent.setClass(InitialActivity.this, HomeActivity.class);
        startActivity(intent);
        // Finishing removes the splash from the back stack, so pressing back in HomeActivity does
        // not return here.
        InitialActivity.this.finish();
    }

    //欢迎页
    private void turnToWelcome() {

        Intent intent = new Intent();
        intent.setClass(InitialActivity.this, WelcomeActivity.class);
        startActivity(intent);
        InitialActivity.this.finish();
    }

    //清空接口
    private void coveredServerSettings() {
        HttpHelper.saveBaseHttpUrl(this, "");
        HttpHelper.saveStoreHttpUrl(this, "");
        HttpHelper.savePassportHttpUrl(this, "");
        HttpHelper.saveImageHttpUrl(this, "");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null) {
            return;
        }
        // An intent carrying EXIST=true closes this instance instead of replaying the splash.
        if (intent.getBooleanExtra(EXIST, false)) {
            Log.e(InitialActivity.class.getSimpleName(), "程序崩溃，需要重新运行");
            finish();
        }
    }

    @Override
    protected void onDestroy() {

        // Recorded after onCreate has already read firstInstall, so the current launch still used
        // the earlier value.
        AppGlobalHelper.setFirstInstall(this);

        clear();

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        JPushInterface.onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        JPushInterface.onResume(this);
        super.onResume();
        // Clears the launcher badge count every time the splash resumes.
        BadgeUtil.resetBadgeCount(getApplicationContext(), R.drawable.ico_red_circle);//极光推送icon内容清除
    }

    /**
     * Left empty so the back key is ignored while the splash runs.
     */
    @Override
    public void onBackPressed() {
        //不允许点击物理按钮进行返回手机
    }

    //获取启动页
    private void loadFlashPage() {

        // If create() yields null, the request is skipped and isShowAd keeps its false default.
        NRestAdapter<PromotionNetOperate> nRestAdapter = new NRestAdapter<>(this, HttpHelper.loadBaseHttpUrl(this), PromotionNetOperate.class);
        PromotionNetOperate netOperate = nRestAdapter.setTimeout(3).create();
        if (netOperate == null) {
            return;
        }

        // Only the first entry of a non-empty list is used. An empty or null list, or a failed
        // request, leaves the ad off.
        netOperate.getAdImageList("320000", new NCallback<List<ECSplashScreenEntity>>(this, new TypeReference<List<ECSplashScreenEntity>>() {
        }) {
            @Override
            public void onSuccess(int httpState, List<Header> headers, List<ECSplashScreenEntity> event) {

                if (event != null && !event.isEmpty()) {
                    ECSplashScreenEntity ecSplashScreenEntity = event.get(0);
                    // Set before the image loads, so the ad layer may appear before its bitmap has
                    // arrived.
                    isShowAd = true;
                    loadFlashImage(ecSplashScreenEntity.getImageUrl());
                } else {
                    isShowAd = false;
                }

            }

            @Override
            public void onFailure(int httpState, List<Header> headers, int errorCode, String message, Throwable exception) {
                LogUtil.e(InitialActivity.class, message);
                isShowAd = false;
            }
        });
    }

    //获取启动页图片
    private void loadFlashImage(final String imageUrl) {

        // A loaded bitmap is shown. A null bitmap or a failed load falls back to
        // initial_activity_ad_default.
        ImageLoader.getInstance().loadImage(imageUrl, options, new HardRefSimpleImageLoadingListener(0) {

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                if (loadedImage != null) {
                    if (identifier != 0) {
                        return;
                    }
                    imageViewAd.setImageBitmap(loadedImage);

                } else {
                    imageViewAd.setImageResource(R.drawable.initial_activity_ad_default);
                }

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                imageViewAd.setImageResource(R.drawable.initial_activity_ad_default);
            }

        });
    }

    public void runTimer(int time) {
        // Allows only one countdown per activity; later calls return while timer exists.
        if (timer != null) {
            return;
        }
        InitialActivity activity = this;
        // Tapping the countdown text skips the wait and calls startApp.
        this.runOnUiThread(() -> {
            if (textViewTimer != null) {
                textViewTimer.setOnClickListener(v -> {
                    activity.startApp();
                });
            }
        });
        // runTimer(3) gives a 3000 ms countdown with 1000 ms ticks, and only onFinish acts.
        timer = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                this.cancel();
                startApp();
            }
        }.start();
    }


    //变黑白
    private void switchToBlackAndWhite() {
        Paint paint = new Paint();
        ColorMatrix colorMatrix = new ColorMatrix();
        // Saturation 0 turns each color into its gray level. Used as the paint of a hardware layer
        // on the decor view, the filter applies to the whole window.
        colorMatrix.setSaturation(0);
        ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(colorMatrix);
        paint.setColorFilter(colorMatrixColorFilter);
        this.getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }

    //主题配置
    private String theme;

    private void initThemeConfig() {

        // The key is Crc32Util.Crc32 of the name. A cached "1" turns the window gray at once,
        // before the network answers.
        String strTheme = AppGlobalHelper.getSharePrefStr(this, Crc32Util.Crc32("pref_theme_config"));

        if (StrUtil.isNotEmpty(strTheme)) {
            theme = strTheme;
            if ("1".equals(theme)) {
                switchToBlackAndWhite();
            }
        }

        NRestAdapter<PromotionNetOperate> nRestAdapter = new NRestAdapter<>(this, HttpHelper.loadBaseHttpUrl(this), PromotionNetOperate.class);
        PromotionNetOperate netOperate = nRestAdapter.setTimeout(3).create();
        if (netOperate == null) {
            return;
        }

        netOperate.getThemeConfig(new NCallback<String>(this, String.class) {
            @Override
            public void onSuccess(int httpState, List<Header> headers, String event) {
                // Stored only when non-empty and different from the cached value. A new "1" turns
                // the window gray now; any other value is only saved, because a filter already
                // applied is not removed here.
                if (StrUtil.isNotEmpty(event) && !event.equals(theme)) {
                    AppGlobalHelper.setSharePref(InitialActivity.this, Crc32Util.Crc32("pref_theme_config"), event);
                    if ("1".equals(event)) {
                        switchToBlackAndWhite();
                    }
                }
            }

            @Override
            public void onFailure(int httpState, List<Header> headers, int errorCode, String message, Throwable exception) {
                LogUtil.e(InitialActivity.class, message);
            }
        });
    }

    private void copyFirstPref() {
        // On first install, the SCRAWL_TAG_CHRONIC preference is set to 0.
        if (firstInstall) {
            AppGlobalHelper.setSharePref(this, "SCRAWL_TAG_CHRONIC", 0);
        }
    }

    private void clear() {

        if (valueAnimator != null) {
            // Listeners are removed before cancel because cancel fires onAnimationEnd, which would
            // otherwise show the ad or call startApp on a destroyed activity.
            valueAnimator.removeAllListeners();
            valueAnimator.cancel();
            valueAnimator = null;
        }

        if (drawableClip != null) {
            drawableClip = null;
        }

        if (imageViewClip != null) {
            imageViewClip.setImageDrawable(null);
        }

        if (timer != null) {
            // Cancelling stops onFinish from calling startApp after destroy.
            timer.cancel();
            timer = null;
        }
    }
}
