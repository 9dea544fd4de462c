/*
 * Builds the search screen's presenter by hand from the app graph and CoreComponent, and assigns
 * it straight into the fragment on each inject call. The single component object is created with
 * the holder and returned by get(). It reads the app graph only inside inject, so the app graph
 * must exist before the first injection, not before get().
 */
package component

import app.catalog2.CatalogSearchUseCase
import app.di.ComponentHolder
import core.CoreComponent
import ru.dalvoza.domain.auth.RequestSettingsUseCase
import ru.dalvoza.domain.catalog.AddFavoriteProduct
import ru.dalvoza.domain.catalog.CheckIfProductsFavorite
import ru.dalvoza.domain.catalog.FavoritesCache
import ru.dalvoza.domain.catalog.RemoveFavoriteProduct
import ru.dalvoza.domain.catalog.SubscribeToFavoriteChanges
import ru.dalvoza.presentation.catalog.search.SearchFragment
import ru.dalvoza.presentation.catalog.search.SearchPresenter

/**
 * The catalog screens' component: gives the search screen its presenter, built over the app
 * graph's catalog, auth and profile sources.
 */
object CatalogComponentHolder {

    interface CatalogComponent {
        fun inject(fragment: SearchFragment)
    }

    /**
     * Created once with the holder, but each inject call reads the app graph again, so a later
     * ComponentHolder.instance is picked up by the next injection.
     */
    private val component = object : CatalogComponent {
        override fun inject(fragment: SearchFragment) {
            // Throws IllegalStateException with this message while ComponentHolder.instance is
            // null, before anything is assigned to the fragment.
            val app = checkNotNull(ComponentHolder.instance) { "The app graph is not built yet" }
            val core = CoreComponent.INSTANCE
            // Read once per injection, so the favourites check, its cache and the add and remove
            // use cases all share one catalog source and one auth source.
            val catalog = app.getCatalogRepository()
            val auth = app.getAuthRepository2()
            fragment.presenter = SearchPresenter(
                core.schedulers(),
                CatalogSearchUseCase(catalog),
                SubscribeToFavoriteChanges(catalog),
                CheckIfProductsFavorite(catalog, auth, FavoritesCache(auth, app.getProfileRepository(), catalog)),
                AddFavoriteProduct(auth, catalog),
                RemoveFavoriteProduct(auth, catalog),
                RequestSettingsUseCase(auth, core.applicationInfo),
                app.getAnalytics(),
            )
        }
    }

    fun get(): CatalogComponent = component
}
