package appdata

/** The data layer's component: app.di2.DataComponent, under the name these files import. */
typealias DataComponent = app.di2.DataComponent
