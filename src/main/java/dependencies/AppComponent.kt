package dependencies

/** The core component under the name these files import: core.AppComponent. */
typealias AppComponent = core.AppComponent
