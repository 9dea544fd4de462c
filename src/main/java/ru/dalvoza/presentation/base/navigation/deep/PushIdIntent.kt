/*
 * Stores the push id under the extra key that dispatchIntent reads to mark a route as coming from
 * a push.
 */
package ru.dalvoza.presentation.base.navigation.deep

import android.content.Intent

fun Intent.withPushId(pushId: String): Intent {
    return putExtra("ru.dalvoza.presentation.extra.PUSH_ID", pushId)
}
