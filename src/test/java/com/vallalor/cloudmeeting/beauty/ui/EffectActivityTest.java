package com.vallalor.cloudmeeting.beauty.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.labcv.common.model.c;
import com.bytedance.labcv.effect.view.ProgressBar;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.launcher.ARouterForTest;
import com.pelronor.hybird.md.engine.context.MDApplication;
import com.vallalor.cloudmeeting.base.event.EventRecorder;
import com.vallalor.cloudmeeting.base.event.StateMessageEvent;
import com.vallalor.cloudmeeting.base.datastore.effect.EffectDataStore;
import com.vallalor.cloudmeeting.base.ui.dialog.FunctionType;
import app.meeting.permission.FunctionPermissionStore;
import com.vallalor.cloudmeeting.mobilesdk.R;
import com.vallalor.cloudmeeting.sdk.MeetingSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

@RunWith(RobolectricTestRunner.class)
@Config(application = MDApplication.class)
public class EffectActivityTest {

    @Test
    public void previewBeautyAndBackgroundsAreSavedToTheEffectStore() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MeetingSdk.init(app, "app-7", "secret-7");
        ARouterForTest.bind(app);
        EffectDataStore.setCustomBgList(new HashSet<>());
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(1, front);
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());

        // the effect screen's route, as the meeting SDK's user opens it
        ARouter.getInstance().build("/effect/PreviewActivity").navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(EffectActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<EffectActivity> controller = Robolectric.buildActivity(EffectActivity.class, intent).setup();
        EffectActivity activity = controller.get();
        ShadowLooper.idleMainLooper();

        // the GL thread's first call opens camera "1" (the front one) for the preview
        activity.previewLayout.onSurfaceCreated(null, null);
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        // the expired licence is refused: the failure is logged and frames leave unprocessed
        assertTrue(ShadowLog.getLogsForTag("bef_effect_ai").stream()
                .anyMatch(l -> l.msg.startsWith("mEffectManager.init() fail!! error code =-2")));
        c frame = new c();
        frame.c(7);
        frame.d(640);
        frame.b(480);
        assertEquals(7, activity.previewLayout.processFrame(frame).b());

        // beauty tab: dragging the bar to its middle saves 0.5 as every node's intensity
        ProgressBar bar = activity.findViewById(R.id.effect_progress);
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, bar.getWidth() / 2f, 5, 0));
        assertEquals(0.5f, EffectDataStore.parseBeautyProgress(EffectDataStore.getComposerInfo(app)), 0.02f);

        // background tab: none, upload, blur and five pictures; blur is stored as sticker type 1
        RecyclerView grid = activity.findViewById(R.id.gv_panel_bg);
        assertEquals(8, grid.getAdapter().getItemCount());
        clickItem(grid, 2);
        assertEquals(1, EffectDataStore.getStickerInfo().getType());

        // upload (storage allowed before): the picker answers with one picture
        FunctionPermissionStore.setFunctionPermissionAllow(FunctionType.STORAGE_ON_BEAUTY_EFFECT.type, true);
        clickItem(grid, 1);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        File picture = new File(app.getCacheDir(), "picked.png");
        try (FileOutputStream os = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(picture.getAbsolutePath());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        ShadowLooper.idleMainLooper();
        assertEquals(9, grid.getAdapter().getItemCount());
        String cached = EffectDataStore.getStickerInfo().getPath();
        assertEquals(2, EffectDataStore.getStickerInfo().getType());
        assertTrue(new File(cached).exists());

        // delete it: long press, the clear mark, the bottom sheet's delete, the dialog's OK
        View item = grid.findViewHolderForAdapterPosition(8).itemView;
        item.findViewById(R.id.iv_effect_item_bg).performLongClick();
        item.findViewById(R.id.iv_effect_item_clear).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.tv_delete_bg).performClick();
        ShadowLooper.idleMainLooper();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_ok).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(8, grid.getAdapter().getItemCount());
        assertFalse(new File(cached).exists());
        // it was the chosen background, so the choice falls back to none
        assertEquals(0, EffectDataStore.getStickerInfo().getType());

        // back closes the screen, which reports the stored effects to the meeting service's listeners
        EventRecorder<StateMessageEvent> listener = new EventRecorder<>(StateMessageEvent.class);
        EventBus.getDefault().register(listener);
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        EventBus.getDefault().unregister(listener);
        assertEquals(1, listener.events.size());
        assertFalse(listener.events.get(0).flag);
        assertEquals(EffectDataStore.generateEffectConfigString(app), listener.events.get(0).message);
    }

    /** Refusing the camera resets the saved beauty and background and closes the screen. */
    @Test
    public void refusingTheCameraResetsTheSavedEffectsAndCloses() {
        Application app = RuntimeEnvironment.getApplication();
        MeetingSdk.init(app, "app-7", "secret-7");
        ARouterForTest.bind(app);
        EffectDataStore.setVirtualBlurInfo(app);
        EffectActivity activity = Robolectric.buildActivity(EffectActivity.class, new Intent(app, EffectActivity.class)).setup().get();

        ShadowActivity.PermissionsRequest ask = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});

        assertTrue(activity.isFinishing());
        assertEquals(0, EffectDataStore.getStickerInfo().getType());
    }

    /** Ten pictures of one's own are the most: the upload tile then says so and opens no picker. */
    @Test
    public void theUploadTileStopsAtTenPictures() {
        Application app = RuntimeEnvironment.getApplication();
        MeetingSdk.init(app, "app-7", "secret-7");
        ARouterForTest.bind(app);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Set<String> ten = new HashSet<>();
        for (int i = 0; i < 10; i++) {
            ten.add(new File(app.getCacheDir(), "bg" + i + ".jpg").getAbsolutePath());
        }
        EffectDataStore.setCustomBgList(ten);
        EffectActivity activity = Robolectric.buildActivity(EffectActivity.class, new Intent(app, EffectActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();

        RecyclerView grid = activity.findViewById(R.id.gv_panel_bg);
        assertEquals(18, grid.getAdapter().getItemCount());
        clickItem(grid, 1);
        assertEquals(app.getString(R.string.text_support_pic_the_most_count_10), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    /** Deleting one's only own picture leaves none stored for the next opening of the screen. */
    @Test
    public void aDeletedOnlyOwnPictureIsNotStoredAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MeetingSdk.init(app, "app-7", "secret-7");
        ARouterForTest.bind(app);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        File own = new File(app.getCacheDir(), "own.jpg");
        own.createNewFile();
        Set<String> one = new HashSet<>();
        one.add(own.getAbsolutePath());
        EffectDataStore.setCustomBgList(one);
        ActivityController<EffectActivity> controller = Robolectric.buildActivity(EffectActivity.class, new Intent(app, EffectActivity.class)).setup();
        ShadowLooper.idleMainLooper();

        RecyclerView grid = controller.get().findViewById(R.id.gv_panel_bg);
        View item = grid.findViewHolderForAdapterPosition(8).itemView;
        item.findViewById(R.id.iv_effect_item_bg).performLongClick();
        item.findViewById(R.id.iv_effect_item_clear).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete_bg).performClick();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(8, grid.getAdapter().getItemCount());
        controller.pause().stop().destroy();

        assertTrue(EffectDataStore.getCustomBgList().isEmpty());
    }

    private static void clickItem(RecyclerView grid, int position) {
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_effect_item_bg).performClick();
        ShadowLooper.idleMainLooper();
    }
}
