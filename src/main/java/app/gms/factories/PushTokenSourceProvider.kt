package app.gms.factories

import javax.inject.Provider
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.platform.gms.push.FirebasePushTokenSource

/**
 * The provider for the Firebase push-messages platform
 */
class PushTokenSourceProvider(
    schedulers: Provider<SchedulerProvider>
): Provider<Any> {
    @JvmField
    val schedulersProvider: Provider<SchedulerProvider> = schedulers

    /**
     * Each call yields a new token source and reads the scheduler provider again.
     */
    override fun get(): Any {
        return FirebasePushTokenSource(
            schedulersProvider.get()
        )
    }
}
