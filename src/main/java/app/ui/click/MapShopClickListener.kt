/*
 * Dispatches a click by mode to one of four targets: a store-activation handler, a panel close, a
 * zoom-in event for the address map presenter, or a one-step zoom on the shops map camera.
 */
package app.ui.click

import android.view.View
import closable.ClosablePanel
import ru.dalvoza.presentation.choose.map.AddressChooseMapFragment
import ru.dalvoza.presentation.choose.map.data.AddressMapEvent
import ru.dalvoza.shops.ShopsFragment

class MapShopClickListener(val target: Any, val mode: Int) : View.OnClickListener {
  override fun onClick(view: View): Unit {
    when (mode) {
      0 -> StoreActivationModeFragment.handleClick(target as StoreActivationModeFragment, view)
      1 -> (target as ClosablePanel).onCloseClicked()
      // Zoom reaches the map through the presenter's event stream rather than the map itself.
      2 -> (target as AddressChooseMapFragment).presenter().interactor.events.accept(AddressMapEvent.ZoomIn)
      else -> (target as ShopsFragment).mapHolder().camera.zoomBy(1.0f)
    }
  }
}
