package locationsource

/** The device location source of locationplatform.LocationSource, under the name these files import. */
typealias LocationSource = locationplatform.LocationSource
