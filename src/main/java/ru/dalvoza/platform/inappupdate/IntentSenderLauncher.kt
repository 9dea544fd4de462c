/*
 * Abstracts launching an IntentSender for a result, so InAppUpdater's Launcher can be backed by an
 * activity; as a fun interface it also accepts a lambda.
 */
package ru.dalvoza.platform.inappupdate

import android.content.Intent
import android.content.IntentSender
import android.os.Bundle

/**
 * Определяет зависимость для запуска sender'а от контекста.
 */
fun interface IntentSenderLauncher : InAppUpdater.Launcher {

    @Throws(IntentSender.SendIntentException::class)
    fun startIntentSender(
        intentSender: IntentSender,
        requestCode: Int,
        fillInIntent: Intent?,
        flagsMask: Int,
        flagsValues: Int,
        extraFlags: Int,
        options: Bundle?
    )
}
