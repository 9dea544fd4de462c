package application

/** The application component of app.di.AppComponent, under the name these files import. */
typealias AppComponent = app.di.AppComponent
