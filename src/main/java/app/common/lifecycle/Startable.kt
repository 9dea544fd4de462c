/*
 * The contract for components that have a start step and a stop step.
 */
package app.common.lifecycle

interface Startable {
    fun start()
    fun stop()
}
