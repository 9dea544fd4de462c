/*
 * Implements Logger2 by sending each call to a single LogTree instead of Timber's planted trees,
 * and adds logTrace at verbose level. The constructor is internal, so only code inside the module
 * can create one.
 */
package logging

class TreeLogger internal constructor(
        val tree: LogTree
    ) : Logger2 {

    override fun logThrowable(throwable: Throwable?, vararg args: Any?) = tree.e(throwable, "Unable to register device", *args)

    override fun logDebug(message: String?, vararg args: Any?) = tree.d(message, *args)

    override fun logException(exception: Exception?) = tree.e(exception)

    override fun logInfo(message: String?, vararg args: Any) = tree.d(message, *args)

    override fun logError(exception: Exception?, vararg args: Any?) = tree.e(exception)

    fun logTrace(message: String?, vararg args: Any?) = tree.v(message, *args)
}
