package app.device

/**
 * The map of bindings a multibound provider hands out (ProviderFactory2 kind 0).
 */
class MultibindingFactory(val bindings: Map<*, *>)
