package push

/** Reads one type of push from the data of a received message. */
interface PushParser {

    /** Whether this parser reads pushes of [type] (the message's "type" value). */
    fun canParse(type: String): Boolean

    fun parse(data: Map<String, Any?>): PushEvent
}
