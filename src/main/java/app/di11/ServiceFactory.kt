package app.di11

import android.content.Context
import dagger.internal.Preconditions
import dagger.internal.Factory
import core.HttpClient
import javax.inject.Provider
import retrofit2.Retrofit
import ru.dalvoza.data.network.NetworkClient
import ru.dalvoza.data.profile.ProfileApi
import ru.dalvoza.data.storage.KeyValueStorage
import ru.dalvoza.presentation.shipments.select_deliveries.SelectDeliveriesResourceManager
import ru.dalvoza.retail.presentation.tasks.collecting.pick.CollectPickResourceManager

class ServiceFactory(val delegate: Any, val caseIndex: Int) : Factory<Any> {
    /**
     * caseIndex picks the instance to build, and delegate must be a Provider of what that case
     * needs; a mismatch throws ClassCastException. Any case above 3 builds the
     * CollectPickResourceManager (app.di10.SPaySessionStateProvider builds the SberPay session state).
     */
    override fun get(): Any = when (caseIndex) {
        0 -> LastTimeStore((delegate as Provider<*>).get() as KeyValueStorage)

        1 -> NetworkClient(
            (delegate as Provider<*>).get() as HttpClient
        )

        2 -> {
            val retrofit = (delegate as Provider<*>).get() as Retrofit
            // Retrofit builds a new ProfileApi proxy on each get() call.
            val api = retrofit.create(ProfileApi::class.java)
            Preconditions.checkNotNullFromProvides(api)
            api
        }

        3 -> SelectDeliveriesResourceManager((delegate as Provider<*>).get() as Context)

        else -> CollectPickResourceManager((delegate as Provider<*>).get() as Context)
    }
}
