package ru.dalvoza.domain.permissions

import io.reactivex.internal.operators.flowable.FlowableJust
import io.reactivex.internal.operators.mixed.CompletableAndThenPublisher
import ru.dalvoza.location.errors.CompositeErrorResolver
import ru.dalvoza.location.errors.ErrorPassingResolver

internal class ResolvePermissionOnUiMapper(
    private val params: ResolvePermissionOnUiUseCase.Params,
    private val useCase: ResolvePermissionOnUiUseCase
) : (io.reactivex.Flowable<Throwable>) -> io.reactivex.Flowable<Unit> {

    /**
     * Resolvers are built once per invoke, not per error, so every error shares them. Without
     * deniedMessage that slot falls back to ErrorPassingResolver.
     */
    override fun invoke(throwables: io.reactivex.Flowable<Throwable>): io.reactivex.Flowable<Unit> {
        // Creating resolvers per strategy
        val deniedResolver = params.deniedMessage?.let { message ->
            useCase.permissionDeniedAlertResolverFactory.create(params.permission, message)
        } ?: ErrorPassingResolver
        // Only SettingsOpeningState gets a settings resolver; any other strategy uses
        // ErrorPassingResolver.
        val neverAskResolver = when (val strategy = params.strategy) {
            is PermissionState.SettingsOpeningState ->
                useCase.neverAskResolverFactory.create(params.permission, strategy.message)
            else -> ErrorPassingResolver
        }

        val resolver = CompositeErrorResolver(
            useCase.uiAwarePermissionErrorResolver,
            deniedResolver,
            neverAskResolver
        )

        // Same shape as RequestBluetoothPermissionsMapper: resolve, then emit Unit once the
        // completable finishes.
        return throwables.flatMap { throwable: Throwable ->
            val completable = resolver.resolve(throwable)
            val item = Unit
            io.reactivex.internal.functions.ObjectHelper.requireNonNull(item, "item is null")
            CompletableAndThenPublisher<Unit>(completable, FlowableJust(item))
        }
    }
}
