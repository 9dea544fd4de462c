package ru.dalvoza.domain.catalog

import io.reactivex.Observable
import ru.dalvoza.domain.NoParams
import usecase.UseCase

/** Every later change of a product's favourite flag. */
class SubscribeToFavoriteChanges(
    private val catalogDataSource: CatalogDataSource,
) : UseCase<NoParams, Observable<FavoriteChange>>(0) {

    override fun execute(params: NoParams): Observable<FavoriteChange> = catalogDataSource.observeFavoriteChanges()
}
