/*
 * Singleton whose string form matches Kotlin's Unit, printing kotlin.Unit.
 */
package app.common

object UnitValue {
    override fun toString(): String = "kotlin.Unit"
}
