/*
 * Upload events: either a progress percentage or a final result carrying the image string.
 */
package ru.dalvoza.domain.common

sealed class UploadState {

    class Progress(val uploadedPercent: Int) : UploadState() {
        override fun toString() = "Progress(uploadedPercent=$uploadedPercent)"
    }

    class Result(val image: String) : UploadState() {
        override fun toString() = "Result(image=$image)"
    }
}
