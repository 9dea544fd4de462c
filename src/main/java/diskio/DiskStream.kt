package diskio

/** An open stream on a cache file: a FileInputStream from DiskCache.openSource, a FileOutputStream from openSink. */
typealias DiskStream = java.io.Closeable
