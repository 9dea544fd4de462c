/*
 * Biometric prompt callback: on success it builds the screen from the owning fragment's creator
 * and adds it through that fragment's router.
 */
package ru.dalvoza.secure.ui

import androidx.biometric.BiometricPrompt
import androidx.fragment.app.Fragment
import app.navigation.AddCommand
import app.navigation.route
import ru.dalvoza.presentation.base.getRouter

internal class SecureAuthResultListener(
    val fragment: SecureAuthFragment,
) : BiometricPrompt.AuthenticationCallback() {

    /**
     * Failure and error callbacks are not overridden, so only a successful prompt navigates, and
     * the result is never read.
     */
    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        val destination: Fragment = fragment.fragmentCreator.getScreen()
        val navigator = fragment.getRouter()
        val screen = destination.route()
        navigator.dispatch(AddCommand(screen, 0))
    }
}
