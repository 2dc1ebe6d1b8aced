/*
 * Wraps an action to run after login and decides, from a permission level fixed at construction,
 * whether to run it for the current user. Subclasses supply execute and may override the empty
 * login lifecycle hooks.
 */
package com.belvalin.ybtproduct.function.account;

import android.content.Context;

import com.belvalin.ybtproduct.R;
import com.belvalin.ybtproduct.base.utils.ToastUtil;

/**
 * 登录成功的后续操作代理
 */
public abstract class LoginAgent {

    //权限级别
    private int permissionLvl = 0;

    /**
     * Level 0 runs only for users who are not province-direct, level 1 runs only for
     * province-direct users, and level 2 always runs; in the two refused cases a toast explains
     * why. Any other level does nothing and shows no message.
     */
    public void executeByPermission(Context ctx) {

        if (permissionLvl == 0) {//没有选择权限等级
            if (LoginModel.isProvinceDirect()) {
                ToastUtil.showShort(ctx, ctx.getString(R.string.main_prompt_province_direct_only));
            } else {
                execute();
            }
        } else if (permissionLvl == 1) {//直连权限
            if (LoginModel.isProvinceDirect()) {
                execute();
            } else {
                ToastUtil.showShort(ctx, ctx.getString(R.string.main_prompt_province_direct));
            }
        } else if (permissionLvl == 2) {//忽略权限，强制跳转
            execute();
        }
    }

    public LoginAgent() {
    }

    public LoginAgent(int permissionLvl) {
        this.permissionLvl = permissionLvl;
    }

    public abstract void execute();

    public void onLoginSuccess() {
    }

    public void onLoginFail(String msg) {
    }

    public void onNeedLogin() {
    }

    public void onCancel() {
    }
}
