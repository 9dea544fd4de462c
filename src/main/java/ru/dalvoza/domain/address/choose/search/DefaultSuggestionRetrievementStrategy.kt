/*
 * Supplies address suggestions as a TileSource: the query becomes AddressSearch params, the search
 * runs through DispatchCallable, and each returned result is wrapped in a SuggestionItem.
 */
package ru.dalvoza.domain.address.choose.search

import io.reactivex.Single

import app.search.SuggestionItem

import tiles.TileSource
import geometry.BoundingBox

import ru.dalvoza.geocoder.domain.AddressSearch
import ru.dalvoza.geocoder.domain.DispatchCallable

class DefaultSuggestionRetrievementStrategy(
    private val getSuggestions: AddressSearch,
) : TileSource {

    /**
     * Because Single.defer calls its supplier for each subscriber, every subscription starts its
     * own search.
     */
    override fun loadTiles(query: String, bounds: BoundingBox): Single<List<SuggestionItem>> {
        val params = AddressSearch.Params(query)
        // Deferred so the search runs on subscription
        return Single.defer(DispatchCallable(0, params, getSuggestions))
            .map { suggestions ->
                suggestions.map { searchSource -> SuggestionItem(searchSource) }
            }
    }

}
