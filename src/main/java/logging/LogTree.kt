package logging

/**
 * Each instance carries one tag, which is used whenever a log call supplies none.
 */
class LogTree(val constantTag: String) : jf.a_2.c_2() {

    // Falls back to the fixed tag when the call carries none
    override fun i(priority: Int, tagName: String?, message: String, t: Throwable?) = with(jf.a_2.a) {
        n(tagName ?: constantTag)
        j(priority, t, message)
    }
}
