/*
 * A parcelable factory that keeps the registry id, the cacheResend flag and the delivery settings.
 * createPresenter builds a ConfirmDeliveryIssuingPresenter from these values and from dependencies
 * in ComponentHolder. The settings become the base presenter arguments through toPresenterParams,
 * and the id and flag go into CustomArgs.
 */
package ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.confirm

import app.di.ComponentHolder
import delivery.RegistryUseCase
import delivery.VerifyCodeUseCase
import kotlinx.parcelize.Parcelize
import ru.dalvoza.presentation.delivery.ConfirmDeliveryPresenter
import ru.dalvoza.presentation.delivery.DeliveryParams.DeliveryPresentation.PresenterFactory
import ru.dalvoza.presentation.delivery.DeliveryParams.DeliverySettings
import ru.dalvoza.presentation.delivery.toPresenterParams

@Parcelize
internal class ConfirmDeliveryIssuingPresenterProvider(
    private val registryId: String,
    private val cacheResend: Boolean,
    private val config: DeliverySettings,
) : PresenterFactory() {

    override fun createPresenter(): ConfirmDeliveryPresenter {
        // The presenter's dependencies come from the app-wide graph.
        val component = ComponentHolder.instance
            ?: throw UninitializedPropertyAccessException("INSTANCE")
        // The same object from getPermissionChecker feeds both use cases.
        val deliveries = component.getPermissionChecker()
        return ConfirmDeliveryIssuingPresenter(
            component.schedulers(),
            RegistryUseCase(deliveries),
            VerifyCodeUseCase(deliveries),
            createArgs(),
            config.toPresenterParams()
        )
    }

    /**
     * Both values are passed unchanged.
     */
    private fun createArgs(): ConfirmDeliveryIssuingPresenter.CustomArgs {
        return ConfirmDeliveryIssuingPresenter.CustomArgs(
            registryId,
            cacheResend,
        )
    }
}
