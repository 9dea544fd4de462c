package mediautil

/** Registered listeners and the calls dispatched to them. */
interface ListenerRegistry {

    /** One call handed to a registered listener; [invoke] gets the listener (or the value) it is for. */
    interface Dispatch {
        fun invoke(p: Any?)
    }
}
