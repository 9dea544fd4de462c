/*
 * Dagger factory that builds a new object on each get() from five wrapped providers, whose meaning
 * depends on id and on their position. For id 0 they must yield RxHolder, SchedulerProvider,
 * NetworkClient2, PromotionApi and KeyValueStorage, in that order. For any other id they must
 * yield Context, SchedulerProvider, PushHandler, CrashReporter and ApplicationInfo2. A provider
 * that yields another type makes its cast throw ClassCastException.
 */
package ru.dalvoza.data.promotion

import android.content.Context

import ru.dalvoza.core.rx.RxHolder
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.data.network.NetworkClient2
import ru.dalvoza.data.storage.KeyValueStorage
import ru.dalvoza.presentation.notification.deferred.PushQueueSender

import app.notification.PushHandler
import crash.CrashReporter
import appinfo.ApplicationInfo2

/**
 * Provider that builds either the promotion repository or the deferred push sender, selected by [id].
 */
class PromotionRepositoryProvider(
    firstProvider: dagger.internal.Provider<*>,
    secondProvider: dagger.internal.Provider<*>,
    thirdProvider: dagger.internal.Provider<*>,
    fourthProvider: dagger.internal.Provider<*>,
    fifthProvider: dagger.internal.Provider<*>,
    val id: Int,
) : dagger.internal.Factory<Any> {

    /**
     * Both branches call get() on all five providers once per call, so each build fetches its
     * dependencies again.
     */
    val firstProvider: javax.inject.Provider<*> = firstProvider
    val secondProvider: javax.inject.Provider<*> = secondProvider
    val thirdProvider: javax.inject.Provider<*> = thirdProvider
    val fourthProvider: javax.inject.Provider<*> = fourthProvider
    val fifthProvider: javax.inject.Provider<*> = fifthProvider

    override fun get(): Any = when (id) {
        0 -> {
            // Arguments are fetched in constructor order, so a provider that throws stops the
            // build before later providers are called.
            val rxHolder = firstProvider.get() as RxHolder
            val schedulerProvider = secondProvider.get() as SchedulerProvider
            val networkClient = thirdProvider.get() as NetworkClient2
            val promotionApi = fourthProvider.get() as PromotionApi
            val keyValueStorage = fifthProvider.get() as KeyValueStorage
            PromotionRepository(rxHolder, schedulerProvider, networkClient, promotionApi, keyValueStorage)
        }
        else -> {
            // Every id except 0, not only 1, lands here and builds a PushQueueSender.
            val context = firstProvider.get() as Context
            val schedulerProvider = secondProvider.get() as SchedulerProvider
            val pushHandler = thirdProvider.get() as PushHandler
            val crashReporter = fourthProvider.get() as CrashReporter
            val applicationInfo = fifthProvider.get() as ApplicationInfo2
            PushQueueSender(context, schedulerProvider, pushHandler, crashReporter, applicationInfo)
        }
    }
}
