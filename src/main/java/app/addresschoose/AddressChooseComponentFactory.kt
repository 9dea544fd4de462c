/*
 * Builds an AddressChooseComponent from Args: buildUsing ignores the key and wires the app-wide
 * and addresses component singletons together with the strategy carried in Args.
 */
package app.addresschoose

import app.addresses.AddressesComponent
import app.di.AppComponent
import navigation.args.ComponentArgsRegistry
import ru.dalvoza.domain.address.choose.AddressChooseStrategy

internal object AddressChooseComponentFactory :
  ComponentArgsRegistry<AddressChooseComponent, AddressChooseComponentFactory.Args>() {

  override fun buildUsing(args: Args, key: String): AddressChooseComponent {
    return AddressChooseComponentImpl(
      appComponent = AppComponent.Holder.INSTANCE,
      addressesComponent = AddressesComponent.Holder.INSTANCE,
      strategy = args.strategy
    )
  }

  data class Args(val strategy: AddressChooseStrategy)
}
