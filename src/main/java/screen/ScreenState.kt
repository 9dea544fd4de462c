package screen

import message.DeliveryMessage

/**
 * One state of a screen with a top bar: the bar's title, the body's [state] and what the bar's
 * back/close button does.
 */
class ScreenState<T>(
    topBarTitle: DeliveryMessage,
    val state: T,
    onBackClicked: () -> Unit,
) {
    val title: DeliveryMessage = topBarTitle

    val onCloseClick: () -> Unit = onBackClicked
}

/** The same screen state under the name the payment screen uses. */
typealias UiScreenState<T> = ScreenState<T>
