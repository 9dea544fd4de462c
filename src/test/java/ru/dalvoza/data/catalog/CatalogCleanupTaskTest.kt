/*
 * Checks that CatalogCleanupTask, run against a CatalogRepository that holds a
 * CatalogChangeSource, empties the favourite product ids before the source's observable emits.
 */
package ru.dalvoza.data.catalog

import app.galnorex.unused
import android.app.Application
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.dalvoza.core.rx.RxHolder
import ru.dalvoza.data.network.NetworkClient2
import ru.dalvoza.domain.auth.AuthStateObservable

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CatalogCleanupTaskTest {

    @Test
    fun theCleanupForgetsTheCachedFavouritesBeforeTellingItsSubscribers() {
        val favorites = CatalogChangeSource()
        val repository = CatalogRepository(
            RxHolder,
            unused(),
            NetworkClient2(),
            unused(),
            RuntimeEnvironment.getApplication().getSharedPreferences("catalog", Context.MODE_PRIVATE),
            AuthStateObservable(unused()),
            favorites,
        )
        favorites.productIds.addAll(listOf("shoes", "hat"))
        // Each emission is mapped to the ids at that moment. A single empty set therefore shows
        // the ids were cleared before the signal.
        val seen = favorites.observable.map { favorites.productIds.toSet() }.test()

        // run() is called directly, on the test thread.
        CatalogCleanupTask(repository, 0).run()

        assertEquals(emptySet<String>(), favorites.productIds.toSet())
        seen.assertValue(emptySet())
    }
}
