package ru.dalvoza.domain

import ru.dalvoza.domain.NavigationGroupStore.NavigationGroupIntent
import ru.dalvoza.domain.NavigationGroupStore.NavigationGroupLabel
import webview.WebViewAuthType

/**
 * Callback receiving a server host. The intent must be GoTo, otherwise the cast throws
 * ClassCastException.
 */
internal class ExecuteIntentToWebView(
    private val intent: NavigationGroupIntent,
    private val executor: NavigationGroupStoreFactory.ExecutorImpl,
    private val factory: NavigationGroupStoreFactory,
) : (kotlin.String) -> kotlin.Unit {
    override fun invoke(host: kotlin.String) {
        val url = "https://$host"
        var webViewAuthType: WebViewAuthType = WebViewAuthType.None
        // Without needsAuth the type stays None; login type ordinals other than 0 and 1 also leave
        // None.
        if ((intent as NavigationGroupIntent.GoTo).entry.needsAuth) {
            // The current login type decides how the web view is authorised
            when (factory.authRepository.getLoginType().ordinal) {
                0 -> webViewAuthType = WebViewAuthType.Primary
                1 -> webViewAuthType = WebViewAuthType.Secondary
            }
        }
        executor.publish(
            NavigationGroupLabel.GoTo(
                entry = intent.entry,
                serverUrl = url,
                webViewAuthType = webViewAuthType
            )
        )

    }
}
