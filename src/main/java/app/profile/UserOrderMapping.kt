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

// The names an order's recipient is made from: first, last, and both as one line; and its e-mail. Kept beside
// their one caller, so the check's top bar keeps its own User.name (the full name).
private val User.name: String get() = firstName
private val User.surname: String get() = lastName
private val User.sphereName: String? get() = listOf(firstName, lastName).filter { it.isNotBlank() }.joinToString(" ")
private fun User.email(): String = email
