package interactor

/**
 * Base of the delivery interactors (app.delivery3): each subclass holds its data source and, where
 * it runs work, its own execute. [flags] is what the subclass was built with; 0 means none.
 */
abstract class Interactor(val flags: Int = 0)
