package ru.dalvoza.data.catalog

import android.app.Application
import android.content.Context
import java.lang.reflect.Proxy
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

    /** A collaborator the cleanup never calls. */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            throw UnsupportedOperationException(method.name)
        } as T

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
        val seen = favorites.observable.map { favorites.productIds.toSet() }.test()

        CatalogCleanupTask(repository, 0).run()

        assertEquals(emptySet<String>(), favorites.productIds.toSet())
        seen.assertValue(emptySet())
    }
}
