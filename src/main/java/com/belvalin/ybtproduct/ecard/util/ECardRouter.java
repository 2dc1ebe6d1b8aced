package com.belvalin.ybtproduct.ecard.util;

import android.content.Context;

import com.belvalin.ybtproduct.base.utils.StrUtil;
import com.belvalin.ybtproduct.insurance.data.PersonInfoEntity;

/**
 * Picks how a person's e-card is used: the national card SDK (ESSC, "BU" flow) for an
 * authenticated person who has a national card sign number (mgwId), otherwise the local card with
 * its six-digit password.
 */
public abstract class ECardRouter {

    protected final Context context;
    protected final PersonInfoEntity person;

    public ECardRouter(Context context, PersonInfoEntity person) {
        this.context = context;
        this.person = person;
    }

    /** The national card SDK flow. */
    protected abstract void onBuFlow();

    /** The local card flow. */
    protected abstract void onLocalFlow();

    public void startRouter() {
        if (person != null && person.isAuth() && StrUtil.isNotEmpty(person.getMgwId())) {
            onBuFlow();
        } else {
            onLocalFlow();
        }
    }
}
