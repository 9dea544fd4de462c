package push

/** A push that shows a picture; [image] is its address, empty when the push has none. */
abstract class ImageEvent(val image: String) : PushEvent
