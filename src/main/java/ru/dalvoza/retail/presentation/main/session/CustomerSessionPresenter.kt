/*
 * Passes the view's logout action to the interactor and maps each session state to a view call:
 * Ready opens the target screen, Loading shows progress and Error shows the failure.
 */
package ru.dalvoza.retail.presentation.main.session

import io.reactivex.rxkotlin.plusAssign
import ru.dalvoza.presentation.base.BasePresenter2

class CustomerSessionPresenter(
    private val customerSessionInteractor: CustomerSessionInteractor
) : BasePresenter2<CustomerSessionView>(), CustomerSessionActions {

    override fun logout() {
        customerSessionInteractor.logout()
    }

    override fun start() {
        // Logout starts before the subscription is made. The BehaviorSubject replays the Loading
        // it has already emitted, so the view still shows progress first.
        logout()
        disposables += customerSessionInteractor.getCustomerSessionState()
            .subscribe(this::handleState)
    }

    private fun handleState(state: CustomerSessionState) {
        when (state) {
            is CustomerSessionState.Ready -> {
                view.openScreen()
            }
            is CustomerSessionState.Loading -> {
                view.showLoading()
            }
            is CustomerSessionState.Error -> {
                view.showError(state.throwable)
            }
        }
    }

}
