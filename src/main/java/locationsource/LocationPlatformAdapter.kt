package locationsource

/** The location settings check of locationplatform.LocationPlatformAdapter, under the name these files import. */
typealias LocationPlatformAdapter = locationplatform.LocationPlatformAdapter
