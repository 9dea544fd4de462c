/*
 * Gives the retail upload feature an image upload pending-intent factory, built anew from the app
 * on every call.
 */
package ru.dalvoza.retail.presentation

import ru.dalvoza.di.RetailUploadDependencies
import ru.dalvoza.retail.presentation.upload.ImageUploadPendingIntentFactory

class UploadScreenProvider(val app: EmployeeApp) : RetailUploadDependencies {
    override fun provideUploader(): ImageUploadPendingIntentFactory {
        return ImageUploadPendingIntentFactory(app)
    }
}
