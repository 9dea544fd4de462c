package coredi

/** The app-wide graph: app.di.AppComponent, under the name these files import. */
typealias AppComponent = app.di.AppComponent
