/*
 * Builds a ConfirmDordaNoIssuingPresenter from delivery details and presenter arguments, taking
 * three collaborators from a ConfirmPassDependencies holder on each create call.
 */
package ru.dalvoza.presentation.deliveries.pass.confirm;

import confirmation.ConfirmPassDependencies;
import app.delivery2.DeliveryDetails;
import app.delivery3.ConfirmDeliveryUseCase;
import app.delivery3.DeliverySourceHolderD;

import ru.dalvoza.core.rx.SchedulerProvider;
import ru.dalvoza.presentation.delivery.ConfirmDeliveryPresenter;

public final class ConfirmPassPresenterFactory implements ConfirmDordaNoIssuingPresenter.Factory {
    public final ConfirmPassDependencies schedulerProvider;

    public ConfirmPassPresenterFactory(ConfirmPassDependencies confirmPassDependencies) {
        this.schedulerProvider = confirmPassDependencies;
    }

    @Override
    public final ConfirmDordaNoIssuingPresenter create(
            DeliveryDetails deliveryDetails,
            ConfirmDeliveryPresenter.PresenterArguments arguments) {
        // The field named schedulerProvider holds the whole ConfirmPassDependencies. That holder's
        // own schedulerProvider, configProvider and issuingProvider supply the scheduler, the
        // DeliverySourceHolderD and the ConfirmDeliveryUseCase, each fetched by get.
        SchedulerProvider scheduler = this.schedulerProvider.schedulerProvider.get();
        DeliverySourceHolderD deliverySource = this.schedulerProvider.configProvider.get();
        ConfirmDeliveryUseCase confirmDeliveryUseCase = this.schedulerProvider.issuingProvider.get();

        return new ConfirmDordaNoIssuingPresenter(scheduler, deliverySource,
                confirmDeliveryUseCase, deliveryDetails, arguments);
    }
}
