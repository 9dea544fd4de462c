package dataapi

/** The application component of app.di.AppComponent, under the name these files import. */
typealias DataApi = app.di.AppComponent
