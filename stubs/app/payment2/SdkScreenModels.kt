// Stand-ins for the bank payment SDK's screen view-model parts (spay.sdk is not served) that its
// order screen (app.payment2.OrderScreenViewModel) names: the base of its screen view models, the
// screen's events, the metrics that it reports and the holder of the merchant's Application.
// Constructors and called members only.
package app.payment2

import app.di10.DynatraceActionReporter
import app.di10.PushMessage
import app.di10.ResultListener

/** The base of the SDK's screen view models: it keeps the metrics reporter that its screens report through. */
internal abstract class BaseScreenViewModel(
    dynatraceUtil: DynatraceActionReporter,
    sPayDataContract: SPayDataContract,
    sPaySdkReducer: ResultListener,
) : androidx.lifecycle.ViewModel() {
    val reporter: DynatraceActionReporter = dynatraceUtil
}

/** What the payer does on the order screen. */
sealed class ScreenEvent {
    object TouchBack : ScreenEvent()
    object TouchShare : ScreenEvent()
    object LcAppeared : ScreenEvent()
    object LcDisappeared : ScreenEvent()
}

/** The metric actions of the order screen. */
enum class ActionName(private val metricName: String) : PushMessage {
    TOUCH_BACK("TouchBack"),
    TOUCH_SHARE("TouchShare"),
    LC_WEB_VIEW_APPEARED("LCWebViewAppeared"),
    LC_WEB_VIEW_DISAPPEARED("LCWebViewDisappeared");

    override fun actionName(): String = metricName
}

/** The screen a metric comes from. */
enum class ReportSource(val displayName: String) {
    WEB_VIEW("WebView"),
}

/** Sends a screen's metric through its view model's reporter. */
internal object DynatraceReporter {
    fun send(viewModel: BaseScreenViewModel, action: ActionName, source: ReportSource, screenType: ScreenType) {
        viewModel.reporter.sendAction(action, ViewInfo(source.displayName), ActionType(screenType.name), null, null, null, null)
    }
}

/** What the order screen shows: the plan's link to share, the plan and the commission's note. */
data class OrderScreenData(
    val bnplSharedLink: String?,
    val bnplPlanModel: spay.sdk.domain.model.response.BnplPlanData?,
    val commissionDisclaimer: String,
)

/** The arguments of a text: [arg] when there is one, else none. */
fun safeListOfNotNull(arg: Any?): List<Any> = listOfNotNull(arg)

/** The SDK's holder of the merchant's Application, which the SDK's start sets. */
object SPaySdk {
    lateinit var application: android.app.Application
}

/** The metric events of the SDK's buttons. */
enum class MetricEvent(private val metricName: String) : PushMessage {
    TOUCH_CANCEL("TouchCancel"),
    TOUCH_TOP_BUTTON("TouchTopButton"),
    TOUCH_BOTTOM_BUTTON("TouchBottomButton");

    override fun actionName(): String = metricName
}

/** The SDK screen that a button's metric comes from. */
enum class MetricView(val displayName: String) {
    PAY_VIEW("PayView"),
}

/** What the payer did, for a button's metric. */
enum class MetricAction(val displayName: String) {
    TOUCH("Touch"),
}

/** Sends a button's metric through the screen view model's reporter. */
internal fun BaseScreenViewModel.sendMetric(event: MetricEvent, view: MetricView, action: MetricAction) {
    reporter.sendAction(event, ViewInfo(view.displayName), ActionType(action.displayName), null, null, null, null)
}

/** The view model of the SDK's pay screen: the payer may cancel the payment. */
internal abstract class PayViewModel(
    dynatraceUtil: DynatraceActionReporter,
    sPayDataContract: SPayDataContract,
    sPaySdkReducer: ResultListener,
) : BaseScreenViewModel(dynatraceUtil, sPayDataContract, sPaySdkReducer) {
    abstract fun cancel()
}

/** The SDK's pay screen (not rebuilt): it holds its view model. */
internal abstract class PayViewFragment : androidx.fragment.app.Fragment() {
    abstract fun requireViewModel(): PayViewModel
}

/** What the payer does on the SDK's main screen. */
sealed class SPayScreenEvent {
    object Click : SPayScreenEvent()
}

/** The view model of the SDK's main screen, told of the payer's events. */
interface SPayScreenViewModel {
    fun handleEvent(event: SPayScreenEvent)
}

/** The SDK's main screen (not rebuilt): it holds its view model. */
abstract class SPayScreenFragment : androidx.fragment.app.Fragment() {
    abstract fun requireViewModel(): SPayScreenViewModel
}
