package webpage

/** What a web page screen opens, under the name the navigators import. */
typealias PageSource = ru.dalvoza.common.webpage.source.WebPageSource
