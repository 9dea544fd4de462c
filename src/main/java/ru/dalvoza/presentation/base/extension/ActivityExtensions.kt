package ru.dalvoza.presentation.base.extension

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import timber.log.Timber

/**
 * Opens [url] in the app the system picks for it (usually the browser). A device with no such app
 * leaves the screen as it is and logs the failure.
 */
fun Activity.openUrl(url: String) {
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    } catch (e: ActivityNotFoundException) {
        Timber.e(e, "No activity to open %s", url)
    }
}

/**
 * Offers [text] to the apps that can share plain text, through the system chooser. A device with
 * no such app leaves the screen as it is and logs the failure.
 */
fun Activity.shareText(text: String) {
    val intent = Intent(Intent.ACTION_SEND)
        .setType("text/plain")
        .putExtra(Intent.EXTRA_TEXT, text)
    try {
        startActivity(Intent.createChooser(intent, null))
    } catch (e: ActivityNotFoundException) {
        Timber.e(e, "No activity to share text")
    }
}
