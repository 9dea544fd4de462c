/*
 * Declares the catalog dependency holder together with five providers that read values from either
 * core.AppComponent or app.di2.DomainComponent. Each provider stores one component and, on every
 * get(), calls a single getter and runs Dagger's null check. A null from the component therefore
 * throws NullPointerException instead of being returned.
 */
package ru.dalvoza.di;

import android.content.Context;

import dagger.internal.Preconditions;

public final class CatalogComponent implements CatalogDeps {
    /**
     * Public, non-final and without initializers, these four fields hold null until code outside
     * this class assigns them.
     */
    public ru.dalvoza.data.catalog.CatalogServiceProvider catalogServiceProvider;
    public scope.Provider<image.ImageLoaderProvider> imageLoaderProvider;
    public common.ShareComponentProvider shareComponentProvider;
    public scope.ScopeRegistry scopeRegistry;

    /**
     * Returns the Android Context from the core component, after the null check.
     */
    public static final class ContextProvider implements scope.Provider {
        public final core.AppComponent component;

        public ContextProvider(core.AppComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            Context context = component.getContext();
            Preconditions.checkNotNullFromComponent(context);
            return context;
        }
    }

    public static final class ApiProvider implements scope.Provider {
        public final core.AppComponent component;

        public ApiProvider(core.AppComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            appinfo.ApplicationInfo applicationInfo = component.getApplicationInfo();
            Preconditions.checkNotNullFromComponent(applicationInfo);
            return applicationInfo;
        }
    }

    /**
     * Reads getCommonDomain from the domain component, as CommonRepositoryProvider below also
     * does.
     */
    public static final class CommonProvider implements scope.Provider {
        public final app.di2.DomainComponent component;

        public CommonProvider(app.di2.DomainComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            ru.dalvoza.domain.common.CommonDataSource commonDomain = component.getCommonDomain();
            Preconditions.checkNotNullFromComponent(commonDomain);
            return commonDomain;
        }
    }

    /**
     * Calls the same getCommonDomain getter as CommonProvider, so both hand out whatever that
     * getter returns; the two differ only in class name.
     */
    public static final class CommonRepositoryProvider implements scope.Provider {
        public final app.di2.DomainComponent component;

        public CommonRepositoryProvider(app.di2.DomainComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            ru.dalvoza.domain.common.CommonDataSource commonRepository = component.getCommonDomain();
            Preconditions.checkNotNullFromComponent(commonRepository);
            return commonRepository;
        }
    }

    /**
     * Serves the core component's SchedulerProvider, matching the RxBusProvider classes in the
     * other provider holders of this package.
     */
    public static final class RxBusProvider implements scope.Provider {
        public final core.AppComponent component;

        public RxBusProvider(core.AppComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            ru.dalvoza.core.rx.SchedulerProvider schedulerProvider = component.getSchedulerProvider();
            Preconditions.checkNotNullFromComponent(schedulerProvider);
            return schedulerProvider;
        }
    }
}
