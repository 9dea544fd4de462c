package messaging

import android.content.Intent

/** Shows one kind of push to the user and builds the intent its notification opens. */
interface PushHandler<T : PushEvent> {

    /** Shows [push] as notification number [id]. */
    fun process(push: T, id: Int)

    fun createIntent(push: T): Intent
}
