package app.gms.factories

import android.content.Context
import javax.inject.Provider
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.platform.gms.ids.GoogleDeviceIdentifiersSource

class DeviceIdentifiersSourceProvider(
    context: Provider<Context>,
    schedulers: Provider<SchedulerProvider>
): Provider<Any> {
    @JvmField
    val contextProvider: Provider<Context> = context

    @JvmField
    val schedulersProvider: Provider<SchedulerProvider> = schedulers

    /**
     * Both dependencies are resolved again and a new source is returned on every call.
     */
    override fun get(): Any {
        return GoogleDeviceIdentifiersSource(
            contextProvider.get(),
            schedulersProvider.get()
        )
    }
}
