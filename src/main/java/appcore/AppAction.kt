package appcore

import android.net.Uri

/**
 * One action the app is asked to perform: from a push, a deep link or a button that the back end
 * describes. [name] selects the handler, [params] carry its arguments.
 */
data class AppAction(
    val name: String,
    val params: Map<String, String> = emptyMap()
) {

    fun param(key: String): String? = params[key]?.takeIf { it.isNotBlank() }

    companion object {
        /**
         * Reads an action from a link such as `app://action/open_url?url=...`: the last path
         * segment (or the host when there is no path) is the name, the query holds the params.
         */
        fun fromUri(uri: Uri): AppAction? {
            val name = uri.lastPathSegment ?: uri.host ?: return null
            val params = uri.queryParameterNames.associateWith { uri.getQueryParameter(it).orEmpty() }
            return AppAction(name, params)
        }
    }
}
