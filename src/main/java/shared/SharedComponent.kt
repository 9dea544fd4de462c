package shared

/** The app-wide graph the feature components share: app.di.AppComponent, under the name these files import. */
typealias SharedComponent = app.di.AppComponent
