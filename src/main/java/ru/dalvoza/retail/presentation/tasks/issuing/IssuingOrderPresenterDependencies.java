/*
 * Gathers the five providers that IssuingOrderPresenterFactory reads for every presenter it
 * builds: schedulers, media files, the order view mapper, task data and the GetIssuingOrder
 * interactor.
 */
package ru.dalvoza.retail.presentation.tasks.issuing;

import app.factory.AppComponent;
import javax.inject.Provider;
import factories.ScopedProvider;
import media.MediaFileDataSource;
import tasks.GetIssuingOrder;
import ru.dalvoza.core.rx.SchedulerProvider;
import ru.dalvoza.domain.task.TaskDataSource;

public final class IssuingOrderPresenterDependencies {
    public final Provider<SchedulerProvider> rxProvider;
    public final Provider<MediaFileDataSource> repositoryProvider;
    public final Provider<OrderCollectorViewMapper> mapperProvider;
    public final Provider<TaskDataSource> taskDataProvider;
    public final Provider<GetIssuingOrder> interactorProvider;

    /**
     * App-component getters and scoped providers are accepted by their own types and stored under
     * the common Provider interface, so the factory treats them alike and only calls get().
     */
    public IssuingOrderPresenterDependencies(AppComponent.GetSchedulerProvider rxProvider, AppComponent.GetMediaFileDataSource repositoryProvider, ScopedProvider<OrderCollectorViewMapper> mapperProvider, AppComponent.GetTaskDataSource taskDataProvider, ScopedProvider<GetIssuingOrder> interactorProvider) {
        this.rxProvider = rxProvider;
        this.repositoryProvider = repositoryProvider;
        this.mapperProvider = mapperProvider;
        this.taskDataProvider = taskDataProvider;
        this.interactorProvider = interactorProvider;
    }
}
