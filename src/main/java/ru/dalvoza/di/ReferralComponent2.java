package ru.dalvoza.di;

import androidx.compose.runtime.s0_2;

/**
 * No constructor is declared, so every field starts null until it is assigned.
 */
public final class ReferralComponent2 implements UnpackComponent {
    public ApiProvider apiProvider;
    public ru.dalvoza.presentation.referral.GetWebHostFactory referralFactory;
    public ru.dalvoza.presentation.referral.ReferralLinkFactoryProvider referralPresenterFactory;
    public u8.g_2<a3.f_2> firstProvider;
    public u8.d_2 referralComponent;

    /**
     * Each nested provider forwards to one component on every get() and passes the result through
     * s0_2.e.
     */
    public static final class ProfileProvider implements u8.g_2 {
        public final datadi.DataComponent appComponent;

        public ProfileProvider(datadi.DataComponent component) {
            this.appComponent = component;
        }

        @Override
        public final Object get() {
            ru.dalvoza.domain.profile.ProfileRepository2 repository = this.appComponent.getProfileRepository();
            s0_2.e(repository);
            return repository;
        }
    }

    /**
     * Supplies coredi.HttpClient from the core component.
     */
    public static final class CartProvider implements u8.g_2 {
        public final coredi.AppComponent coreComponent;

        public CartProvider(coredi.AppComponent component) {
            this.coreComponent = component;
        }

        @Override
        public final Object get() {
            coredi.HttpClient httpClient = this.coreComponent.getHttpClient();
            s0_2.e(httpClient);
            return httpClient;
        }
    }

    /**
     * RxProvider yields the RxHolder, while CoreRxProvider below yields the SchedulerProvider.
     * Both read the core component.
     */
    public static final class RxProvider implements u8.g_2 {
        public final coredi.AppComponent coreComponent;

        public RxProvider(coredi.AppComponent component) {
            this.coreComponent = component;
        }

        @Override
        public final Object get() {
            ru.dalvoza.core.rx.RxHolder rxHolder = this.coreComponent.getRxHolder();
            s0_2.e(rxHolder);
            return rxHolder;
        }
    }

    public static final class CoreRxProvider implements u8.g_2 {
        public final coredi.AppComponent coreComponent;

        public CoreRxProvider(coredi.AppComponent component) {
            this.coreComponent = component;
        }

        @Override
        public final Object get() {
            ru.dalvoza.core.rx.SchedulerProvider schedulers = this.coreComponent.getSchedulers();
            s0_2.e(schedulers);
            return schedulers;
        }
    }

    public static final class CommonProvider implements u8.g_2 {
        public final datadi.DataComponent appComponent;

        public CommonProvider(datadi.DataComponent component) {
            this.appComponent = component;
        }

        @Override
        public final Object get() {
            ru.dalvoza.domain.common.CommonDataSource dataSource = this.appComponent.getCommonDataSource();
            s0_2.e(dataSource);
            return dataSource;
        }
    }

    public static final class ApiProvider implements u8.g_2 {
        public final coredi.AppComponent coreComponent;

        public ApiProvider(coredi.AppComponent component) {
            this.coreComponent = component;
        }

        @Override
        public final Object get() {
            app.ApplicationInfo2 applicationInfo = this.coreComponent.getApplicationInfo();
            s0_2.e(applicationInfo);
            return applicationInfo;
        }
    }

    @Override
    public final ru.dalvoza.presentation.NavigationGroupViewModelImpl.Factory provideUnpack() {
        // Reads field a of referralComponent and casts it to the navigation group factory. It
        // throws NullPointerException if referralComponent is still unset.
        return (ru.dalvoza.presentation.NavigationGroupViewModelImpl.Factory) this.referralComponent.a;
    }
}
