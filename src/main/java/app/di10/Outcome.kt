/*
 * Screen state holding the last event, the selected card number and the current screen type.
 */
package app.di10

import app.payment2.ScreenType
import app.payment2.IncomeEvent

data class Outcome(
    val state: IncomeEvent,
    val selectedCardNumber: String?,
    val currentScreenType: ScreenType
) {

    constructor(initial: IncomeEvent.Initial) :
            this(initial, null, ScreenType.DEFAULT)

}
