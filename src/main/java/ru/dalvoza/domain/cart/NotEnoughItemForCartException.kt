package ru.dalvoza.domain.cart

/**
 * The shop has fewer items of [productName] than the cart asks for.
 */
class NotEnoughItemForCartException(val productName: String) :
    RuntimeException("Not enough items for $productName") {

    companion object {
        private const val PREFIX = "not enough items for "

        /** Reads the product name from a server message such as "not enough items for Hat". */
        fun create(message: String?): NotEnoughItemForCartException {
            val text = message.orEmpty()
            val name = if (text.startsWith(PREFIX, ignoreCase = true)) text.substring(PREFIX.length) else text
            return NotEnoughItemForCartException(name.trim())
        }
    }
}
