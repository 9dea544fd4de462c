/*
 * Timber tree that writes to Logcat under a tag prefixed with SPAY_SDK. It first applies a regex
 * substitution for each masked key, then splits messages that reach the length limit into several
 * entries.
 */
package app.di10

import android.util.Log
import timber.log.Timber

public class LogcatTree : Timber.Tree() {

    companion object {
        val maskedKeys: List<String> = emptyList()

        /**
         * Messages of this many characters or more are split into pieces no longer than this.
         */
        private const val MAX_LOG_LENGTH = 4000
    }

    public override fun log(priority: Int, tag: String?, message: String, throwable: Throwable?) {
        var message = message
        maskedKeys.forEach { content ->
            content.let {
                message = Regex("\"?" + content + "").replace(message, "\"" + content + "")
            }
        }
        // A null tag is appended as the text null.
        val logTag = StringBuilder().append("SPAY_SDK ").append(tag).toString()
        if (message.length < MAX_LOG_LENGTH) {
            if (priority == Log.ASSERT) {
                Log.wtf(logTag, message)
            } else {
                Log.println(priority, logTag, message)
            }
            return
        }
        // Long messages are split by lines, and long lines into MAX_LOG_LENGTH pieces
        var i = 0
        val length = message.length
        while (i < length) {
            var newline = message.indexOf('\n', i)
            newline = if (newline != -1) newline else length
            // Example: a 9000-character line with no newline is written as 0–4000, 4000–8000 and
            // 8000–9000. Then i++ steps past the newline or the end, so the newline characters
            // themselves are never logged.
            do {
                val end = Math.min(newline, i + MAX_LOG_LENGTH)
                val part = message.substring(i, end)
                if (priority == Log.ASSERT) {
                    Log.wtf(logTag, part)
                } else {
                    Log.println(priority, logTag, part)
                }
                i = end
            } while (i < newline)
            i++
        }
    }
}
