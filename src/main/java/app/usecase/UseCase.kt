package app.usecase

/**
 * Base of the promotion use cases (app.promotion): each subclass holds the PromotionDataSource its
 * screen calls. [flags] is what the subclass was built with; 0 means none.
 */
abstract class UseCase(val flags: Int = 0)
