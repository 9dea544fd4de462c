package push

/** A push notification the app received, as its parser read it from the message data. */
interface PushEvent
