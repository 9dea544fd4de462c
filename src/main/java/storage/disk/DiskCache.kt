/*
 * Declares the file operations a disk cache needs: checking, opening sources and sinks, moving,
 * deleting, clearing directories and measuring size.
 */
package storage.disk

import diskio.DiskEntry
import java.io.Closeable
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

interface DiskCache {

    fun exists(file: File): Boolean

    fun getEntry(file: File): DiskEntry

    @Throws(FileNotFoundException::class)
    fun openSource(file: File): Closeable

    @Throws(FileNotFoundException::class)
    fun openSink(file: File): Closeable

    fun move(from: File, to: File)

    @Throws(IOException::class)
    fun delete(file: File)

    fun clearDir(dir: File)

    fun size(file: File): Long

    companion object {
        @JvmField
        val DEFAULT = DiskCacheImpl()
    }
}
