package logging

/**
 * Each instance carries one tag, which is used whenever a log call supplies none.
 */
class LogTree(val constantTag: String) : timber.log.Timber.Tree() {

    // Falls back to the fixed tag when the call carries none
    override fun log(priority: Int, tagName: String?, message: String, t: Throwable?) = with(timber.log.Timber) {
        tag(tagName ?: constantTag)
        log(priority, t, message)
    }
}
