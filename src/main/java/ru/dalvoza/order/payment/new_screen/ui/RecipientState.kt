/*
 * Holds everything RecipientContent needs to draw, both data and click callbacks, as one immutable
 * value. Any change means building a copy with new field values.
 */
package ru.dalvoza.order.payment.new_screen.ui

import ru.dalvoza.design.ViewFormatter
import ru.dalvoza.domain.order.Recipient
import message.DeliveryMessage

data class RecipientState(
    val user: Recipient?,
    val guest: Recipient?,
    val isGuestSelect: Boolean,
    val isError: Boolean,
    val viewFormatter: ViewFormatter,
    val onGuestStatusClicked: () -> Unit,
    val onGuestClick: () -> Unit,
    val onUserClick: () -> Unit,
    val onButtonActionClick: () -> Unit,
    val buttonActionName: DeliveryMessage,
    val isButtonActionVisible: Boolean,
)
