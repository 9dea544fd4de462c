package message

/** This string as a message shown as is. */
fun String.toPlainText(): DeliveryMessage.PlainText = DeliveryMessage.PlainText(this)
