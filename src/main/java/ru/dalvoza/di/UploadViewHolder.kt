/*
 * Mutable slot for an UploadServiceConnection, null until assigned and not marked volatile.
 */
package ru.dalvoza.di

import ru.dalvoza.presentation.upload.UploadServiceConnection

class UploadViewHolder {
    var uploadView: UploadServiceConnection? = null
}
