/*
 * Immutable holder that passes the PaymentMode chosen for card selection.
 */
package app.di10

import app.payment2.PaymentMode

data class CardSelectionData(
    val mode: PaymentMode
)
