package com.belvalin.ybtproduct.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.belvalin.ybtproduct.R;
import com.belvalin.ybtproduct.function.account.LoginModel;
import com.belvalin.ybtproduct.gesturelock.GestureSetupActivity;
import com.belvalin.ybtproduct.gesturelock.VerifyPwdActivity;
import com.belvalin.ybtproduct.gesturelock.utils.GestureUtil;
import com.belvalin.ybtproduct.gesturelock.view.GopayGestureView;
import com.belvalin.ybtproduct.home.HomeActivity;
import com.belvalin.ybtproduct.settings.SettingsActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AccountSettingActivityTest extends AccountTestBase {

    private static final String ID = "320102199003071239";

    @Test
    public void gestureOnAsksPasswordThenSetsGestureOnServer() throws Exception {
        loginAs(ID, "Abc12345");
        while (next() != null) { }
        AccountSettingActivity settings = Robolectric.buildActivity(AccountSettingActivity.class).setup().get();
        assertEquals("张三", ((TextView) settings.findViewById(R.id.textViewName)).getText().toString());

        ((SwitchCompat) settings.findViewById(R.id.switchGesture)).setChecked(true);
        Intent toVerify = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(VerifyPwdActivity.class.getName(), toVerify.getComponent().getClassName());
        VerifyPwdActivity verify = Robolectric.buildActivity(VerifyPwdActivity.class, toVerify).setup().get();
        ((EditText) verify.findViewById(R.id.editTextPwd)).setText("wrong1234");
        verify.findViewById(R.id.buttonSubmit).performClick();
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) verify.findViewById(R.id.editTextPwd)).setText("Abc12345");
        verify.findViewById(R.id.buttonSubmit).performClick();
        waitFor(verify::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());

        shadowOf(settings).receiveResult(toVerify, Activity.RESULT_OK, null);
        Intent toSetup = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(GestureSetupActivity.class.getName(), toSetup.getComponent().getClassName());
        GestureSetupActivity setup = Robolectric.buildActivity(GestureSetupActivity.class, toSetup).setup().visible().get();
        GopayGestureView pad = setup.findViewById(R.id.gestureView);
        draw(pad, 1, 5, 9, 8);
        draw(pad, 1, 5, 9, 6);
        assertTrue(((TextView) setup.findViewById(R.id.textViewTip)).getText().toString().contains("不一致"));
        draw(pad, 1, 5, 9, 8);
        draw(pad, 1, 5, 9, 8);
        waitFor(setup::isFinishing);

        assertNotNull(server.account.users.get(ID).gestureHash);
        assertTrue(GestureUtil.containsInHistory(ID));
        assertTrue(GestureUtil.containsInHistory(LoginModel.getLoginPhone()));
    }

    @Test
    public void closeAccountAfterFaceCheckRemovesItAndLogsOut() throws Exception {
        server.account.users.get(ID).userLevel = "1";
        loginAs(ID, "Abc12345");
        shadowOf((Application) app).grantPermissions(android.Manifest.permission.CAMERA);
        // the holder's face check in Alipay passes
        com.alipay.mobile.android.verify.sdk.ServiceFactory.setResultStatus("9000");
        AccountSettingActivity settings = Robolectric.buildActivity(AccountSettingActivity.class).setup().get();
        settings.findViewById(R.id.layoutCloseAcc).performClick();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !server.account.users.containsKey(ID));
        waitFor(() -> !LoginModel.hasLogin());
        assertEquals(app.getString(R.string.accinfo_close_success), ShadowToast.getTextOfLatestToast());
        com.alipay.mobile.android.verify.sdk.ServiceFactory.setResultStatus("6001");
    }

    @Test
    public void logoutFromTheMeTabsSettingsClearsSessionUnbindsPushAndShowsTheGuest() throws Exception {
        loginAs(ID, "Abc12345");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((TabLayout) home.findViewById(R.id.tabLayout)).getTabAt(HomeActivity.MAIN_TAB_POS_MINE).select();
        ShadowLooper.idleMainLooper();
        ViewPager pager = home.findViewById(R.id.viewPager);
        View mine = ((Fragment) pager.getAdapter().instantiateItem(pager, HomeActivity.MAIN_TAB_POS_MINE)).getView();
        while (next() != null) { }
        mine.findViewById(R.id.layoutSettings).performClick();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, next()).setup().get();
        // the title bar: the back icon at the start, the title beside it
        View back = settings.findViewById(R.id.imageViewActionBack);
        TextView title = settings.findViewById(R.id.textViewTitle);
        assertEquals(app.getString(R.string.accinfo_settings), title.getText().toString());
        assertTrue(back.getRight() <= title.getLeft() && title.getTop() < back.getBottom() && back.getTop() < title.getBottom());

        settings.findViewById(R.id.layoutLogout).performClick();
        assertTrue(settings.isFinishing());
        assertTrue(!LoginModel.hasLogin());
        assertNull(LoginModel.readLoginAuthDTO());
        assertNull(LoginModel.Instance(app).readLoginAccount());
        waitFor(() -> !server.calls("/push/v1.0/unbind.do").isEmpty());
        TextView name = mine.findViewById(R.id.textViewName);
        waitFor(() -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return app.getString(R.string.accinfo_not_login).equals(name.getText().toString()) && name.isShown();
        });
    }

    @Test
    public void cancellingGestureOffKeepsTheSwitchOn() throws Exception {
        loginAs(ID, "Abc12345");
        GestureUtil.addToHistory(ID);
        AccountSettingActivity settings = Robolectric.buildActivity(AccountSettingActivity.class).setup().get();
        SwitchCompat gesture = settings.findViewById(R.id.switchGesture);
        assertTrue(gesture.isChecked());
        gesture.setChecked(false);
        ((com.afollestad.materialdialogs.MaterialDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(GestureUtil.containsInHistory(ID));
        assertTrue(gesture.isChecked());
    }

    @Test
    public void logoutForgetsTheUsersRecord() throws Exception {
        loginAs(ID, "Abc12345");
        assertNotNull(LoginModel.readBaseUserGF());
        LoginModel.Instance(app).logout();
        assertNull(LoginModel.readBaseUserGF());
        assertNull(LoginModel.Instance(app).transferUserToPersonInfo());
    }
}
