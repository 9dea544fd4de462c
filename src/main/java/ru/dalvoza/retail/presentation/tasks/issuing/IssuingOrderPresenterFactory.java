/*
 * Creates an IssuingOrderPresenter for one order. Each call fetches every collaborator from
 * IssuingOrderPresenterDependencies and passes the order and issued flag through unchanged.
 */
package ru.dalvoza.retail.presentation.tasks.issuing;

import media.MediaFileDataSource;
import ru.dalvoza.core.rx.SchedulerProvider;
import ru.dalvoza.domain.order.Order;
import ru.dalvoza.domain.task.TaskDataSource;

public final class IssuingOrderPresenterFactory implements IssuingOrderPresenter.Factory {
    public final IssuingOrderPresenterDependencies providers;

    public IssuingOrderPresenterFactory(IssuingOrderPresenterDependencies issuingOrderPresenterDependencies) {
        this.providers = issuingOrderPresenterDependencies;
    }

    @Override
    public final IssuingOrderPresenter create(Order order, boolean isIssued) {
        IssuingOrderPresenterDependencies issuingOrderPresenterDependencies = providers;
        SchedulerProvider schedulerProvider = issuingOrderPresenterDependencies.rxProvider.get();
        MediaFileDataSource mediaFileRepository = issuingOrderPresenterDependencies.repositoryProvider.get();
        OrderCollectorViewMapper orderCollectorViewMapper = issuingOrderPresenterDependencies.mapperProvider.get();
        TaskDataSource taskDataSource = issuingOrderPresenterDependencies.taskDataProvider.get();
        return new IssuingOrderPresenter(schedulerProvider, mediaFileRepository, orderCollectorViewMapper, taskDataSource, issuingOrderPresenterDependencies.interactorProvider.get(), order, isIssued);
    }
}
