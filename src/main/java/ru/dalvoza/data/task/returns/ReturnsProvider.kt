/*
 * A Dagger Factory whose output depends on which constructor built it. One constructor yields a
 * ReturnsRepository from API, network-client and scheduler providers. The other yields a
 * NotificationCreator from context and image-loader providers. The kind field is fixed at
 * construction and picks the branch in get(). Each get() call pulls fresh values from the stored
 * providers and casts them, so a provider of the wrong type fails with a ClassCastException only
 * when get() runs.
 */
package ru.dalvoza.data.task.returns

import android.content.Context
import employeecomponent.EmployeeComponentImpl as AppComponent
import dagger.internal.Factory
import javax.inject.Provider
import app.notification.ImageLoadReporter
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.data.network.NetworkClient2
import ru.dalvoza.presentation.notification.NotificationCreator

class ReturnsProvider : Factory<Any> {

    // 0 builds the returns repository, 1 the notification creator
    private val kind: Int
    private val firstProvider: Provider<*>
    private val secondProvider: Provider<*>
    /**
     * Typed Any because it holds a Provider for kind 0 but a PushComponent for kind 1.
     * Only kind 0 casts it to Provider.
     */
    private val thirdProvider: Any

    constructor(
        apiProvider: AppComponent.ReturnsApiProvider,
        networkClientProvider: Provider<*>,
        schedulerProvider: Provider<*>
    ) {
        kind = 0
        firstProvider = apiProvider
        secondProvider = networkClientProvider
        thirdProvider = schedulerProvider
    }

    /**
     * The slots do not follow argument order: the context provider goes to firstProvider and the
     * image-loader provider to secondProvider, matching the casts in get().
     */
    constructor(
        module: Any,
        contextProvider: Provider<*>,
        pushImageLoaderProvider: Provider<*>
    ) {
        kind = 1
        thirdProvider = module
        firstProvider = contextProvider
        secondProvider = pushImageLoaderProvider
    }

    override fun get(): Any {
        // Only the constructors set kind, to 0 or 1, and any value other than 0 takes the
        // notification branch.
        return when (kind) {
            0 -> ReturnsRepository(
                returnsApi = firstProvider.get() as ReturnsApi,
                network = secondProvider.get() as NetworkClient2,
                schedulers = (thirdProvider as Provider<*>).get() as SchedulerProvider
            )
            else -> NotificationCreator(
                context = firstProvider.get() as Context,
                imageLoader = secondProvider.get() as ImageLoadReporter
            )
        }
    }
}
