/*
 * Dagger Factory that chooses what to build by id; owner must be a Provider of the type each
 * branch casts to.
 */
package app.di10

import android.content.Context
import app.common.AppDependency
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import retrofit2.Retrofit
import ru.dalvoza.data.importantdates.ImportantDatesLocalSource
import ru.dalvoza.phone.presentation.PhoneResourceProvider
import ru.dalvoza.retail.presentation.tasks.returns.details.ReturnDetailsResourceProvider

class ModuleProvider(
    private val owner: Any,
    private val id: Int,
) : Factory<Any?> {

    override fun get(): Any? =
        when (id) {
            // Id 0 expects the provided value to be a Map, so any other type throws
            // ClassCastException.
            0 -> ViewModelFactory((owner as Provider<*>).get() as Map<*, *>)
            1 -> {
                val api: ImportantDatesLocalSource =
                    ((owner as Provider<*>).get() as Retrofit).create(ImportantDatesLocalSource::class.java)
                // Fails with NullPointerException if Retrofit returns null, as Dagger requires of
                // provides results.
                Preconditions.checkNotNullFromProvides(api)
                api
            }
            // Ids 2 and 3 both read a Context; any other id ignores owner and returns a new
            // AppDependency.
            2 -> PhoneResourceProvider((owner as Provider<*>).get() as Context)
            3 -> ReturnDetailsResourceProvider((owner as Provider<*>).get() as Context)
            else -> AppDependency()
        }
}
