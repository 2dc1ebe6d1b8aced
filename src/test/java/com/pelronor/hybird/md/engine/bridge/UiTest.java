package com.pelronor.hybird.md.engine.bridge;

import android.app.AlertDialog;

import com.pelronor.hybird.md.engine.EngineTestBase;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Dialogs and toasts a page asks for, and the button the user pressed coming back. */
public class UiTest extends EngineTestBase {

    @Test
    public void alertConfirmToast() throws Exception {
        callSync(root(), "alert", "{\"title\":\"T\",\"msg\":\"hello\"}");
        AlertDialog alert = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("hello", shadowOf(alert).getMessage().toString());

        root().call("md", "confirm", "{\"title\":\"Sure?\",\"buttons\":[\"yes\",\"no\"]}", "c1");
        ShadowLooper.idleMainLooper();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        JSONArray r = awaitCallback(root(), "c1");
        assertEquals(2, new JSONObject(r.getString(0)).getInt("buttonIndex"));

        root().call("md", "actionSheet", "{\"title\":\"Share\",\"buttons\":[\"mail\",\"sms\"],\"cancelTitle\":\"cancel\"}", "a1");
        ShadowLooper.idleMainLooper();
        AlertDialog sheet = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(sheet).clickOnItem(1);
        assertEquals(2, new JSONObject(awaitCallback(root(), "a1").getString(0)).getInt("buttonIndex"));

        callSync(root(), "toast", "{\"msg\":\"saved\"}");
        assertEquals("saved", ShadowToast.getTextOfLatestToast());
    }
}
