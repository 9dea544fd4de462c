package app.composition

/**
 * The feature data module handed to the application's screen component (AppComponentImpl) next
 * to AppModule; its providers live in the generated factories, so it holds no state.
 */
class CompositionScopeProvider
