/*
 * Turns a registration broadcast into an AccessCodeResult passed to the callback. The receiver
 * registers itself at the fragment's onCreate and unregisters at onDestroy, so results arrive only
 * during that span. A non-blank access code gives Success; anything else gives Pending.
 */
package ru.pridano.courier.presentation.deliveries.pass.pay.pelnelin.registration

import app.payment.AccessCodeResult
import logging.Logger
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class RegistrationResultReceiver(
    private val fragment: Fragment,
    private val onRegistrationResult: (AccessCodeResult) -> Unit,
) : BroadcastReceiver() {
    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                // requireContext throws if the fragment is not attached at this point.
                fragment.requireContext().registerReceiver(
                    this@RegistrationResultReceiver,
                    IntentFilter("com.tap2go.pelnelin.registration.NOTIFICATION"),
                )
            }

            override fun onDestroy(owner: LifecycleOwner) {
                fragment.requireContext().unregisterReceiver(this@RegistrationResultReceiver)
            }
        })
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // Logs only the extra keys, for diagnosis; the result below does not use them.
        intent?.extras?.let { bundle ->
            val data = bundle.keySet().toList()
            Logger.d("Registration result keys: $data")
        }
        val accessCode = intent
            ?.getBundleExtra("RegistrationDetails")
            ?.getString("AccessCode")
        // A null intent, missing bundle or an access code of only spaces all count as Pending.
        if (!accessCode.isNullOrBlank()) {
            onRegistrationResult.invoke(AccessCodeResult.Success(accessCode))
        } else {
            onRegistrationResult.invoke(AccessCodeResult.Pending)
        }
    }
}
