/*
 * Presenter for a scanner screen where an assistant's username is typed in. initialize hides the
 * camera and fills in the help texts. onCodeEntered looks the username up, shows a loading state
 * during the request and sends a found profile back as the result. A not-found error becomes an
 * on-screen result, and any other error becomes a message.
 */
package ru.dalvoza.order.payment.referral

import io.reactivex.rxkotlin.subscribeBy
import ru.dalvoza.R
import ru.dalvoza.code_scanner.CodeType
import ru.dalvoza.code_scanner.presentation.code.CachedCodeResult
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.NotFoundException
import ru.dalvoza.domain.order.assist.AssistantProfile
import ru.dalvoza.domain.order.assist.GetAssistantCodeByUsername
import rx.plusAssign
import scanner.BasePresenter2 as BasePresenter
import message.DeliveryMessage.ResourceMessage

class ShortEmployeeScannerPresenter(
    private val getShortEmployeeByUsername: GetAssistantCodeByUsername,
    private val schedulers: SchedulerProvider
) : BasePresenter<Any>() {

    override fun initialize() {
        // The camera is hidden, so codes arrive through onCodeEntered only.
        viewState.setCameraVisible(false)
        viewState.showHistory(ResourceMessage(R.string.empty_code_history))
        viewState.showCodeInfo(ResourceMessage(R.string.empty_assist_code_message))
        viewState.showCodeDetails(ResourceMessage(R.string.phone_details))
        viewState.showCodeOfType(ResourceMessage(R.string.assist_code_example), CodeType.ANYTHING)
    }

    override fun onCodeEntered(result: CachedCodeResult) {
        // The entered code is used unchanged as the username to look up.
        GetAssistantCodeByUsername.UsernameParams(username = result.code)
            .let { getShortEmployeeByUsername.execute(it) }
            .observeOn(schedulers.mainScheduler)
            .doOnSubscribe {
                // Loading turns on when the request is subscribed, and doAfterTerminate turns it
                // off after either success or error.
                viewState.setLoading(true)
                viewState.setHintVisible(false)
            }
            .doAfterTerminate { viewState.setLoading(false) }
            .subscribeBy(
                onError = {
                    if (it is NotFoundException) {
                        // A missing assistant is shown as a result rather than as an error
                        // message.
                        viewState.showResult(ResourceMessage(R.string.assist_code_not_found))
                    } else {
                        // If the error has no message, an empty string is shown.
                        viewState.showMessage(it.message.orEmpty())
                    }
                },
                onSuccess = {
                    viewState.returnResult(AssistantProfile(it.employeeId, it.username, it.username), true)
                }
            )
            .let { disposables += it }
    }

    /**
     * This presenter supplies no presentation.
     */
    override fun createPresentation() = null
}
