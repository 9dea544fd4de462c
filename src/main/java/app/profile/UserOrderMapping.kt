package app.profile

import ru.dalvoza.domain.order.Recipient
import ru.dalvoza.domain.profile.User

/**
 * Конвертирует данные профиля в формат для оформления заказа
 * @return получатель заказа или null
 */
fun User.toOrder(): Recipient? = if (name.isNotEmpty() && surname.isNotEmpty()) {
    // A missing sphereName becomes an empty string rather than null.
    Recipient(sphereName ?: "", email(), phone.orEmpty())
}else {
    null
}
