/*
 * Supplies the NavigationGroupViewModelImpl factory through provideUnpack by casting what the
 * referralComponent field yields. Six nested classes adapt single component getters into dagger
 * Providers, two over the DomainComponent and four over the core AppComponent; each calls its
 * getter on every get() and throws NullPointerException on null. referralComponent is a mutable
 * field that must be set before provideUnpack runs.
 */
package ru.dalvoza.di;

import dagger.internal.Preconditions;

public final class ReferralComponent2 implements UnpackComponent {
    /**
     * Fields are public and not final, so their values can be replaced at any time.
     */
    public ApiProvider apiProvider;
    public ru.dalvoza.presentation.referral.GetWebHostFactory referralFactory;
    public ru.dalvoza.presentation.referral.ReferralLinkFactoryProvider referralPresenterFactory;
    public dagger.internal.Provider<com.arkivanov.mvikotlin.core.store.StoreFactory> firstProvider;
    /**
     * The only field provideUnpack reads.
     */
    public dagger.internal.InstanceFactory referralComponent;

    /**
     * Reads getProfileDomain from the DomainComponent.
     */
    public static final class ProfileProvider implements dagger.internal.Provider {
        public final app.di2.DomainComponent appComponent;

        public ProfileProvider(app.di2.DomainComponent component) {
            this.appComponent = component;
        }

        @Override
        public final Object get() {
            ru.dalvoza.domain.profile.ProfileRepository2 repository = this.appComponent.getProfileDomain();
            Preconditions.checkNotNullFromComponent(repository);
            return repository;
        }
    }

    /**
     * Returns the core component's HttpClient on each call.
     */
    public static final class CartProvider implements dagger.internal.Provider {
        public final core.AppComponent coreComponent;

        public CartProvider(core.AppComponent component) {
            this.coreComponent = component;
        }

        @Override
        public final Object get() {
            core.HttpClient httpClient = this.coreComponent.getHttpClient();
            // Dagger's check turns a null HttpClient into a NullPointerException here.
            Preconditions.checkNotNullFromComponent(httpClient);
            return httpClient;
        }
    }

    /**
     * Returns the RxHolder, whereas CoreRxProvider below returns the SchedulerProvider; both read
     * the same core component.
     */
    public static final class RxProvider implements dagger.internal.Provider {
        public final core.AppComponent coreComponent;

        public RxProvider(core.AppComponent component) {
            this.coreComponent = component;
        }

        @Override
        public final Object get() {
            ru.dalvoza.core.rx.RxHolder rxHolder = this.coreComponent.getRxHolder();
            Preconditions.checkNotNullFromComponent(rxHolder);
            return rxHolder;
        }
    }

    public static final class CoreRxProvider implements dagger.internal.Provider {
        public final core.AppComponent coreComponent;

        public CoreRxProvider(core.AppComponent component) {
            this.coreComponent = component;
        }

        @Override
        public final Object get() {
            ru.dalvoza.core.rx.SchedulerProvider schedulers = this.coreComponent.getSchedulerProvider();
            Preconditions.checkNotNullFromComponent(schedulers);
            return schedulers;
        }
    }

    /**
     * Supplies the CommonDataSource from getCommonDomain on the DomainComponent.
     */
    public static final class CommonProvider implements dagger.internal.Provider {
        public final app.di2.DomainComponent appComponent;

        public CommonProvider(app.di2.DomainComponent component) {
            this.appComponent = component;
        }

        @Override
        public final Object get() {
            ru.dalvoza.domain.common.CommonDataSource dataSource = this.appComponent.getCommonDomain();
            Preconditions.checkNotNullFromComponent(dataSource);
            return dataSource;
        }
    }

    /**
     * Same logic as the ApiProvider in DiComponent and PresentationComponent: one
     * getApplicationInfo call per get().
     */
    public static final class ApiProvider implements dagger.internal.Provider {
        public final core.AppComponent coreComponent;

        public ApiProvider(core.AppComponent component) {
            this.coreComponent = component;
        }

        @Override
        public final Object get() {
            appinfo.ApplicationInfo applicationInfo = this.coreComponent.getApplicationInfo();
            Preconditions.checkNotNullFromComponent(applicationInfo);
            return applicationInfo;
        }
    }

    @Override
    public final ru.dalvoza.presentation.NavigationGroupViewModelImpl.Factory provideUnpack() {
        // A null referralComponent throws NullPointerException, and a value of another type throws
        // ClassCastException.
        return (ru.dalvoza.presentation.NavigationGroupViewModelImpl.Factory) this.referralComponent.get();
    }
}
