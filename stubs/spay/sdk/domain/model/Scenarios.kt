// Stand-in for the bank payment SDK's scenarios (spay.sdk is not served): the merchant starts the SDK
// with a purchase or with an order id.
package spay.sdk.domain.model

sealed class Scenarios {
    object PurchaseScenario : Scenarios()

    object OrderIdScenario : Scenarios()
}
