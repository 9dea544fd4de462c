/*
 * Keeps one process-wide TabRouter, created when the object is first accessed.
 */
package app.tabs

object TabRouterHolder {
    @JvmField
    val router = TabRouter()
}
