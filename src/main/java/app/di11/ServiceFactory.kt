package app.di11

import android.content.Context
import dagger.internal.Preconditions as s0_2
import app.di10.SessionState
import di.InstanceFactory
import core.HttpClient
import inject.Provider
import app.layout.AppModule
import retrofit2.Retrofit
import ru.dalvoza.data.network.NetworkClient
import ru.dalvoza.data.profile.ProfileApi
import ru.dalvoza.data.storage.KeyValueStorage
import ru.dalvoza.presentation.shipments.select_deliveries.SelectDeliveriesResourceManager
import ru.dalvoza.retail.presentation.tasks.collecting.pick.CollectPickResourceManager

class ServiceFactory(val delegate: Any, val caseIndex: Int) : InstanceFactory<Any> {
    /**
     * caseIndex picks the instance to build, and delegate must fit that case: a Provider for 0 to
     * 4, an AppModule otherwise. A mismatch throws ClassCastException.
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
            s0_2.checkNotNullFromProvides(api)
            api
        }

        3 -> SelectDeliveriesResourceManager((delegate as Provider<*>).get() as Context)

        4 -> CollectPickResourceManager((delegate as Provider<*>).get() as Context)

        else -> {
            (delegate as AppModule)
            SessionState()
        }
    }
}
