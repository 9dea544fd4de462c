/*
 * Forwards playback calls to AppPlayerStoreImpl, tagged with this screen key.
 */
package video.player

import ru.dalvoza.presentation.video.AppPlayerStoreImpl

class ScreenPlayer(val screenKey: String) {

    fun play(url: String) {
        AppPlayerStoreImpl.play(
            url = url,
            screenKey = screenKey
        )
    }

    fun release() {
        // Releasing only pauses playback for this key.
        AppPlayerStoreImpl.pause(screenKey)
    }
}
