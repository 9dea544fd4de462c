package addressdata

import dagger.internal.Factory

/** The shops graph's address mapper (ShopsFeatureDependencies holds it); nothing reads a member of it yet. */
class AddressMapper

/** Gives the shops graph's one [AddressMapper]. */
object AddressMapper_Factory : Factory<AddressMapper> {
    private val mapper = AddressMapper()

    override fun get(): AddressMapper = mapper
}
