package appcore

/** The app-wide core dependencies (context, schedulers): core.CoreComponent, under the name these files import. */
typealias CoreComponent = core.CoreComponent
