package app.factory

import ru.dalvoza.retail.presentation.tasks.packaging.pack.PackDeliveryContract
import ru.dalvoza.retail.presentation.tasks.packaging.pack.PackDeliveryFragment
import ru.dalvoza.retail.presentation.tasks.packaging.pack.PackDeliveryPresenter

/** Builds the pack screen's presenter for the screen and the delivery that it packs. */
fun interface PackDeliveryPresenterFactory {
    fun createPresenter(factory: PackDeliveryFragment.DeliveryPresenterFactory, args: PackDeliveryContract.Presenter.Args): PackDeliveryPresenter
}
