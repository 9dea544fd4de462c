package webview

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** How a web page screen signs in to the site it opens; travels in the screen's arguments. */
@Parcelize
enum class WebViewAuthType : Parcelable {
    /** The page opens without the user's session. */
    None,

    /** The screen's usual choice: the session of the signed-in user, when there is one. */
    Default,

    /** Signed in with the session of the primary login type. */
    Primary,

    /** Signed in with the session of the secondary login type. */
    Secondary,

    /** The entry asks for the user's session. */
    WithAuth,

    /** The entry opens without the user's session. */
    WithoutAuth,
}
