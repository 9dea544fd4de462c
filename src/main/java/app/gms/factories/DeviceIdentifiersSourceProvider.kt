package app.gms.factories

import android.content.Context
import di.Provider
import di.Provider2
import inject.InstanceProvider
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.platform.gms.ids.GoogleDeviceIdentifiersSource

class DeviceIdentifiersSourceProvider(
    context: Provider2<Context>,
    schedulers: Provider2<SchedulerProvider>
): Provider<Any> {
    @JvmField
    val contextProvider: InstanceProvider<Context> = context

    @JvmField
    val schedulersProvider: InstanceProvider<SchedulerProvider> = schedulers

    /**
     * Context is requested before schedulers, in constructor argument order; both are resolved on
     * each call, never at construction.
     */
    override fun get(): Any {
        return GoogleDeviceIdentifiersSource(
            contextProvider.get(),
            schedulersProvider.get()
        )
    }
}
