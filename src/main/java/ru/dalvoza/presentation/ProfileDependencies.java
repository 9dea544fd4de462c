/*
 * Holds the providers ProfileComponentFactory needs: the navigation-group store creator, the
 * schedulers and the common data source.
 */
package ru.dalvoza.presentation;

import javax.inject.Provider;


import ru.dalvoza.core.rx.SchedulerProvider;

import ru.dalvoza.di.ReferralComponent2;

import ru.dalvoza.domain.NavigationGroupStoreFactory;

import ru.dalvoza.domain.common.CommonDataSource;

public final class ProfileDependencies {

    public final Provider<NavigationGroupStoreFactory.StoreCreator> store;
    public final Provider<SchedulerProvider> rx;
    public final Provider<CommonDataSource> common;

    public ProfileDependencies(
            Provider<NavigationGroupStoreFactory.StoreCreator> store,
            ReferralComponent2.CoreRxProvider rx,
            ReferralComponent2.CommonProvider common
    ) {
        this.store = store;
        // The ReferralComponent2 provider types are stored as plain Provider fields, so they must
        // be Providers of SchedulerProvider and CommonDataSource respectively.
        this.rx = rx;
        this.common = common;
    }
}
