/*
 * Dagger factory that builds a new PIPVideoModel on each get, taking the repository manager from
 * its provider at that moment and not when the factory is created.
 */
package com.vallalor.cloudmeeting.mobile_meeting.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PIPVideoModel_Factory implements Factory<PIPVideoModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public PIPVideoModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public PIPVideoModel get() {
    // The provider is asked on every call, so each model receives whatever instance the provider
    // returns at that time.
    return newInstance(repositoryManagerProvider.get());
  }

  public static PIPVideoModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new PIPVideoModel_Factory(repositoryManagerProvider);
  }

  public static PIPVideoModel newInstance(IRepositoryManager repositoryManager) {
    return new PIPVideoModel(repositoryManager);
  }
}
