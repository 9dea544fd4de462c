package ru.dalvoza.domain.common

import androidx.datastore.preferences.protobuf.f_2

class CommonStore(
    val commonDataSource: CommonDataSource
) : f_2<CommonStore.UploadParams>() {

    /**
     * Carries only the file path that UploadEmitter reads.
     */
    class UploadParams(
        val filePath: String
    )
}
