/*
 * Runs beauty, sticker and filter effects on RTC video textures, frame by frame, on the rendering
 * thread. init stores the context and builds the resource manager. refreshEffects parses a JSON
 * config and raises configChanged. onVideoFrame starts the engine lazily and reapplies the config
 * when flagged: composer first, then sticker, then filter. It then processes the input texture
 * into an output texture, used only after three successful frames. A change of calling thread
 * releases the engine and skips that frame, so the engine is rebuilt on the new thread.
 */
package com.vallalor.cloudmeeting.module_meeting_effect.effect;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Surface;
import android.view.WindowManager;

import com.bytedance.labcv.core.effect.b_2;
import com.bytedance.labcv.core.effect.c;
import com.bytedance.labcv.effectsdk.BytedEffectConstants;
import com.vallalor.cloudmeeting.base.datastore.effect.model.ComposerNode;
import com.vallalor.cloudmeeting.base.datastore.effect.model.EffectConfig;
import com.vallalor.cloudmeeting.base.datastore.effect.model.FilterInfo;
import com.vallalor.cloudmeeting.base.datastore.effect.model.StickerInfo;
import com.vallalor.cloudmeeting.base.utils.GsonUtils;
import com.vallalor.cloudmeeting.base.utils.AppLogger;
import com.vallalor.cloudmeeting.module_meeting_effect.effect.tools.BitmapUtils;
import com.bytedance.labcv.common.model.FrameBuffer;
import com.vallalor.cloudmeeting.service.meeting.service.texture.IRtcTextureService;
import com.jess.arms.integration.AppManager;
import com.jess.arms.sensor.OrientationConfig;
import com.jess.arms.sensor.SenorRepository;
import com.jess.arms.utils.LogUtils;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.Arrays;

import lib.graphics.gl.render.texture.TextureHelper;

public class ByteDanceRtcVideoEffectService implements IRtcTextureService {
    private static final String TAG = "ByteDanceRtcVideoProcessor";
    /**
     * 自定义背景功能Tag
     */
    private static final String CUSTOM_BACKGROUND_TAG = "BCCustomBackground";
    private Context context;
    /**
     * 美颜管理类
     */
    private b_2 effectManager;
    /**
     * 资源管理类
     */
    private c resourceManager;
    /**
     * 纹理帮助类，主要是获取一个纹理的Bitmap以及创建纹理的帮助类
     */
    protected TextureHelper textureHelper;
    /**
     * 设置美颜效果
     */
    private volatile EffectConfig effectConfig;
    /**
     * 配置是否改变
     */
    private volatile boolean configChanged;
    /**
     * 渲染线程的id
     */
    private long lastGlThreadId;
    /**
     * 保存设置美颜结果，用于改变了 不同动作的判断
     */
    private String composeNodes[];
    /**
     * 前一帧的处理时间
     */
    private long lastFrameTime;
    /**
     * 特效的帧数 添加个特效循环3次后 播放正式的
     */
    private int stableFrameCount;

    /**
     * mEffectManager 是否初始化完成
     */
    private volatile boolean engineInitStarted = false;
    /**
     * Set true only by the listener registered in initEffectEngine and cleared in release; it is
     * volatile because that callback need not run on the frame thread.
     */
    private volatile boolean engineInitialized = false;
    //是否为前置摄像头，处理照片贴纸图片翻转用
    private boolean isCameraFront = true;
    /**
     * Upper bound in pixels for both the width and the height of a decoded background picture.
     */
    protected int maxPictureSize = 3000;

    @Override
    public void init(Context context) {
        this.context = context;
        // init must run before the first frame, since initEffectEngine hands this context and
        // resource manager to the engine.
        this.resourceManager = new c(this.context);
    }

    @Override
    public int onVideoFrame(int textureId, int texWidth, int texHeight, int angle, byte[] data) {
        // The input texture is the default result, returned whenever processing is skipped, fails
        // or is not yet stable.
        int textureResult = textureId;
        lastFrameTime = System.currentTimeMillis();
        long currentThreadId = Thread.currentThread().getId();
        // Java thread ids are positive and lastGlThreadId starts at 0, so the very first frame
        // always takes this branch and is returned untouched.
        if (currentThreadId != lastGlThreadId) {
            //切换的时候重置所有视频状态，包括在其他页面修改图片贴纸可以生效
            AppLogger.info(TAG, "onVideoFrame releaseOnGlThread() currentGLThreadId=" + currentThreadId + " mLastGLThreadId=" + lastGlThreadId);
            releaseOnGlThread();
            // Forces the stored config to be applied again once the engine is rebuilt on this
            // thread.
            configChanged = true;
            lastGlThreadId = currentThreadId;
            return textureResult;
        } else {
            lastGlThreadId = currentThreadId;
        }
        //美颜引擎只初始化一次
        if (!engineInitStarted) {
            AppLogger.info(TAG, "onVideoFrame initByteDanceEffectEngine");
            initEffectEngine();
            // Marked started even when initEffectEngine returns early without the license class,
            // so no retry happens until release; every frame then passes through.
            engineInitStarted = true;
        }
        if (!engineInitialized) {
            // Until the init callback fires, frames pass through unprocessed.
            return textureResult;
        }

        if (configChanged) {
            // The flag is cleared before applyEffects, so a refresh that lands during it is
            // applied on the next frame. After applyEffects the frame is processed even when the
            // config holds no effects.
            configChanged = false;
            applyEffects();
        } else if (!hasEffects(effectConfig)) {
            //如果用户没添加美颜、贴纸、美妆时候，直接返回textureIn，无需调用process函数
            return textureResult;
        }

        int textureOut = this.textureHelper.getOutputTexture(texWidth, texHeight);
        // The output texture matches the input size; angle is mapped by toRotation, and the
        // current time is passed with the frame.
        if (effectManager.a(textureId, textureOut, texWidth, texHeight, toRotation(angle), System.currentTimeMillis())) {
            if (stableFrameCount < 3) {
                //累计处理成功的帧数
                stableFrameCount++;
            }
            // The count stops at 3 and is reset only in release: successes 1 and 2 return the
            // input and the third returns textureOut. Later config changes show at once, without a
            // new wait.
            if (stableFrameCount >= 3) {
                //处理成功满3帧后才输出处理后的纹理
                textureResult = textureOut;
            }
        }
        return textureResult;
    }

    @Override
    public void refreshEffects(String propertyJson) {
        try {
            // effectConfig is written before the flag, and both are volatile, so a frame that sees
            // configChanged true also sees this config.
            this.effectConfig = GsonUtils.fromJsonPlain(propertyJson, EffectConfig.class);
            this.configChanged = true;
        } catch (Exception e) {
            e.printStackTrace();
            // A parse failure leaves the previous config and flag unchanged.
            AppLogger.info(TAG, " refreshEffects error=" + e.getMessage());
        }


    }

    @Override
    public void releaseOnGlThread() {
        if (null != effectManager) {
            // After effectManager.a() is called, release clears every engine field, so the next
            // frame starts the engine afresh.
            effectManager.a();
            release();
        }
    }

    /**
     * 将屏幕旋转常量转换为方向值（180度与270度互换）
     */
    private int convertScreenRotation(int rotation) {
        if (rotation == Surface.ROTATION_0) {
            return 0;
        } else if (rotation == Surface.ROTATION_90) {
            return 1;
        } else if (rotation == Surface.ROTATION_180) {
            return 3;
        } else if (rotation == Surface.ROTATION_270) {
            return 2;
        }
        // Any value outside the four Surface constants maps to 0.
        return 0;
    }

    /**
     * bitmap 数据需要转换数据格式
     */
    private FrameBuffer decodeByteBuffer(String picturePath) {
        int currentOrientation = getCurrentOrientation();
        AppLogger.info(TAG, "decodeByteBuffer: currentOrientation=" + currentOrientation);
        //拿到bitmap
        Bitmap bitmap = BitmapUtils.decodeBitmap(picturePath, maxPictureSize, maxPictureSize, currentOrientation, isCameraFront);
        if (bitmap == null) {
            // On null, applySticker logs the failure and skips the background upload.
            return null;
        }
        //通过bitmap 创造一个缓冲区
        ByteBuffer byteBuffer = BitmapUtils.toByteBuffer(bitmap);
        // Width and height are read before the bitmap is recycled.
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return new FrameBuffer(byteBuffer, w, h);
    }


    /**
     * 先移除上次设置的组合节点，再设置新节点并更新各节点强度
     */
    private void applyComposer() {
        //美颜 支持美型 美妆 一起操作
        if (composeNodes != null && composeNodes.length > 0) {
            AppLogger.info(TAG, "applyComposer:removeComposeNodes: " + Arrays.toString(composeNodes));
            // The previous array goes to c before new nodes are set; nothing is passed when none
            // are stored.
            effectManager.c(composeNodes);
        }
        if (effectConfig.getComposerInfo() == null) {
            // With no composer info this returns after the old nodes were passed to c, leaving
            // composeNodes as it was.
            return;
        }
        ComposerNode[] composerNodes = effectConfig.getComposerInfo().getComposerNodes();
        if (composerNodes != null && composerNodes.length > 0) {
            AppLogger.info(TAG, "applyComposer:setComposeNodes: " + Arrays.toString(effectConfig.getNodeArray()));
            effectManager.d(effectConfig.getNodeArray());
            // Stored so the next call passes exactly this array to c.
            composeNodes = effectConfig.getNodeArray();
            for (int i = 0; i < effectConfig.getComposerInfo().getComposerNodes().length; i++) {
                ComposerNode node = effectConfig.getComposerInfo().getComposerNodes()[i];

                for (
                        int j = 0; j < node.getKeyArray().length; j++) {

                    AppLogger.info(TAG, "applyComposer:updateComposerNodeIntensity: path=" + node.getPath() + ", key=" + node.getKeyArray()[j] + ", intensity=" + node.getIntensityArray()[j]);
                    // Key and intensity arrays are read in parallel, so each node's intensity
                    // array must be at least as long as its key array or an index exception is
                    // thrown.
                    effectManager.a(node.getPath(), node.getKeyArray()[j], node.getIntensityArray()[j]);
                }
            }
        }
    }


    /**
     * 如果sticer filter or composer都为空，则跳过process
     */
    private boolean hasEffects(EffectConfig config) {
        if (config == null) {
            return false;
        }
        // Checked in order, and the first match wins: a config with an empty node array, no
        // sticker and a filter path returns true from the filter test. A filter with a path counts
        // even at intensity 0.
        if (config.getNodeArray() != null && config.getNodeArray().length > 0) {
            return true;
        } else if (config.getStickerInfo() != null && !TextUtils.isEmpty(config.getStickerInfo().getPath())) {
            return true;
        } else if (config.getFilterInfo() != null && !TextUtils.isEmpty(config.getFilterInfo().getPath())) {
            return true;
        }

        return false;
    }

    /**
     * 设置美颜效果的旋转角度
     */
    private BytedEffectConstants.Rotation toRotation(int degrees) {
        BytedEffectConstants.Rotation rotation = null;
        if (degrees == 0) {
            rotation = BytedEffectConstants.Rotation.CLOCKWISE_ROTATE_0;
        } else if (90 == degrees) {
            rotation = BytedEffectConstants.Rotation.CLOCKWISE_ROTATE_90;
        } else if (180 == degrees) {
            rotation = BytedEffectConstants.Rotation.CLOCKWISE_ROTATE_180;
        } else {
            // Any other value, such as -90 or 360, maps to CLOCKWISE_ROTATE_270.
            rotation = BytedEffectConstants.Rotation.CLOCKWISE_ROTATE_270;
        }
        return rotation;
    }

    /**
     * 重新设置美颜数据
     */
    private void applyEffects() {
        // Only reached from onVideoFrame after engineInitialized is true, which needs a non-null
        // effectManager, so applyFilter can use it without a check.
        if (effectConfig == null) {
            return;
        }
        //分布使用美颜、滤镜、贴纸
        applyComposer();
        applySticker();
        applyFilter();
    }

    /***
     * applySticker 分类使用不同的类型
     *  NORMAL(0) 不使用功能 设置空
     *  VIRTUAL_BLUR(1) 设置贴纸路径
     *  MATTING_BG(2)  添加贴纸 设置背景贴纸
     */
    private void applySticker() {
        if (effectConfig == null) {
            AppLogger.info(TAG, "applySticker: mEffectConfig == null, return");
            return;
        }
        if (effectManager == null) {
            AppLogger.info(TAG, "applySticker: mEffectManager == null, return");
            return;
        }
        StickerInfo stickerInfo = effectConfig.getStickerInfo();
        if (stickerInfo == null) {
            return;
        }
        // Types other than 0, 1 and 2 change nothing here.
        int type = stickerInfo.getType();
        switch (type) {
            case 0:
                AppLogger.info(TAG, "applySticker: type=" + "NORMAL" + ", path=" + stickerInfo.getPath());
                effectManager.d("");
                break;
            case 1:
                //背景 使用美颜样式
                AppLogger.info(TAG, "applySticker: type=" + "VIRTUAL_BLUR" + ", path=" + stickerInfo.getPath());
                effectManager.d(stickerInfo.getPath());
                break;
            case 2:
                AppLogger.info(TAG, "applySticker: type=" + "MATTING_BG" + ", path=" + stickerInfo.getPath());
                //用户选择的图片 根据屏幕方像
                String pictureByConfiguration = getPictureByConfiguration(stickerInfo.getPath());
                AppLogger.info(TAG, "applySticker: type=" + "MATTING_BG" + ", pictureByConfiguration=" + pictureByConfiguration);
                //文件检查 避免报错
                File fileValidate = new File(pictureByConfiguration);
                if (!fileValidate.exists()) {
                    effectManager.d("");
                    AppLogger.info(TAG, "applySticker: type=" + "MATTING_BG" + ", path=" + pictureByConfiguration + " file not exit!");
                    // Returning here skips both the matting sticker and the background upload.
                    return;
                }
                //去除背景 在渲染\注册
                String mattingBgSticker = this.resourceManager.getStickerPath("matting_bg");
                // The matting sticker from the resource manager is set before the background
                // picture is uploaded under CUSTOM_BACKGROUND_TAG.
                effectManager.d(mattingBgSticker);
                //上传自定背景
                FrameBuffer frameBuffer = decodeByteBuffer(pictureByConfiguration);
                if (frameBuffer != null) {
                    //上传 RGBA 格式的背景图，返回是否注册成功
                    boolean setBackgroundResult = effectManager.a(CUSTOM_BACKGROUND_TAG, frameBuffer.getBuffer(), frameBuffer.getWidth(), frameBuffer.getHeight(), frameBuffer.getWidth() * 4, BytedEffectConstants.PixlFormat.RGBA8888, BytedEffectConstants.Rotation.CLOCKWISE_ROTATE_0);
                    if (!setBackgroundResult) {
                        // A failed upload is only logged; the matting sticker set above stays in
                        // place.
                        AppLogger.info(TAG, "applySticker: type=" + "MATTING_BG" + ", etRenderCacheTexture fail!!");
                    }
                } else {
                    AppLogger.info(TAG, "applySticker: type=" + "MATTING_BG" + ", decodeByteBuffer return null!!");
                }

                break;
            default:
        }
    }

    /**
     * 调用properInterface设置滤镜
     */
    private void applyFilter() {
        FilterInfo filterInfo = effectConfig.getFilterInfo();
        // A null filter info leaves the filter untouched; otherwise the path is set before the
        // intensity.
        if (filterInfo != null) {
            AppLogger.info(TAG, "applyFilter:path=" + filterInfo.getPath() + " intensity=" + filterInfo.getIntensity());
            effectManager.b(filterInfo.getPath());
            effectManager.a(filterInfo.getIntensity());
        }

    }

    /**
     * 安全检测
     */
    private boolean isEngineReady() {
        return effectManager != null;
    }

    /***
     * 获取当前的方向
     * 是系统横竖屏切换的标志 有可能禁止切换 当前默认跟随系统
     */
    private int getCurrentOrientation() {
        int currentOrientation;
        boolean accelerometerRotationEnable = isAutoRotateEnabled();
        //当系统设置跟随重力加速传感器时，重力传感器方向为true
        //当系统设置关闭重力加速计器时，重力传感器方向为false
        if (accelerometerRotationEnable) {
            //默认前台角度
            currentOrientation = SenorRepository.getInstance().getSensorOrientation();
            AppLogger.info(TAG, "accelerometerRotationEnable: true,  currentOrientation=" + currentOrientation);
        } else {
            // Uses the application's WindowManager, so this does not need an activity.
            int screenOrientation = ((WindowManager) AppManager.getAppManager().getApplication().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
            currentOrientation = convertScreenRotation(screenOrientation);
            AppLogger.info(TAG, "accelerometerRotationEnable: false, screenOrientation=" + screenOrientation + " currentOrientation=" + currentOrientation);
        }

        return currentOrientation;
    }

    /**
     * 初始化引擎
     */
    private void initEffectEngine() {
        AppLogger.info(TAG, "initByteDanceEffectEngine");
        // Looks the license class up by name, so the engine is not built when that library is
        // absent; effectManager then stays null.
        if (!isClassAvailable("com.bytedance.labcv.licenselibrary.BytedLicenseInterface")) {
            LogUtils.debugInfo("initByteDanceEffectEngine can not find sdk");
            return;
        }
        //美颜引擎初始化
        textureHelper = new TextureHelper();
        com.bytedance.labcv.core.license.b_2.f().h();
        effectManager = new b_2(context, resourceManager, com.bytedance.labcv.core.license.b_2.f());
        effectManager.a(new b_2.a_2() {
            @Override
            public void a() {
                // The only place engineInitialized becomes true; until then onVideoFrame returns
                // the input texture.
                engineInitialized = true;
                AppLogger.info(TAG, "onEffectInitialized: 美颜SDK初始化成功");
                LogUtils.debugInfo("onEffectInitialized 美颜初始化完成");
            }
        });
        effectManager.f();

    }

    private static boolean isClassAvailable(String className) {
        try {
            // Class.forName also initializes the class, and errors other than
            // ClassNotFoundException, such as linkage errors, propagate to the caller.
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    private boolean isAutoRotateEnabled() {
        boolean accelerometerRotationEnable = false;
        int systemAutoRotate;
        try {
            systemAutoRotate = Settings.System.getInt(AppManager.getAppManager().getApplication().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
            // The system setting is 1 when auto-rotate is on; a missing setting prints a stack
            // trace and counts as off.
            accelerometerRotationEnable = systemAutoRotate == 1;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return accelerometerRotationEnable;
    }

    /**
     * 释放资源
     */
    private void release() {
        // Clearing both init flags makes the next frame run initEffectEngine again.
        engineInitStarted = false;
        engineInitialized = false;
        effectManager = null;
        textureHelper = null;
        configChanged = false;
        // effectConfig is kept and reapplied later, while composeNodes is cleared so the rebuilt
        // engine is not passed stale nodes. stableFrameCount returns to 0, so three successful
        // frames are needed again.
        composeNodes = null;
        lastFrameTime = 0;
        stableFrameCount = 0;
    }

    /***
     * 根据屏幕状态选择横屏和竖屏
     * @return 目录不存在或无匹配图片时为空
     */
    public String getPictureByConfiguration(String picturePath) {
        String selectedPicturePath = "";
        int currentOrientation = getCurrentOrientation();
        boolean isLandscape = OrientationConfig.isLandscape(currentOrientation);
        AppLogger.info(TAG, "getPictureByConfiguration: currentOrientation=" + currentOrientation+" isLandscape="+isLandscape);
        File motherDir = new File(picturePath);
        if (!motherDir.exists()) {
            // picturePath is treated as a directory of pictures; a missing one yields an empty
            // result.
            return selectedPicturePath;
        }
        // 使用 listFiles() 方法来获取目录下的所有文件和文件夹的抽象路径名
        File[] filesList = motherDir.listFiles();
        // listFiles returns null when the path is not a directory or cannot be read.
        if (null == filesList || filesList.length == 0) {
            return selectedPicturePath;
        }
        for (File file : filesList) {
            //横屏图片选择
            if (file.getName().contains("16x9") && isLandscape) {
                selectedPicturePath = file.getAbsolutePath();
                break;
            }
            // 竖屏图片选择
            else if (file.getName().contains("9x16") && !isLandscape) {
                selectedPicturePath = file.getAbsolutePath();
                break;
            }
        }
        return selectedPicturePath;
    }


    @Override
    public void setCameraFront(boolean cameraFront) {
        // Read only when a background picture is decoded, so a switch takes effect the next time
        // applySticker handles type 2.
        isCameraFront = cameraFront;
    }

}
