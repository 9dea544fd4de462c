package logging

class TreeLogger internal constructor(
        val tree: LogTree
    ) : Logger2 {

    /**
     * Every throwable is logged with the same fixed message, and the args follow it as format
     * arguments.
     */
    override fun logThrowable(throwable: Throwable?, vararg args: Any?) = tree.e(throwable, "Unable to register device", *args)

    /**
     * logDebug and logInfo forward to the same member of the tree.
     */
    override fun logDebug(message: String?, vararg args: Any?) = tree.b(message, *args)

    override fun logException(exception: Exception?) = tree.d(exception)

    override fun logInfo(message: String?, vararg args: Any) = tree.b(message, *args)

    override fun logError(exception: Exception?, vararg args: Any?) = tree.a(exception, *args)

    fun logTrace(message: String?, vararg args: Any?) = tree.l(message, *args)
}
