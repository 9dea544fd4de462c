/*
 * Checks that UploadShippingRegistryStore handles a photo path that is picked and then deleted
 * without emitting an error. Afterwards its Ready state holds no photo paths, and the file itself
 * is gone from disk.
 */
package ru.dalvoza.presentation.shipments.upload_registry

import app.galnorex.unused
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import ru.dalvoza.domain.common.FileReader

class UploadShippingRegistryStoreTest {

    @Test
    fun aDeletedPhotoIsRemovedFromTheDevice() {
        val photo = File.createTempFile("registry", ".jpg")
        val store = UploadShippingRegistryStore(
            unused(), unused(), FileReader(unused()),
            UploadShipmentRegistryPresenter.PresenterArgs("d1", arrayListOf(), "courier"),
        )
        // Subscribing to state before any action is sent means an error caused by either action
        // reaches this observer.
        val states = store.state.test()
        // The pick comes first, so the delete has a listed path to remove.
        store.actions.onNext(StoreAction.RegistryPhotoPicked(photo.path))
        store.actions.onNext(StoreAction.DeleteRegistryPhoto(photo.path))

        states.assertNoErrors()
        assertEquals(emptyList<String>(), (store.currentState as ScreenState.Ready).photoPaths)
        assertFalse(photo.exists())
    }
}
