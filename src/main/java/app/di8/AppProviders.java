/*
 * Collects a navigator, a scheduler holder and two dependency components supplied by the caller,
 * and wraps lookups on those components in javax.inject.Provider objects that other wiring can
 * hold. The constructor stores the four inputs first and then builds each provider from the stored
 * fields. Each nested provider keeps only a component reference and queries it again on every
 * get(). All but the permissions provider pass the result through Dagger's null check before
 * returning it.
 */
package app.di8;

import ru.terrakok.cicerone.Navigator;
import scheduling.SchedulerHolder;
import dagger.internal.Preconditions;
import android.content.Context;
import core.AppComponent;
import core.CoreComponent;
import app.di10.ScopedProviderFactory;
import ru.dalvoza.core.rx.SchedulerProvider;
import ru.dalvoza.domain.common.CommonDataSource;
import ru.dalvoza.domain.delivery.DeliveryDataSource;
import javax.inject.Provider;
import media.MediaFileDataSource;

/**
 * Holds the components handed in from outside and the providers built on top of them.
 */
public final class AppProviders {

    public final DeliverySourceProvider deliverySourceProvider;

    public final RxSchedulerProvider rxSchedulerProvider;

    /**
     * Wraps the scheduler holder together with the constant 1, unlike the other providers, which
     * each wrap a component.
     */
    public final ScopedProviderFactory dispatchProvider;

    public final ContextProvider contextProvider;

    public final CoreComponent coreComponent;

    public final AppComponent appComponent;

    public final DomainObjectProvider domainObjectProvider;

    public final DeliveryDataSourceProvider deliveryDataSourceProvider;

    public final SchedulerHolder dispatcher;

    public final CommonDomainProvider commonDomainProvider;

    public final Navigator navigator;

    /**
     * Points back at this same instance and is assigned before anything else in the constructor.
     */
    public final AppProviders self;

    public AppProviders(Navigator navigator, SchedulerHolder dispatcher, AppComponent appComponent, CoreComponent coreComponent) {
        this.self = this;
        this.appComponent = appComponent;
        this.dispatcher = dispatcher;
        this.coreComponent = coreComponent;
        this.navigator = navigator;
        // Providers are created only after the four inputs are stored, because each one is handed
        // this.coreComponent or this.appComponent. Built above those assignments, they would
        // capture null, since a final field read before assignment still holds its default.
        this.deliverySourceProvider = new DeliverySourceProvider(this.coreComponent);
        this.rxSchedulerProvider = new RxSchedulerProvider(this.appComponent);
        this.dispatchProvider = new ScopedProviderFactory(this.dispatcher, 1);
        this.deliveryDataSourceProvider = new DeliveryDataSourceProvider(this.coreComponent);
        this.domainObjectProvider = new DomainObjectProvider(this.coreComponent);
        this.commonDomainProvider = new CommonDomainProvider(this.coreComponent);
        this.contextProvider = new ContextProvider(this.appComponent);
    }

    /**
     * Provider.get() returns Object, so each provider here leaves the cast to its caller.
     */
    public static final class DeliverySourceProvider implements Provider {
        public final CoreComponent coreComponent;

        public DeliverySourceProvider(CoreComponent coreComponent) {
            this.coreComponent = coreComponent;
        }

        @Override
        public final Object get() {
            // The component is cast to app.di.AppComponent, so the CoreComponent passed to
            // AppProviders must be an instance of that type, or get() throws ClassCastException.
            // The value is returned as the component gives it, with no null check.
            return ((app.di.AppComponent) coreComponent).getPermissions();
        }
    }

    public static final class RxSchedulerProvider implements Provider {
        public final AppComponent appComponent;

        public RxSchedulerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            SchedulerProvider schedulerProvider = appComponent.getSchedulerProvider();
            // Dagger's checkNotNullFromComponent throws NullPointerException when the component
            // returns null, so a caller never receives null from this provider.
            Preconditions.checkNotNullFromComponent(schedulerProvider);
            return schedulerProvider;
        }
    }

    public static final class ContextProvider implements Provider {
        public final AppComponent appComponent;

        public ContextProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            // The context is looked up on every call and nothing is cached here, so each get()
            // returns whatever the component holds at that moment.
            Context context = appComponent.getContext();
            Preconditions.checkNotNullFromComponent(context);
            return context;
        }
    }

    public static final class DeliveryDataSourceProvider implements Provider {
        public final CoreComponent coreComponent;

        public DeliveryDataSourceProvider(CoreComponent coreComponent) {
            this.coreComponent = coreComponent;
        }

        @Override
        public final Object get() {
            // Same cast precondition as the permissions provider: coreComponent must be an
            // app.di.AppComponent, and a null result stops at the check below.
            DeliveryDataSource deliveryDataSource = ((app.di.AppComponent) coreComponent).getDeliveryDataSource();
            Preconditions.checkNotNullFromComponent(deliveryDataSource);
            return deliveryDataSource;        }
    }

    public static final class CommonDomainProvider implements Provider {
        public final CoreComponent coreComponent;

        public CommonDomainProvider(CoreComponent coreComponent) {
            this.coreComponent = coreComponent;
        }

        @Override
        public final Object get() {
            // Cast to app.di.AppComponent as in the other core-backed providers, then null-checked
            // before it is returned.
            CommonDataSource commonDataSource = ((app.di.AppComponent) coreComponent).getCommonDomain();
            Preconditions.checkNotNullFromComponent(commonDataSource);
            return commonDataSource;        }
    }

    public static final class DomainObjectProvider implements Provider {
        public final CoreComponent coreComponent;

        public DomainObjectProvider(CoreComponent coreComponent) {
            this.coreComponent = coreComponent;
        }

        @Override
        public final Object get() {
            // Reads the media file source through the same cast, then null-checks it before
            // returning it.
            MediaFileDataSource mediaFileDataSource = ((app.di.AppComponent) coreComponent).getMediaFileDataSource();
            Preconditions.checkNotNullFromComponent(mediaFileDataSource);
            return mediaFileDataSource;        }
    }
}
