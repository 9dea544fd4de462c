/*
 * ViewModel for the order screen that combines order data with a share URL read from the stored
 * session and exposes the result as a StateFlow. Construction requires the session state to be
 * IncomeEvent.OrderScreenData and throws otherwise. Screen events are reported to the analytics
 * reporter and may also trigger back navigation through the reducer or a one-shot share message.
 * The same share URL backs the StringPredicate test, so sharing and matching both depend on it
 * being set.
 */
package app.payment2

import androidx.lifecycle.viewModelScope
import app.di10.DynatraceActionReporter
import app.di10.OneShot
import app.di10.SPaySdkReducer
import app.di10.SessionStore
import app.di10.StringPredicate
import app.di10.UiText
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import spay.sdk.R

internal class OrderScreenViewModel(
    sPayDataContract: SPayDataContract,
    private val sPaySdkReducer: SPaySdkReducer,
    private val sPayStorage: SessionStore,
    dynatraceUtil: DynatraceActionReporter
) : BaseScreenViewModel(dynatraceUtil, sPayDataContract, sPaySdkReducer), StringPredicate {
    private val orderScreenDataFlow = sPayDataContract.orderDataFlow()
    /**
     * Null means no share URL: TouchShare then produces no message and test returns false.
     */
    private val shareUrlFlow = MutableStateFlow<String?>(null)
    /**
     * Stays null until the first TouchShare that finds a share URL.
     */
    private val oneShotShareMessage: MutableStateFlow<OneShot<UiText>?> =
        MutableStateFlow(null)
    val messageFlow: StateFlow<OneShot<UiText>?> = oneShotShareMessage.asStateFlow()

    /**
     * Rebuilt on every change of either source, recomputing the disclaimer each time; Eagerly
     * starts collecting at construction, and the value stays null until combine has a value from
     * both flows.
     */
    val stateFlow: StateFlow<OrderScreenData?> =
        combine(
            orderScreenDataFlow,
            shareUrlFlow,
        ) { data, url ->
            OrderScreenData(
                bnplSharedLink = url,
                bnplPlanModel = data.bnplPlanData,
                commissionDisclaimer = commissionDisclaimer(),
            )

        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = null,
        )

    init {
        val state = sPayStorage.getSession()
        // Any other session state aborts construction with an IllegalStateException that includes
        // the session.
        if (state.state !is IncomeEvent.OrderScreenData) {
            throw IllegalStateException("Wrong Outcome state: ${sPayStorage.getSession()}")
        } else {
            val oneShot = sPayStorage.getSession().state as IncomeEvent.OrderScreenData
            // Copied once at construction; later session changes do not reach this flow.
            shareUrlFlow.value = oneShot.shareUrl
        }
    }

    override fun test(target: String?): Boolean {
        // The elvis returns false when no URL is set; otherwise a case-sensitive substring check,
        // where a null target becomes the text "null". Example: URL "abc" and target "x/abc/y"
        // give true, target "ABC" gives false.
        return target.toString().contains(shareUrlFlow.value ?: return false, ignoreCase = false)
    }

    /**
     * Resolves the disclaimer resource with the SDK application context; stateFlow calls it with
     * no argument, so arg stays null.
     */
    private fun commissionDisclaimer(
        arg: String? = null
    ): String {
        return UiText
            .Resource(R.string.spay_bnpl_commission_disclaimer, safeListOfNotNull(arg))
            .asString(SPaySdk.application)
    }


    /**
     * Every event is reported first; only TouchBack and TouchShare have further effects.
     */
    fun onEvent(event: ScreenEvent) {
        when (event) {
            ScreenEvent.TouchBack -> {
                DynatraceReporter.send(this, ActionName.TOUCH_BACK, source = ReportSource.WEB_VIEW, screenType = ScreenType.TOUCH)
                // Back navigation goes through the reducer as a Back result targeting
                // NavigationTarget.Back.
                sPaySdkReducer.handle(
                    AuthResultEvent.Back(returnTo = NavigationTarget.Back)
                )
            }
            ScreenEvent.TouchShare -> {
                DynatraceReporter.send(this, ActionName.TOUCH_SHARE, source = ReportSource.WEB_VIEW, screenType = ScreenType.TOUCH)
                // With no share URL the touch is still reported but no message is set; otherwise
                // the message embeds the URL.
                this@OrderScreenViewModel.shareUrlFlow.value?.let { orderShareUrl ->
                    this@OrderScreenViewModel.oneShotShareMessage.value =
                        OneShot(
                            v = UiText.Resource(
                                R.string.spay_bnpl_share_link_message,
                                listOf(orderShareUrl)
                            )
                        )
                }
            }

            ScreenEvent.LcAppeared -> {
                DynatraceReporter.send(this, ActionName.LC_WEB_VIEW_APPEARED, source = ReportSource.WEB_VIEW, screenType = ScreenType.LC)
            }

            ScreenEvent.LcDisappeared -> {
                DynatraceReporter.send(this, ActionName.LC_WEB_VIEW_DISAPPEARED, source = ReportSource.WEB_VIEW, screenType = ScreenType.LC)
            }

        }

    }
}
