package recipient

import ru.dalvoza.domain.order.Recipient
import ru.dalvoza.order.payment.new_screen.domain.SelectPaymentMethodStore

/** The checkout's customer or guest as the order's recipient: the names as one line, e-mail and phone. */
fun SelectPaymentMethodStore.Customer.toOrder(): Recipient =
    Recipient(listOf(firstName, lastName).filter { it.isNotBlank() }.joinToString(" "), email, phone)
