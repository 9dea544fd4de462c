package interactor

/** Base of the small use cases that only hold their data sources: app.usecase.UseCase, under the name these files import. */
typealias FlexUtils = app.usecase.UseCase
