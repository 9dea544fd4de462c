package settings

/** The chosen back-end server of core.HttpClient, under the name these files import. */
typealias HttpClient = core.HttpClient
