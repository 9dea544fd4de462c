/*
 * Packs several unrelated RxJava Action bodies into one class. run picks a body by the integer
 * action code, casts target to the type that body needs, and then changes that object's fields or
 * view.
 */
package ru.dalvoza.data.registration

import analytics2.SetAnalyticsEnabledEvent
import io.reactivex.functions.Action
import ru.dalvoza.device.registration.domain.DeviceRegistrationTracker
import ru.dalvoza.location.domain.ResolveLocationIssuesOnUi
import ru.dalvoza.retail.presentation.tasks.packaging.pack.PackDeliveryPresenter
import ru.dalvoza.retail.presentation.tasks.shippings.acquire.registryphoto.PrintRegistryState
import ru.dalvoza.retail.presentation.tasks.shippings.acquire.registryphoto.TakeShippingRegistryPhotoStore
import ru.dalvoza.shops.ShopsPresenter

internal class ActionRunnable(
    val target: Any?,
    val action: Int,
) : Action {
    override fun run() {
        // A target of the wrong type for its code fails with ClassCastException, and every code
        // other than 0 to 4, such as 7, runs the ShopsPresenter branch.
        when (action) {
            0 -> {
                val repository = target as DeviceRegistrationRepository
                repository.deviceRegistrationStorage.isUserRegistrationBind = false
            }
            1 -> {
                val tracker = target as DeviceRegistrationTracker
                tracker.analyticsTracker.track(SetAnalyticsEnabledEvent())
            }
            2 -> {
                val resolver = target as ResolveLocationIssuesOnUi
                resolver.view.showIssues()
                // The issues view is shown and then hidden at once, in that order.
                resolver.view.hideIssues()
            }
            3 -> {
                val presenter = target as PackDeliveryPresenter
                // Both disposables are disposed before the loading indicator is cleared and the
                // state is reset.
                presenter.packDisposable.dispose()
                presenter.scanDisposable.dispose()
                presenter.view.setLoading(false)
                presenter.resetState()
            }
            4 -> {
                val store = target as TakeShippingRegistryPhotoStore
                store.eventSubject.onNext(PrintRegistryState.PrintRegistryDone)
            }
            else -> {
                val presenter = target as ShopsPresenter
                presenter.loading = false
            }
        }
    }
}
