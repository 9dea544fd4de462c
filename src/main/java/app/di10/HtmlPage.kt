/*
 * Wraps a parsed jsoup HTML document as a response type.
 */
package app.di10

import org.jsoup.nodes.Document

internal data class HtmlPage(
    val content: Document
)
