/*
 * Routes a click by action. Action 0 sends a confirm event to a card selection fragment's
 * presenter, and any other value pushes a button click into the map fragment's view model feature.
 */
package app.di10

import android.view.View
import androidx.fragment.app.Fragment
import app.core.CardSelectionEvent
import app.core.CardSelectionFragment
import app.core.CardSelectionPresenter
import ru.dalvoza.presentation.choose.map.AddressChooseMapFragment
import ru.dalvoza.presentation.choose.map.data.MapEvent

class FragmentClickListener(val fragment: Fragment, val action: Int) : View.OnClickListener {
   override fun onClick(view: View) {
      when (action) {
         0 -> {
            val presenter = (fragment as CardSelectionFragment).getPresenter() as CardSelectionPresenter
            presenter.onEvent(CardSelectionEvent.Confirm)
            // The return keeps action 0 from reaching the map-fragment cast below, which throws
            // for a card selection fragment.
            return
         }
      }
      (fragment as AddressChooseMapFragment)
         .getViewModel().feature.events
         .accept(MapEvent.ButtonClick)
   }
}
