package message

/** This string as a message shown as is. */
fun String.toPlainText(): DeliveryMessage = DeliveryMessage.PlainText(this)
