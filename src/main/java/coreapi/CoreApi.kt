package coreapi

/** The app-wide core dependencies of core.CoreComponent, under the name these files import. */
typealias CoreApi = core.CoreComponent
