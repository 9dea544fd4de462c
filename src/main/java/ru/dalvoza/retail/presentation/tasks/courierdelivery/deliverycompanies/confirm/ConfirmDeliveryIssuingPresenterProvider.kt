package ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.confirm

import app.core.CoreComponent
import app.di.AppComponent
import app.factory.ConfirmDeliveryIssuingPresenterFactory
import app.factory.DaggerRetailTasksComponent
import app.factory.RetailComponentHolder
import kotlinx.parcelize.Parcelize
import ru.dalvoza.presentation.delivery.ConfirmDeliveryPresenter
import ru.dalvoza.presentation.delivery.DeliveryParams.DeliveryPresentation.PresenterFactory
import ru.dalvoza.presentation.delivery.DeliveryParams.DeliverySettings
import ru.dalvoza.presentation.delivery.toPresenterArguments

@Parcelize
class ConfirmDeliveryIssuingPresenterProvider(
    private val registryId: String,
    private val cacheResend: Boolean,
    private val config: DeliverySettings,
) : PresenterFactory() {

    override fun createPresenter(): ConfirmDeliveryPresenter {
        // Creates the shared component on first use. ConfirmDeliveryFragmentInjector runs the same
        // check, so whichever runs first builds it.
        if (RetailComponentHolder.INSTANCE == null) {
            RetailComponentHolder.INSTANCE = DaggerRetailTasksComponent.builder()
                .appComponent(AppComponent.INSTANCE)
                .coreComponent(CoreComponent.INSTANCE)
                .build()
        }
        // The throw is reachable only if INSTANCE is set back to null after the check above.
        val component = (RetailComponentHolder.INSTANCE
            ?: throw UninitializedPropertyAccessException("INSTANCE")).getRetailComponent()
        // Throws ClassCastException if the bound factory is not a
        // ConfirmDeliveryIssuingPresenterFactory.
        val factory = component.confirmFactories.factory as ConfirmDeliveryIssuingPresenterFactory
        val args = createArgs()
        return factory.createConfirmDeliveryIssuingPresenter(args, config.toPresenterArguments())
    }

    private fun createArgs(): ConfirmDeliveryIssuingPresenter.CustomArgs {
        return ConfirmDeliveryIssuingPresenter.CustomArgs(
            registryId,
            cacheResend,
        )
    }
}
