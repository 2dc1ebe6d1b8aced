/*
 * Groups the view, model and presenter interfaces for the effect preview. Each adds no methods to
 * the base interface it extends.
 */
package com.vallalor.cloudmeeting.beauty.model;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IPresenter;
import com.jess.arms.mvp.IView;

public interface EffectPreviewContract {
    interface View2 extends IView {

    }

    interface Model extends IModel {

    }

    interface Presenter extends IPresenter {
    }
}
