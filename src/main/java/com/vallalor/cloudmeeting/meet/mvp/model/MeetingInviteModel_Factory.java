/*
 * Dagger factory that builds a MeetingInviteModel. create wraps a repository-manager provider.
 * Each get call asks that provider for a manager and passes it to newInstance, which runs the
 * injectable constructor.
 */
package com.vallalor.cloudmeeting.meet.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MeetingInviteModel_Factory implements Factory<MeetingInviteModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    public MeetingInviteModel_Factory(
            Provider<IRepositoryManager> repositoryManagerProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
    }

    @Override
    public MeetingInviteModel get() {
        // A new model is built on every call; any scoping or caching is left to whatever component
        // holds this factory.
        return newInstance(repositoryManagerProvider.get());
    }

    public static MeetingInviteModel_Factory create(
            Provider<IRepositoryManager> repositoryManagerProvider) {
        return new MeetingInviteModel_Factory(repositoryManagerProvider);
    }

    public static MeetingInviteModel newInstance(IRepositoryManager repositoryManager) {
        return new MeetingInviteModel(repositoryManager);
    }
}
