package text

import message.DeliveryMessage

/** Wraps a ready string as a screen text. */
fun String.toUiText(): DeliveryMessage = DeliveryMessage.PlainText(this)

/** Wraps a ready string as a screen text (same as [toUiText]). */
fun String.toVisibleText(): DeliveryMessage = toUiText()

/** [text] as a screen text, as it is. */
fun textOf(text: String): DeliveryMessage = text.toUiText()
