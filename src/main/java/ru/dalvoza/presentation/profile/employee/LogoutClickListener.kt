/*
 * Logs out on a throttled click. The customer session is logged out first with the cart check
 * strategy, then employeeLogout runs inside rxCompletable on the io dispatcher. The loader shows
 * on subscribe and hides when the chain ends either way. Success hides the content, a failure
 * shows the error, and the subscription is added to the presenter's disposables.
 */
package ru.dalvoza.presentation.profile.employee

import android.os.SystemClock
import android.view.View
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.rx2.rxCompletable
import ru.dalvoza.core.rx.RxDispatchers
import ru.dalvoza.domain.auth.CustomerLogout

class LogoutClickListener(val lastCall: Ref.LongRef, val profileView: ProfileAndroidView) : View.OnClickListener {

    override fun onClick(view: View) {
        val now = SystemClock.elapsedRealtime()
        // Ignores repeated clicks within 500 ms
        if (now > lastCall.element) {
            // lastCall holds the earliest time the next click is accepted: a click at 1000 ms sets
            // 1500, so only clicks after 1500 pass.
            lastCall.element = now + 500
            val presenter = profileView.presenter
            val profileScreen = presenter.view
            presenter.customerLogout.logout(CustomerLogout.ClearCartStrategy.CHECK)
                .andThen(rxCompletable(RxDispatchers.ioDispatcher) { presenter.employeeLogout() })
                .subscribeOn(presenter.schedulers.ioScheduler)
                .observeOn(presenter.schedulers.mainScheduler)
                .doOnSubscribe { presenter.view.showLoading() }
                .doFinally { presenter.view.hideLoading() }
                .subscribe(
                    Action { profileScreen.hideContent() },
                    Consumer { presenter.view.showError(it) }
                )
                .also { presenter.disposables.add(it) }
        }
    }
}
