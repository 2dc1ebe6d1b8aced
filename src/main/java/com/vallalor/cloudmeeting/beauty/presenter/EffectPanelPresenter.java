/*
 * Presenter bound to the effect panel contract's model and view types; it declares no behaviour of
 * its own.
 */
package com.vallalor.cloudmeeting.beauty.presenter;

import com.vallalor.cloudmeeting.beauty.model.EffectPanelContract;
import com.jess.arms.mvp.BasePresenter;

public class EffectPanelPresenter extends BasePresenter<EffectPanelContract.Model, EffectPanelContract.View2> {

}
