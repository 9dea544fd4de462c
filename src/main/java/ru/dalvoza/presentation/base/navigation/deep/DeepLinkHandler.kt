/*
 * A contract for a component that accepts an incoming Intent to handle.
 */
package ru.dalvoza.presentation.base.navigation.deep

import android.content.Intent

interface DeepLinkHandler {
    fun handleIntent(intent: Intent)
}
