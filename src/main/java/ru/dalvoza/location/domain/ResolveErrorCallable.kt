/*
 * When called, runs one of two unrelated computations. With kind 0 it turns a location error into
 * a Completable that either requests fine-location permission, tries to resolve the error, or
 * fails with the original error. With any other kind it builds confirmation parameters from the
 * presenter's delivery id and the code.
 */
package ru.dalvoza.location.domain

import android.Manifest
import app.delivery3.ConfirmDeliveryUseCase
import io.reactivex.Completable
import io.reactivex.internal.operators.completable.CompletableResumeNext
import java.util.concurrent.Callable
import ru.dalvoza.domain.device.permissions.error.PermissionNotGrantedException
import ru.dalvoza.platform.location.errors.ResolvableError
import ru.dalvoza.presentation.deliveries.pass.confirm.ConfirmDordaNoIssuingPresenter

/**
 * kind selects the branch. 0 expects a Throwable payload and a UiAwareLocationErrorResolver extra.
 * Any other value expects a ConfirmDordaNoIssuingPresenter and a String code. Mismatched
 * arguments fail with ClassCastException.
 */
internal class ResolveErrorCallable(private val kind: Int,
        private val payload: Any,
        private val extra: Any) : Callable<Any?> {

    override fun call(): Any {
        return when (kind) {
            0 -> {
                val err = payload as Throwable
                val self = extra as UiAwareLocationErrorResolver
                when {
                    err is PermissionNotGrantedException ->
                        self.permissionsDataSource.requestSinglePermission(Manifest.permission.ACCESS_FINE_LOCATION)
                    // If resolveError fails, the fallback re-emits that same failure, so the
                    // resolver's error reaches subscribers unchanged.
                    err is ResolvableError -> CompletableResumeNext(
                        self.errorResolverDataSource.resolveError(
                            err
                        )
                    ) { error -> Completable.error(error) }
                    else -> Completable.error(err)
                }
            }
            else -> {
                val presenter = payload as ConfirmDordaNoIssuingPresenter
                val code = extra as String
                // The delivery id is read at call time, so it reflects the presenter's delivery
                // when the callable runs.
                ConfirmDeliveryUseCase.ConfirmParams(presenter.delivery.id, code)
            }
        }
    }
}
