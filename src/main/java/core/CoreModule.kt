package core

/**
 * The core graph's module argument of the confirm-delivery component; its providers live in the
 * graphs themselves (core.CoreComponent), so it holds no state.
 */
class CoreModule {
    companion object {
        @JvmField
        val INSTANCE = CoreModule()
    }
}
