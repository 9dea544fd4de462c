package app.addresschoose

import ru.dalvoza.domain.address.choose.AddressHolder
import ru.dalvoza.presentation.choose.AddressChoosePresenter
import ru.dalvoza.presentation.choose.map.AddressChooseMapPresenter
import ru.dalvoza.presentation.choose.map.MapOptionsProvider
import ru.dalvoza.presentation.choose.search.AddressChooseSearchPresenter

/**
 * Accessors for the address-choose flow; whether calls return shared instances depends on the
 * implementation.
 */
interface AddressChooseComponent {

  fun addressChoosePresenter(): AddressChoosePresenter

  fun mapOptionsProvider(): MapOptionsProvider

  fun addressChooseMapPresenter(): AddressChooseMapPresenter

  fun addressChooseSearchPresenter(): AddressChooseSearchPresenter

  /** The address chosen so far (the chooser returns it once the search has chosen). */
  fun addressHolder(): AddressHolder
}
