/*
 * Chooses the initial AddressFactory the address chooser starts from, based on the
 * AddressChooseStrategy. get() reads the strategy and the value-full factory first; a strategy
 * whose address() is non-null always gets a value-full factory for that address, whatever its
 * subtype. Otherwise UserLocation uses the user-location factory, and either Region variant uses
 * the region factory.
 */
package app.addresschoose

import ru.dalvoza.data.network.UserRegionAddressFactory as RegionAddressFactory
import ru.dalvoza.domain.address.choose.AddressChooseStrategy
import ru.dalvoza.domain.address.choose.addressfactory.AddressFactory
import ru.dalvoza.domain.address.choose.addressfactory.UserLocationInitialAddressFactory
import ru.dalvoza.domain.address.choose.addressfactory.ValueFullInitialAddressFactory

internal class InitialAddressSelector(
  private val strategyProvider: dagger.internal.Provider<AddressChooseStrategy>,
  private val valueFullFactoryProvider: dagger.internal.Provider<ValueFullInitialAddressFactory.Factory>,
  private val userLocationFactoryProvider: dagger.internal.Provider<UserLocationInitialAddressFactory>,
  private val userRegionFactoryProvider: RegionAddressFactory,
) : dagger.internal.Factory<AddressFactory> {

  override fun get(): AddressFactory {
    val strategy = strategyProvider.get()
    val valueFullInitialAddressFactory = valueFullFactoryProvider.get()

    val address = strategy.address()

    return when {
      address != null -> {
        valueFullInitialAddressFactory.create(address)
      }
      strategy is AddressChooseStrategy.Located.UserLocation -> {
        userLocationFactoryProvider.get()
      }
      strategy is AddressChooseStrategy.Located.Region
        || strategy is AddressChooseStrategy.Region -> {
        userRegionFactoryProvider.get()
      }
      else -> {
        // Any other strategy without an address ends here; the component caches this factory, so
        // the exception surfaces on its first get().
        throw NoWhenBranchMatchedException()
      }
    }
  }
}
