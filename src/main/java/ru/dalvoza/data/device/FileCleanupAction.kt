/*
 * Rx Action that deletes every entry in targetDir last modified more than maxAgeMillis ago; a
 * missing or unlistable directory yields no files and no deletions.
 */
package ru.dalvoza.data.device

import io.reactivex.functions.Action
import java.io.File

class FileCleanupAction(
        val owner: TempFileManager,
        val targetDir: File,
        val maxAgeMillis: Long) : Action {
    override fun run() {
        val files = targetDir.listFiles() ?: emptyArray<File>()
        for (file in files) {
            val deleteTime = file.lastModified() + maxAgeMillis
            val currentTime = System.currentTimeMillis()
            if (deleteTime < currentTime) {
                file.delete()
            }
        }
    }
}
