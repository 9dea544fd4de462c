package ru.dalvoza.data.auth

import com.google.firebase.analytics.FirebaseAnalytics
import java.util.concurrent.Callable
import ru.dalvoza.platform.gms.ids.GoogleDeviceIdentifiersSource

class AuthSwitchCallable(
    val target: Any,
    val mode: Int,
) : Callable<Any> {
    /**
     * Mode 0 returns the loaded auth state; any other mode turns analytics collection on and returns Unit.
     */
    override fun call(): Any =
        when (mode) {
            0 -> (target as AuthRepository).loadAuthState()
            else -> {
                FirebaseAnalytics.getInstance((target as GoogleDeviceIdentifiersSource).appContext).setAnalyticsCollectionEnabled(true)
                Unit
            }
        }
}
