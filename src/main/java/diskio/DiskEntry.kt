package diskio

import java.io.File

/** What DiskCache.getEntry tells of one cache file: whether it is there, its length and when it was last written. */
data class DiskEntry(val file: File, val exists: Boolean, val length: Long, val lastModified: Long)
