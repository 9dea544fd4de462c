package webpage

/** What a web page screen opens (its url), under the name these files import. */
typealias WebPageSource = ru.dalvoza.common.webpage.source.WebPageSource
