/*
 * Adapts a DelegatingAppComponent to three javax.inject providers. Each provider keeps the
 * component and calls one of its accessors on every get(). The outer class has a private
 * constructor and only groups them.
 */
package retaildi;

import app.di.DelegatingAppComponent;
import app.returns.ReturnsDataSource;
import javax.inject.Provider;
import media.MediaFileDataSource;
import ru.dalvoza.core.rx.SchedulerProvider;

/**
 * The retail graph's accessors as Dagger hands them to the return screens' provider holders: each
 * get() asks the app component for its instance at that moment.
 */
public final class RetailComponent {
    private RetailComponent() {
    }

    public static final class SchedulerModule implements Provider<SchedulerProvider> {
        private final DelegatingAppComponent component;

        public SchedulerModule(DelegatingAppComponent component) {
            this.component = component;
        }

        @Override
        public SchedulerProvider get() {
            // Returns whatever the component's schedulers() gives at the time of the call; nothing
            // is cached here.
            return component.schedulers();
        }
    }

    public static final class ReturnsDataSourceModule implements Provider<ReturnsDataSource> {
        private final DelegatingAppComponent component;

        public ReturnsDataSourceModule(DelegatingAppComponent component) {
            this.component = component;
        }

        @Override
        public ReturnsDataSource get() {
            // The returns data source is read through the component's getDeliveryCalculator
            // accessor on each call.
            return component.getDeliveryCalculator();
        }
    }

    public static final class MediaFileModule implements Provider<MediaFileDataSource> {
        private final DelegatingAppComponent component;

        public MediaFileModule(DelegatingAppComponent component) {
            this.component = component;
        }

        @Override
        public MediaFileDataSource get() {
            // The media file source is read through the component's getPreferences accessor on
            // each call.
            return component.getPreferences();
        }
    }
}
