/*
 * When attached to a router, immediately dispatches one BackToTagCommand; the coordinator keeps no
 * state.
 */
package confirmation

import app.navigation.BackToTagCommand
import app.navigation.RootCommand
import kotlinx.parcelize.Parcelize
import ru.dalvoza.presentation.delivery.DeliveryParams.DeliveryPresentation.DeliveryCoordinator

@Parcelize
internal class RouterAction : DeliveryCoordinator() {
  override fun attach(router: RootCommand) {
    router.dispatch(BackToTagCommand())
  }
}
