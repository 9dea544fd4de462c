// Stand-ins for the bank payment SDK's redirect screen and its view model (spay.sdk is not served):
// the screen the bank's app returns to, and the view model that loads the order screen's data by the
// scenario the merchant started. Constructors and called members only.
package spay.sdk

import androidx.appcompat.app.AppCompatActivity
import spay.sdk.domain.model.Scenarios

/** The SDK's screen that the bank's app returns the payer to. */
open class RedirectActivity : AppCompatActivity()

/** Tells which scenario the merchant started the SDK with. */
fun interface ScenarioProvider {
    fun getScenarios(): Scenarios
}

/** The redirect screen's view model; the SDK's loading of the order screen is not served, so its steps end at once. */
open class RedirectActivityViewModel(val scenarioProvider: ScenarioProvider) : androidx.lifecycle.ViewModel() {
    open suspend fun getOrderScreenDataWithPurchaseId() {}

    open suspend fun getOrderScreenDataWithOrderId() {}
}
