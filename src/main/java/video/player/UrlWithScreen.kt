/*
 * Immutable pair of a URL and a screen key, compared by value.
 */
package video.player

data class UrlWithScreen(
    val url: String,
    val screenKey: String
)
