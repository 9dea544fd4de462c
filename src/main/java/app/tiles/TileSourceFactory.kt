package app.tiles

import javax.inject.Provider
import ru.dalvoza.domain.address.choose.search.DefaultSuggestionRetrievementStrategy
import ru.dalvoza.geocoder.domain.AddressSearch
import tiles.TileSource

/** Provides the address search's suggestion source: the address search, as suggestions. */
class TileSourceFactory(private val addressSearch: Provider<AddressSearch>) : dagger.internal.Factory<TileSource> {
    override fun get(): TileSource = DefaultSuggestionRetrievementStrategy(addressSearch.get())
}
