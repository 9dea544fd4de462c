package ru.dalvoza.presentation.webpage

import android.os.Message
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.fragment.app.Fragment

/**
 * The web view's chrome client: a page's new window goes to [onCreateWindow] (with whether it is a
 * dialog and was opened by a user gesture), which returns whether it opened it; camera and
 * microphone requests go to [router].
 */
class PopupChromeClient(
    @Suppress("unused") private val fragment: Fragment,
    val router: CommandRouter,
    private val onCreateWindow: (popup: PendingPopup, isDialog: Boolean, isUserGesture: Boolean) -> Boolean,
) : WebChromeClient() {

    override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
        val message = resultMsg ?: return false
        val transport = message.obj as? WebView.WebViewTransport ?: return false
        return onCreateWindow(PendingPopup(transport, message), isDialog, isUserGesture)
    }

    override fun onPermissionRequest(request: PermissionRequest) {
        router.request(request)
    }
}
