/*
 * Dagger factory for MeetingModel. create wraps a provider of the repository manager. Each get
 * asks that provider for a manager and passes it to newInstance, which calls the injected
 * constructor. newInstance can also be called directly when a manager is already at hand.
 */
package com.vallalor.cloudmeeting.meet.mvp.model.bean;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MeetingModel_Factory implements Factory<MeetingModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    public MeetingModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
    }

    @Override
    public MeetingModel get() {
        // Builds a fresh MeetingModel on every call; this factory keeps no cached instance.
        return newInstance(repositoryManagerProvider.get());
    }

    public static MeetingModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider) {
        return new MeetingModel_Factory(repositoryManagerProvider);
    }

    public static MeetingModel newInstance(IRepositoryManager repositoryManager) {
        return new MeetingModel(repositoryManager);
    }
}
