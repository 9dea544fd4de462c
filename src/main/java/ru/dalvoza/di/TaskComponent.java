/*
 * Wraps a CommonComponent and an EmployeeComponent, exposing schedulers and the TaskDataSource
 * through two nested dagger Providers built once in the constructor. Each provider calls its
 * component getter on every get() and throws NullPointerException on null. getTaskComponent hands
 * self to a new ProblemProviders on every call.
 */
package ru.dalvoza.di;

import dagger.internal.Preconditions;

import ru.dalvoza.domain.task.TaskDataSource;

public final class TaskComponent {
    public final ru.dalvoza.data.di.common.CommonComponent dependencies;
    public final TaskComponent self = this;
    public final app.di.employee.EmployeeComponent dataDependencies;
    public final CoreRxProvider rxProvider;
    public final TaskDataSourceProvider taskDataSourceProvider;

    public static final class CoreRxProvider implements dagger.internal.Provider {
        public final ru.dalvoza.data.di.common.CommonComponent coreComponent;

        public CoreRxProvider(ru.dalvoza.data.di.common.CommonComponent component) {
            this.coreComponent = component;
        }

        @Override
        public final Object get() {
            // Reads getSchedulers from the CommonComponent, not from a core AppComponent.
            ru.dalvoza.core.rx.SchedulerProvider schedulers = this.coreComponent.getSchedulers();
            Preconditions.checkNotNullFromComponent(schedulers);
            return schedulers;
        }
    }

    /**
     * Typed to TaskDataSource, unlike the raw providers elsewhere, so callers need no cast.
     */
    public static final class TaskDataSourceProvider implements dagger.internal.Provider<TaskDataSource> {
        public final app.di.employee.EmployeeComponent appComponent;

        public TaskDataSourceProvider(app.di.employee.EmployeeComponent component) {
            this.appComponent = component;
        }

        @Override
        public final TaskDataSource get() {
            TaskDataSource source = this.appComponent.getTaskDataSource();
            Preconditions.checkNotNullFromComponent(source);
            return source;
        }
    }

    /**
     * Providers store component references only, so a null component surfaces at the first get().
     */
    public TaskComponent(ru.dalvoza.data.di.common.CommonComponent dependencies, app.di.employee.EmployeeComponent dataDependencies) {
        this.dependencies = dependencies;
        this.dataDependencies = dataDependencies;
        this.rxProvider = new CoreRxProvider(dependencies);
        this.taskDataSourceProvider = new TaskDataSourceProvider(dataDependencies);
    }

    /**
     * Returns a fresh ProblemProviders on each call, each bound to this same component through
     * self.
     */
    public final ProblemProviders getTaskComponent() {
        return new ProblemProviders(this.self);
    }
}
