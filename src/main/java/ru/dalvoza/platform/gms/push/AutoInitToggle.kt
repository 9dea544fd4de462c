/*
 * Rx action that, when run, sets the source's messaging auto-init flag to the stored value.
 */
package ru.dalvoza.platform.gms.push

import io.reactivex.functions.Action

internal class AutoInitToggle(
    private val source: FirebasePushTokenSource, private val enabled: Boolean): Action {

    override fun run() {
        val firebaseMessaging = source.messaging
        firebaseMessaging.isAutoInitEnabled = enabled
    }
}
