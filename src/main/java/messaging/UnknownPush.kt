package messaging

/** A push that carries nothing the app can show. */
object UnknownPush : PushEvent
