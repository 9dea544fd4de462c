package confirmation

import app.layout.AppModule
import core.CoreModule
import injection.ConfirmDeliveryComponent
import injection.ConfirmDeliveryComponentHolder
import kotlinx.parcelize.Parcelize
import ru.dalvoza.presentation.base.PresenterBinder
import ru.dalvoza.presentation.delivery.ConfirmDeliveryFragment
import ru.dalvoza.presentation.delivery.DeliveryParams.DeliveryPresentation.ViewInjector

@Parcelize
internal class ConfirmDeliveryAction : ViewInjector() {

  override fun inject(confirmDeliveryFragment: ConfirmDeliveryFragment) {
    // Creates the shared component on first use.
    if (ConfirmDeliveryComponentHolder.INSTANCE == null) {
      ConfirmDeliveryComponentHolder.INSTANCE = ConfirmDeliveryComponent(AppModule(), CoreModule.INSTANCE)
    }
    if (ConfirmDeliveryComponentHolder.INSTANCE == null) {
      throw UninitializedPropertyAccessException("lateinit property INSTANCE has not been initialized")
    }
    // Runs on every inject; the presenter itself comes from the screen's presenter factory.
    PresenterBinder.bindDummy(confirmDeliveryFragment, AppModule())
  }
}
