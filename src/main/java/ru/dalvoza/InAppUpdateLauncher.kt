/*
 * Contract for starting an app update flow through the given ActivityIntentSenderLauncher.
 */
package ru.dalvoza

import ru.dalvoza.platform.inappupdate.ActivityIntentSenderLauncher

interface InAppUpdateLauncher {

    fun launchUpdate(actionStarter: ActivityIntentSenderLauncher)
}
