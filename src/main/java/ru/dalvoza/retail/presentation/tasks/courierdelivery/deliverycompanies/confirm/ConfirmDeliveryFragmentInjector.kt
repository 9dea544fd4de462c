package ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.confirm

import app.core.CoreComponent
import app.di.AppComponent
import app.factory.DaggerRetailTasksComponent
import app.factory.RetailComponentHolder
import app.layout.AppModule
import kotlinx.parcelize.Parcelize
import ru.dalvoza.presentation.base.PresenterBinder
import ru.dalvoza.presentation.delivery.ConfirmDeliveryFragment
import ru.dalvoza.presentation.delivery.DeliveryParams.DeliveryPresentation.ViewInjector

@Parcelize
internal class ConfirmDeliveryFragmentInjector : ViewInjector() {

    override fun inject(confirmDeliveryFragment: ConfirmDeliveryFragment) {
        // Creates the shared component if ConfirmDeliveryIssuingPresenterProvider has not already
        // done so.
        if (RetailComponentHolder.INSTANCE == null) {
            RetailComponentHolder.INSTANCE = DaggerRetailTasksComponent.builder()
                .appComponent(AppComponent.INSTANCE)
                .coreComponent(CoreComponent.INSTANCE)
                .build()
        }
        // This only checks that the component exists, and nothing from it is used here.
        RetailComponentHolder.INSTANCE ?: throw UninitializedPropertyAccessException("INSTANCE")
        PresenterBinder.bindDummy(confirmDeliveryFragment, AppModule())
    }
}
