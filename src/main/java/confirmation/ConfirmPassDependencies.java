package confirmation;

import javax.inject.Provider;

import app.delivery3.ConfirmDeliveryUseCase;
import app.delivery3.DeliverySourceHolderD;
import ru.dalvoza.core.rx.SchedulerProvider;

/**
 * What the delivery pass confirmation presenter is built from: the Rx schedulers, the use case
 * that sends the confirmation code and the one that confirms the delivery with it.
 */
public final class ConfirmPassDependencies {
    public final Provider<SchedulerProvider> schedulerProvider;
    public final Provider<DeliverySourceHolderD> configProvider;
    public final Provider<ConfirmDeliveryUseCase> issuingProvider;

    public ConfirmPassDependencies(
            Provider<SchedulerProvider> schedulerProvider,
            Provider<DeliverySourceHolderD> configProvider,
            Provider<ConfirmDeliveryUseCase> issuingProvider) {
        this.schedulerProvider = schedulerProvider;
        this.configProvider = configProvider;
        this.issuingProvider = issuingProvider;
    }
}
