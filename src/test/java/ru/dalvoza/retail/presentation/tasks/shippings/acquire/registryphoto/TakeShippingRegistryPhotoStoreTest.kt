/*
 * Checks the same pick-then-delete case for the shipping registry photo store: afterwards the
 * ready state holds no paths and the file is gone. The fake repository answers with Single.just,
 * which emits on subscription without a scheduler, and events go in through the store's intents.
 */
package ru.dalvoza.retail.presentation.tasks.shippings.acquire.registryphoto

import app.galnorex.unused
import app.shipping.ShippingRegistry
import app.shipping.ShippingRegistryId
import app.shipping.ShippingRegistryRepository
import io.reactivex.Single
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import ru.dalvoza.domain.common.FileReader

class TakeShippingRegistryPhotoStoreTest {

    @Test
    fun aDeletedPhotoIsRemovedFromTheDevice() {
        val photo = File.createTempFile("registry", ".jpg")
        // Only getRegistry is overridden; the other members come from the delegate that unused()
        // gives.
        val registries = object : ShippingRegistryRepository by unused<ShippingRegistryRepository>() {
            override fun getRegistry(registryId: String) =
                Single.just(ShippingRegistry(ShippingRegistryId(registryId), emptyList(), "R-5", "r.pdf"))
        }
        val store = TakeShippingRegistryPhotoStore(
            registries, unused(), FileReader(unused()),
            TakeShippingRegistryPhotoPresenter.Args("sr1", ShippingStage.ShippingUnpack("R-5")),
        )
        val states = store.state.test()
        store.intents.accept(RegistryPhotoEvent.RegistryPhotoPicked(photo.path))
        store.intents.accept(RegistryPhotoEvent.DeleteRegistryPhoto(photo.path))

        states.assertNoErrors()
        // The cast fails if the store is not in Ready after both events.
        assertEquals(emptyList<String>(), (store.currentState as RegistryPhotoState.Ready).photoPaths)
        assertFalse(photo.exists())
    }
}
