package com.belvalin.ybtproduct.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.belvalin.ybtproduct.R;
import com.belvalin.ybtproduct.base.ui.captcha.widget.BlockPuzzleDialog;
import com.belvalin.ybtproduct.base.ui.gridpwdview.GridPasswordView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FindPwdActivityTest extends AccountTestBase {

    private static final String ID = "320102199003071239";

    @Test
    public void resetBySmsCodeThenNewPasswordWorks() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.textViewFindPwd).performClick();
        Intent next = shadowOf((Application) app).getNextStartedActivity();
        FindPwdActivity a = Robolectric.buildActivity(FindPwdActivity.class, next).setup().get();

        set(a, R.id.editTextName, "张三");
        set(a, R.id.editTextIDCard, ID);
        set(a, R.id.editTextPwd, "NewPass123");
        set(a, R.id.editTextPwdConfirm, "NewPass999");
        a.findViewById(R.id.buttonSubmit).performClick();
        assertEquals(app.getString(R.string.error_account_diff_pwd), ShadowToast.getTextOfLatestToast());

        set(a, R.id.editTextPwdConfirm, "NewPass123");
        a.findViewById(R.id.buttonSubmit).performClick();
        Dialog sms = ShadowDialog.getLatestDialog();
        sms.findViewById(R.id.buttonSend).performClick();
        solvePuzzle((BlockPuzzleDialog) ShadowDialog.getLatestDialog());
        // the code goes to the phone of the account
        waitFor(() -> server.account.lastSmsTo("13800001234") != null);
        String code = server.account.lastSmsTo("13800001234");

        ((GridPasswordView) sms.findViewById(R.id.gridSmsView)).setPassword(code.equals("000000") ? "111111" : "000000");
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.account.passwordIs(ID, "Abc12345"));

        a.findViewById(R.id.buttonSubmit).performClick();
        ((GridPasswordView) ShadowDialog.getLatestDialog().findViewById(R.id.gridSmsView)).setPassword(code);
        waitFor(() -> server.account.passwordIs(ID, "NewPass123"));
        assertFalse(server.account.passwordIs(ID, "Abc12345"));
    }

    @Test
    public void refusedSmsRequestPutsTheSendLabelBack() throws Exception {
        FindPwdActivity a = Robolectric.buildActivity(FindPwdActivity.class).setup().get();
        set(a, R.id.editTextName, "李四");
        set(a, R.id.editTextIDCard, ID);
        set(a, R.id.editTextPwd, "NewPass123");
        set(a, R.id.editTextPwdConfirm, "NewPass123");
        a.findViewById(R.id.buttonSubmit).performClick();
        Dialog sms = ShadowDialog.getLatestDialog();
        android.widget.TextView send = sms.findViewById(R.id.buttonSend);
        send.performClick();
        solvePuzzle((BlockPuzzleDialog) ShadowDialog.getLatestDialog());
        waitFor(() -> "姓名与身份证号不符".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(app.getString(R.string.insurance_addmod_sms_btn_send), send.getText().toString());
    }
}
