package com.eldero.android.jssdklib.notification;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.widget.EditText;

import com.eldero.android.jssdklib.CordovaTestSupport;
import com.eldero.android.utils.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NotificationPluginTest extends CordovaTestSupport {

    @Test
    public void promptReturnsTheButtonAndTypedText() throws Exception {
        Page page = call("NotificationPlugin", "prompt", "[\"姓名\",\"请输入\",[\"确定\",\"取消\"]]");
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) org.robolectric.Shadows.shadowOf(dialog).getView()).setText("张三");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("{\"buttonIndex\":0,\"value\":\"张三\"}", await(page));

        Page toast = call("NotificationPlugin", "toast", "[\"已保存\"]");
        assertEquals("success", toast.message());
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void switchedOffPluginOnlyToasts() throws Exception {
        Constant.GOT_NOTIFICATION_PLUGIN = false;
        try {
            Page page = call("NotificationPlugin", "alert", "[\"t\",\"m\",\"好\"]");
            assertTrue(page.handled);
            assertTrue(page.results.isEmpty());
            assertEquals("页面控件组件未被开启", ShadowToast.getTextOfLatestToast());
        } finally {
            Constant.GOT_NOTIFICATION_PLUGIN = true;
        }
    }

    @Test
    public void unknownActionIsNotHandled() throws Exception {
        Page page = call("NotificationPlugin", "vibrate", "[]");
        assertFalse(page.handled);
        assertTrue(page.results.isEmpty());
    }
}
