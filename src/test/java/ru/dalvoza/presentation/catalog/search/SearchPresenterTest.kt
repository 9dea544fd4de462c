/*
 * Checks that SearchPresenter opens a product's card both from openProduct and from
 * showProductActions, without touching search or favourites. Those collaborators are all built
 * from unused(). The screen is a proxy that records products passed to showProduct and returns
 * null for every other call. Trampoline schedulers keep all work on the test thread.
 */
package ru.dalvoza.presentation.catalog.search

import app.galnorex.unused
import android.app.Application
import app.catalog2.CatalogSearchUseCase
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.auth.RequestSettingsUseCase
import ru.dalvoza.domain.catalog.AddFavoriteProduct
import ru.dalvoza.domain.catalog.CheckIfProductsFavorite
import ru.dalvoza.domain.catalog.FavoritesCache
import ru.dalvoza.domain.catalog.Product
import ru.dalvoza.domain.catalog.RemoveFavoriteProduct
import ru.dalvoza.domain.catalog.SubscribeToFavoriteChanges

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchPresenterTest {

    /**
     * Products passed to the screen's showProduct, in call order. JUnit makes a new test-class
     * instance for each test, so the list starts empty in each one.
     */
    private val opened = mutableListOf<Product>()
    private val shoes = Product("7", "A-7", "A-7", "Кеды", "Кеды", null, 1990.0, 1990.0, null, emptyList(), emptyList(), null)

    /** A presenter over a screen that notes each product it opens; the favourites must not be touched (any call throws). */
    private fun presenter(): SearchPresenter {
        // A null return suits screen methods returning Unit; a method with a primitive return type
        // would fail if the presenter called it.
        val screen = Proxy.newProxyInstance(SearchScreen::class.java.classLoader, arrayOf(SearchScreen::class.java)) { _, method, args ->
            if (method.name == "showProduct") opened.add(args[0] as Product)
            null
        } as SearchScreen
        val schedulers = object : SchedulerProvider {
            override val ioScheduler: Scheduler = Schedulers.trampoline()
            override val mainScheduler: Scheduler = Schedulers.trampoline()
        }
        return SearchPresenter(
            schedulers,
            CatalogSearchUseCase(unused()),
            SubscribeToFavoriteChanges(unused()),
            CheckIfProductsFavorite(unused(), unused(), FavoritesCache(unused(), unused(), unused())),
            AddFavoriteProduct(unused(), unused()),
            RemoveFavoriteProduct(unused(), unused()),
            RequestSettingsUseCase(unused(), unused()),
            unused(),
        ).also { it.view = screen }
    }

    @Test
    fun openingAProductShowsItsCard() {
        presenter().openProduct(shoes)

        assertEquals(listOf(shoes), opened)
    }

    @Test
    fun askingForAProductsActionsOpensItsCardAndLeavesTheFavourites() {
        presenter().showProductActions(shoes)

        // One entry means the card was opened exactly once for the product.
        assertEquals(listOf(shoes), opened)
    }
}
