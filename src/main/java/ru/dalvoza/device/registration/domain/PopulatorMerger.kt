/*
 * Runs the installation-id and push-token populators together and completes once both have
 * finished, whether they succeeded or failed.
 */
package ru.dalvoza.device.registration.domain

import io.reactivex.Completable
import io.reactivex.internal.operators.completable.CompletableMergeIterable
import java.util.concurrent.Callable
import ru.dalvoza.domain.NoParams
import ru.dalvoza.domain.UseCase

class PopulatorMerger(
    val source: PopulatePlatformCompletable
) : Callable<Completable> {

    /**
     * Each call builds fresh Completables from the use cases; the merge starts every one without
     * waiting for the previous one, so list order is not run order.
     */
    override fun call(): Completable {
        val populators = listOf<UseCase<NoParams>>(
            source.populatePlatformAppInstallationId,
            source.populatePlatformPushToken,
        )
        return CompletableMergeIterable(
            populators.map {
                // A failing populator is logged and treated as completed so the others still run
                it.execute(NoParams)
                    .onErrorComplete { error -> LogErrorAndContinue(error) }
            }
        )
    }

}
