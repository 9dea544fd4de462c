package location

/** The component facet that hands out the location provider: app.location.LocationProvider, under the name these files import. */
typealias LocationProvider = app.location.LocationProvider
