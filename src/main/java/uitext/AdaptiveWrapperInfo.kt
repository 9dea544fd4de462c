package uitext

import message.DeliveryMessage

/** A screen text given as it is (the project's name for a plain-text message). */
fun AdaptiveWrapperInfo(text: String): DeliveryMessage = DeliveryMessage.PlainText(text)
