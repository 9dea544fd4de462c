package di

/** The same locator as locator.ServiceLocator, under the name these files import. */
typealias ServiceLocator = locator.ServiceLocator
