package webpage

/** What a web page screen opens: ru.dalvoza.WebPageSource, under the name these files import. */
typealias WebPageSource = ru.dalvoza.WebPageSource
