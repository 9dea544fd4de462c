/*
 * Mutable holder pairing a deferred action with a flag saying whether it should run.
 */
package ru.dalvoza.presentation.shipments

class PendingActionState {
    lateinit var action: () -> Unit
    var pending = false
}
