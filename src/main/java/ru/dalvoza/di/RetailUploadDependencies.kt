/*
 * Contract supplying the ImageUploadPendingIntentFactory that the retail upload flow needs.
 */
package ru.dalvoza.di

import ru.dalvoza.retail.presentation.upload.ImageUploadPendingIntentFactory

interface RetailUploadDependencies {
    fun provideUploader(): ImageUploadPendingIntentFactory
}
