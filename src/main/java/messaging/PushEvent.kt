package messaging

/** A received push, as in push.PushEvent, under the name these files import. */
typealias PushEvent = push.PushEvent
