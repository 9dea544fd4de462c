package ru.dalvoza.design

/** Formats amounts (the number alone, no currency sign) and phone numbers for screen texts. */
class TextFormatter {

    private val formatter = ViewFormatter()

    fun formatPrice(price: Number): String = formatter.format(price)

    fun formatPhone(phone: String): String = formatter.formatPhone(phone)
}
