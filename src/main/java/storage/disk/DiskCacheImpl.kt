/*
 * Does the disk cache's file work directly with java.io.File. The boolean failures of rename and
 * delete become IOException.
 */
package storage.disk

import diskio.DiskEntry
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

/** [DiskCache] on the device's file system. */
class DiskCacheImpl : DiskCache {

    override fun exists(file: File): Boolean = file.exists()

    override fun getEntry(file: File): DiskEntry = DiskEntry(file, file.exists(), file.length(), file.lastModified())

    override fun openSource(file: File): Closeable = FileInputStream(file)

    override fun openSink(file: File): Closeable {
        // Makes any missing parent folders so the output stream can open on a new path.
        file.parentFile?.mkdirs()
        return FileOutputStream(file)
    }

    override fun move(from: File, to: File) {
        delete(to)
        if (!from.renameTo(to)) throw IOException("failed to rename $from to $to")
    }

    override fun delete(file: File) {
        // A failed delete counts as an error only if the file still exists, so deleting a missing
        // file succeeds.
        if (!file.delete() && file.exists()) throw IOException("failed to delete $file")
    }

    override fun clearDir(dir: File) {
        dir.listFiles()?.forEach {
            // Subfolders are emptied first, because a non-empty directory cannot be deleted.
            if (it.isDirectory) clearDir(it)
            delete(it)
        }
    }

    override fun size(file: File): Long = file.length()
}
