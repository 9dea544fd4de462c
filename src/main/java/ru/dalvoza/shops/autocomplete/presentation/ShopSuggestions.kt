package ru.dalvoza.shops.autocomplete.presentation

import ru.dalvoza.domain.Result2
import ru.dalvoza.domain.shop.ShopSearchResult
import ru.dalvoza.domain.shop.ShopSuggestion
import ru.dalvoza.domain.shop.ShopsDataSource

/** The shops suggested for [query], as the Result that [AutocompleteStoreFactory] folds. */
internal suspend fun ShopsDataSource.getSuggestions(query: String): Result<List<ShopSuggestion>> =
    when (val result = searchShopSuggestions(query)) {
        is Result2.Success -> Result.success(result.data)
        is Result2.Error -> Result.failure(result.throwable)
    }

/** The chosen suggestion's shop (the data source suggests shops by id) as a search result; throws when it can't be loaded. */
internal suspend fun ShopSuggestion.getShopSearchResult(shopsDataSource: ShopsDataSource): ShopSearchResult =
    when (val result = shopsDataSource.fetchShopById(id)) {
        is Result2.Success -> result.data.let { ShopSearchResult(it.name, it.address, it.location) }
        is Result2.Error -> throw result.throwable
    }
