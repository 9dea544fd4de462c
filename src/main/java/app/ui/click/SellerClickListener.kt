/*
 * Routes a click by mode to one of six actions on different screens, casting target to the type
 * each mode expects. Mode 2 and the final branch are the zoom-out counterparts of
 * MapShopClickListener's zoom-in modes, and mode 0 shares its store-activation handler.
 */
package app.ui.click

import android.view.View
import app.navigation.BackCommand
import ru.dalvoza.design.CodeInputView
import ru.dalvoza.presentation.base.extension.showKeyboard
import ru.dalvoza.presentation.choose.map.AddressChooseMapFragment
import ru.dalvoza.presentation.choose.map.data.AddressMapEvent
import ru.dalvoza.presentation.product.seller.SellerListFragment
import ru.dalvoza.presentation.shipments.upload_registry.UploadShipmentRegistryFragment
import ru.dalvoza.shops.ShopsFragment

class SellerClickListener(val target: Any, val mode: Int) : View.OnClickListener {
  override fun onClick(view: View): Unit {
    when (mode) {
      // The clicked view is passed to the handler along with the fragment.
      0 -> StoreActivationModeFragment.handleClick(target as StoreActivationModeFragment, view)
      1 -> (target as CodeInputView).etCode.showKeyboard()
      2 -> (target as AddressChooseMapFragment).presenter().interactor.events.accept(AddressMapEvent.ZoomOut)
      3 -> (target as SellerListFragment).navigator().navigate(BackCommand)
      // The file picker is opened through the presenter's view state, not by the fragment
      // directly.
      4 -> (target as UploadShipmentRegistryFragment).presenter().viewState.openFilePicker()
      else -> (target as ShopsFragment).mapHolder().camera.zoomBy(-1.0f)
    }
  }
}
