/*
 * Dagger factory that builds a fresh ReverseGeocode on each get call, taking the data source from
 * its provider then.
 */
package ru.dalvoza.geocoder.domain

import dagger.internal.Factory
import javax.inject.Provider
import ru.dalvoza.domain.common.CommonDataSource

public class ReverseGeocodeFactory(private val commonDataSource: Provider<CommonDataSource>) :
    Factory<ReverseGeocode> {
    public override fun `get`(): ReverseGeocode {
        return ReverseGeocode(this.commonDataSource.get())
    }
}
