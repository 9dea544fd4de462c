package message

/** Builds the texts (e-mail subjects, scanner titles) that are plain strings rather than resources. */
object EmailSubjects {

    fun of(text: String): DeliveryMessage.PlainText = DeliveryMessage.PlainText(text)
}
