/*
 * An RxJava Action whose run() chooses one of four effects by kind and casts target to the type
 * that kind expects. Kind 0 empties the repository's favorite product ids and then signals its
 * subject. Kind 1 enables the delivery confirmation button again. Kind 2 shows the employee
 * profile content. Any other kind releases the file upload service. A target of the wrong type for
 * its kind fails with ClassCastException.
 */
package ru.dalvoza.data.catalog

import ru.dalvoza.presentation.delivery.ConfirmDeliveryPresenter
import ru.dalvoza.presentation.profile.employee.EmployeeProfileView
import ru.dalvoza.presentation.upload.FileUploadService
import ru.dalvoza.retail.presentation.upload.ImageUploadProgressPresenter
import android.content.Intent

class CatalogCleanupTask(val target: Any, val kind: Int) : io.reactivex.functions.Action {
    override fun run() {
        when (kind) {
            0 -> {
                val repository = target as CatalogRepository
                val event = repository.favoritesCache
                // The ids are cleared before the Unit emission, so subscribers react after the
                // favorites set is already empty.
                event.productIds.clear()
                event.subject.onNext(Unit)
            }
            1 -> (target as ConfirmDeliveryPresenter).view.setButtonEnabled(true)
            2 -> (target as EmployeeProfileView).showContent()
            else -> {
                val presenter = target as ImageUploadProgressPresenter
                val provider = presenter.fileUploaderProvider
                val uploader = provider.fileUploader
                // The service is only released when no upload is running.
                if (uploader == null || !uploader.isUploading()) {
                    // A null uploader counts as idle, so the service is also released when no
                    // uploader was ever attached.
                    val connection = provider.connection
                    val context = provider.context
                    context.unbindService(connection)
                    context.stopService(Intent(context, FileUploadService::class.java))
                    // The provider is marked as disconnected only after the unbind and the stop
                    // calls have both run.
                    provider.connected = false
                }
            }
        }
    }
}
