package com.belvalin.ybtproduct.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;

import com.belvalin.ybtproduct.R;
import com.belvalin.ybtproduct.base.ui.captcha.widget.BlockPuzzleDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSeekBar;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest extends AccountTestBase {

    private static final String ID = "320106198505124565";
    private static final String PHONE = "13900005678";

    /** The slider is moved to x and let go, as the user does. */
    private static void slide(BlockPuzzleDialog puzzle, int x) {
        SeekBar bar = puzzle.getSeekBar();
        bar.setProgress(x);
        ((ShadowSeekBar) shadowOf(bar)).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    @Test
    public void registerWithSliderAndSmsCodeThenAccountExists() throws Exception {
        // Home is open; its login screen's "register" link
        Robolectric.buildActivity(com.belvalin.ybtproduct.home.HomeActivity.class).setup();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.textViewRegister).performClick();
        Intent next = shadowOf((Application) app).getNextStartedActivity();
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class, next).setup().get();

        set(a, R.id.editTextName, "李四");
        set(a, R.id.editTextIDCard, ID);
        set(a, R.id.editTextPhoneNo, PHONE);
        a.findViewById(R.id.buttonGetCode).performClick();
        final BlockPuzzleDialog puzzle = (BlockPuzzleDialog) ShadowDialog.getLatestDialog();
        waitFor(() -> puzzle.getGapX() >= 0);

        // a miss is refused and a new puzzle comes
        int gap = puzzle.getGapX();
        slide(puzzle, gap > 50 ? gap - 20 : gap + 20);
        waitFor(() -> server.calls("/captcha/get").size() == 2 && puzzle.getGapX() >= 0);
        assertTrue(puzzle.isShowing());
        assertEquals("验证失败，请重试", ShadowToast.getTextOfLatestToast());

        slide(puzzle, puzzle.getGapX());
        waitFor(() -> !puzzle.isShowing());
        ShadowLooper.idleMainLooper(1200, TimeUnit.MILLISECONDS);
        // "send the code to ...?" confirmed
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> server.account.lastSmsTo(PHONE) != null);
        String code = server.account.lastSmsTo(PHONE);

        set(a, R.id.editTextPwd, "Pass1234");
        set(a, R.id.editTextPwdConfirm, "Pass1234");
        ((CheckBox) a.findViewById(R.id.checkBoxRead)).setChecked(true);

        // a wrong code: the server's refusal is shown, nothing is registered
        set(a, R.id.editTextPhoneSMS, code.equals("000000") ? "111111" : "000000");
        a.findViewById(R.id.buttonRegister).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(server.account.users.containsKey(ID));

        set(a, R.id.editTextPhoneSMS, code);
        a.findViewById(R.id.buttonRegister).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> server.account.users.containsKey(ID));
        assertEquals(PHONE, server.account.users.get(ID).phone);
        assertTrue(server.account.passwordIs(ID, "Pass1234"));
        assertNotNull(server.calls("/login/v1.2/sendSmsByMobile.action").get(0).bodyText());
        // the new account is logged in at once
        waitFor(com.belvalin.ybtproduct.function.account.LoginModel::hasLogin);
        assertEquals(ID, com.belvalin.ybtproduct.function.account.LoginModel.getLoginAccount());
    }

    @Test
    public void emptyPhoneOrBadIdNeverAsksForCaptcha() {
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        a.findViewById(R.id.buttonGetCode).performClick();
        assertEquals(app.getString(R.string.error_account_no_phone), ShadowToast.getTextOfLatestToast());
        set(a, R.id.editTextPhoneNo, PHONE);
        set(a, R.id.editTextIDCard, "320106198505124566");
        a.findViewById(R.id.buttonGetCode).performClick();
        assertEquals(app.getString(R.string.insurance_data_err_idcard), ShadowToast.getTextOfLatestToast());
        assertTrue(server.calls("/captcha/get").isEmpty());
    }
}
