/*
 * Keys files by path, optionally appending the last-modified time so an edited file gets a new
 * key.
 */
package app.cache

import coil.request.Options
import java.io.File

internal class FileKeyer(
    private val includeLastModified: Boolean,
) : Keyer<File> {

    override fun key(data: File, options: Options) =
        if (includeLastModified) "${data.path}:${data.lastModified()}" else data.path
}
