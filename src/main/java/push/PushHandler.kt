package push

/** The push handler of messaging.PushHandler, under the name these files import. */
typealias PushHandler<T> = messaging.PushHandler<T>
