package datadi

/** The data-layer component of app.di2.DataComponent, under the name these files import. */
typealias DataComponent = app.di2.DataComponent
