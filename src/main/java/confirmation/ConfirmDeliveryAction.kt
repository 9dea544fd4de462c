package confirmation

import app.layout.AppModule
import core.CoreModule
import injection.ConfirmDeliveryComponent
import injection.ConfirmDeliveryComponentHolder
import kotlinx.parcelize.Parcelize
import presenters.ConfirmDeliveryPresenterFactory
import ru.dalvoza.presentation.base.PresenterBinder
import ru.dalvoza.presentation.delivery.ConfirmDeliveryFragment
import ru.dalvoza.presentation.delivery.DeliveryParams.DeliveryPresentation.ViewInjector

@Parcelize
internal class ConfirmDeliveryAction : ViewInjector() {

  override fun inject(confirmDeliveryFragment: ConfirmDeliveryFragment) {
    // Creates the shared component on first use.
    if (ConfirmDeliveryComponentHolder.INSTANCE == null) {
      ConfirmDeliveryComponentHolder.INSTANCE = ConfirmDeliveryComponent(AppModule.INSTANCE, CoreModule.INSTANCE)
    }
    if (ConfirmDeliveryComponentHolder.INSTANCE == null) {
      throw UninitializedPropertyAccessException("lateinit property INSTANCE has not been initialized")
    }
    // Binding still runs on every inject, each time with a new presenter factory.
    PresenterBinder.bind(confirmDeliveryFragment, ConfirmDeliveryPresenterFactory())
  }
}
