package ru.dalvoza.navgroup

import android.content.Context
import app.navigation.RootCommand
import ru.dalvoza.domain.profile.employee.NavigationEntry
import webview.WebViewAuthType

/**
 * Callers pass the context, the router, the entry to open, the server url and the web view auth type
 * for one navigation.
 */
interface NavGroupNavigator {
    fun navigate(
        context: Context,
        router: RootCommand,
        navigationEntry: NavigationEntry,
        serverUrl: String,
        webViewAuthType: WebViewAuthType,
    )
}
