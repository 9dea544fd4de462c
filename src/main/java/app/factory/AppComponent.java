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
    private AppComponent() {
    }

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
}
