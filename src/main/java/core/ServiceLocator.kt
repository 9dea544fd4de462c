package core

/** The app's service locator of locator.ServiceLocator, under the name these files import. */
typealias ServiceLocator = locator.ServiceLocator
