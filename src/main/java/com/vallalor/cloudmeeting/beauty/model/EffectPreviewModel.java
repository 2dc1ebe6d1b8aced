/*
 * Model for the effect preview screen. It adds nothing and only hands the repository manager to
 * BaseModel's constructor.
 */
package com.vallalor.cloudmeeting.beauty.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

public class EffectPreviewModel extends BaseModel {
    public EffectPreviewModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }
}
