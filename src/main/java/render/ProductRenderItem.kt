package render

/** Makes the executor that background work (asset pack transfers) runs on. */
interface ProductRenderItem {
    fun createExecutor(): Any
}
