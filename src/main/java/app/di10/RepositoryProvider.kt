/*
 * Dagger Factory picking its product by id, with owner a Provider of the one dependency that
 * branch casts to; any id other than 0 to 2 returns a new IncomeStore without touching owner.
 */
package app.di10

import android.content.Context
import app.api.ServerApi
import app.payment2.IncomeStore
import app.payment2.SPayDataContract
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import retrofit2.Retrofit
import ru.dalvoza.retail.presentation.tasks.packaging.pack.PackResourceProvider

internal class RepositoryProvider(
    private val owner: Any,
    private val id: Int,
) : Factory<Any?> {

    override fun get(): Any? =
        when (id) {
            0 -> DynatraceActionReporter((owner as Provider<*>).get() as SPayDataContract)
            1 -> {
                val api: ServerApi = ((owner as Provider<*>).get() as Retrofit).create(ServerApi::class.java)
                // Throws NullPointerException if Retrofit returns null, since Dagger forbids null
                // provides results.
                Preconditions.checkNotNullFromProvides(api)
                api
            }
            2 -> PackResourceProvider((owner as Provider<*>).get() as Context)
            else -> IncomeStore()
        }
}
