package ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.confirm

import app.layout.AppModule
import kotlinx.parcelize.Parcelize
import ru.dalvoza.presentation.base.PresenterBinder
import ru.dalvoza.presentation.delivery.ConfirmDeliveryFragment
import ru.dalvoza.presentation.delivery.DeliveryParams.DeliveryPresentation.ViewInjector

@Parcelize
internal class ConfirmDeliveryFragmentInjector : ViewInjector() {

    override fun inject(confirmDeliveryFragment: ConfirmDeliveryFragment) {
        // The presenter comes from ConfirmDeliveryIssuingPresenterProvider, which takes its
        // dependencies from the app graph; the fragment itself needs nothing injected.
        PresenterBinder.bindDummy(confirmDeliveryFragment, AppModule())
    }
}
