/*
 * Adapts an app.di.DelegatingAppComponent to javax.inject.Provider for several types. Each nested
 * class keeps the component it was built with and, on each get(), calls one of the component's
 * accessors and returns that value unchanged. Nothing is cached here, so repeated get() calls see
 * whatever the component returns at that moment. The outer class only groups these adapters.
 */
package app.factory;

import javax.inject.Provider;
import media.MediaFileDataSource;
import ru.dalvoza.core.rx.SchedulerProvider;
import ru.dalvoza.domain.task.TaskDataSource;

/**
 * The app graph's accessors as Dagger hands them to the screens' provider holders: each get() asks
 * the app component for its instance at that moment.
 */
public final class AppComponent {
    /**
     * Private and empty, so the outer class is never instantiated; only its nested providers are.
     */
    private AppComponent() {
    }

    /**
     * Reads component.schedulers(), as RxModule below does, so both providers yield that one
     * accessor's result.
     */
    public static final class GetSchedulerProvider implements Provider<SchedulerProvider> {
        private final app.di.DelegatingAppComponent component;

        public GetSchedulerProvider(app.di.DelegatingAppComponent component) {
            this.component = component;
        }

        @Override
        public SchedulerProvider get() {
            return component.schedulers();
        }
    }

    /**
     * get() reads the component's getPreferences() accessor, whose result is typed here as a
     * MediaFileDataSource.
     */
    public static final class GetMediaFileDataSource implements Provider<MediaFileDataSource> {
        private final app.di.DelegatingAppComponent component;

        public GetMediaFileDataSource(app.di.DelegatingAppComponent component) {
            this.component = component;
        }

        @Override
        public MediaFileDataSource get() {
            return component.getPreferences();
        }
    }

    /**
     * Delegates to getTaskDataSource() on every call instead of holding the data source itself.
     */
    public static final class GetTaskDataSource implements Provider<TaskDataSource> {
        private final app.di.DelegatingAppComponent component;

        public GetTaskDataSource(app.di.DelegatingAppComponent component) {
            this.component = component;
        }

        @Override
        public TaskDataSource get() {
            return component.getTaskDataSource();
        }
    }

    public static final class RxModule implements Provider<SchedulerProvider> {
        private final app.di.DelegatingAppComponent component;

        public RxModule(app.di.DelegatingAppComponent component) {
            this.component = component;
        }

        @Override
        public SchedulerProvider get() {
            return component.schedulers();
        }
    }

    /**
     * Hands out component.getContext() each time, so the returned Context is the one the component
     * holds, not one kept here.
     */
    public static final class ContextModule implements Provider<android.content.Context> {
        private final app.di.DelegatingAppComponent component;

        public ContextModule(app.di.DelegatingAppComponent component) {
            this.component = component;
        }

        @Override
        public android.content.Context get() {
            return component.getContext();
        }
    }

    /** The courier-delivery data source (deliveries, registries, their codes and photos). */
    public static final class RepositoryModule implements Provider<delivery.DeliveryDataSource2> {
        /**
         * get() reads getPermissionChecker(), the same accessor GetDeliveryDataSource uses, so
         * both providers return the component's one answer for DeliveryDataSource2.
         */
        private final app.di.DelegatingAppComponent component;

        public RepositoryModule(app.di.DelegatingAppComponent component) {
            this.component = component;
        }

        @Override
        public delivery.DeliveryDataSource2 get() {
            return component.getPermissionChecker();
        }
    }

    public static final class GetDeliveryDataSource implements Provider<delivery.DeliveryDataSource2> {
        private final app.di.DelegatingAppComponent component;

        public GetDeliveryDataSource(app.di.DelegatingAppComponent component) {
            this.component = component;
        }

        @Override
        public delivery.DeliveryDataSource2 get() {
            return component.getPermissionChecker();
        }
    }
}
