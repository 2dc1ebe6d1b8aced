/*
 * Presenter for the preview screen, typed on the concrete EffectPreviewModel rather than the
 * contract's Model interface; it adds no members.
 */
package com.vallalor.cloudmeeting.beauty.presenter;

import com.vallalor.cloudmeeting.beauty.model.EffectPreviewContract;
import com.vallalor.cloudmeeting.beauty.model.EffectPreviewModel;
import com.jess.arms.mvp.BasePresenter;

public class EffectPreviewPresenter extends BasePresenter<EffectPreviewModel, EffectPreviewContract.View2> implements EffectPreviewContract.Presenter {
}
