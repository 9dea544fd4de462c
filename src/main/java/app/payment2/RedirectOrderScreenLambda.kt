/*
 * Loads order screen data by scenario kind: a purchase scenario takes the purchase id path, and an
 * order-id scenario takes the order id path.
 */
package app.payment2

import spay.sdk.RedirectActivityViewModel
import spay.sdk.domain.model.Scenarios

internal suspend fun RedirectActivityViewModel.getOrderScreenData() {

        when (scenarioProvider.getScenarios()) {
            is Scenarios.PurchaseScenario -> getOrderScreenDataWithPurchaseId()
            is Scenarios.OrderIdScenario -> getOrderScreenDataWithOrderId()
        }

    }
