/*
 * Holds a common data source and the file path for uploads.
 */
package ru.dalvoza.domain.common

class CommonStore(
    val commonDataSource: CommonDataSource
) {

    class UploadParams(
        val filePath: String
    )
}
