/*
 * Checks that a registry photo picked and then deleted through the store leaves the ready state
 * with no paths and is gone from disk. The store's one live input is a fake source whose
 * getDeliveryInfo answers with a ready registry.
 */
package ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.registryphoto

import app.galnorex.unused
import delivery.DeliveryDataSource2
import delivery.DeliveryMethod
import delivery.GetDeliveryUseCase
import io.reactivex.Single
import io.reactivex.internal.operators.single.SingleSubscribeOn
import io.reactivex.schedulers.Schedulers
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import ru.dalvoza.domain.common.FileReader
import ru.dalvoza.domain.task.courierdelivery.DeliveryMethodType
import ru.dalvoza.domain.task.courierdelivery.Registry

class TakeRegistryPhotoStoreTest {

    @Test
    fun aDeletedPhotoIsRemovedFromTheDevice() {
        val photo = File.createTempFile("registry", ".jpg")
        // Only getDeliveryInfo is overridden; the other members come from the delegate that
        // unused() gives.
        val deliveries = object : DeliveryDataSource2 by unused<DeliveryDataSource2>() {
            // The trampoline scheduler runs the subscription on the calling thread, so the state
            // has changed before the assertions run.
            override fun getDeliveryInfo(registryId: String): SingleSubscribeOn<Registry> = SingleSubscribeOn(
                Single.just(Registry(registryId, emptyList(), "R-7", Registry.State.READY, emptyList(), "r.pdf")),
                Schedulers.trampoline(),
            )
        }
        val store = TakeRegistryPhotoStore(
            GetDeliveryUseCase(deliveries), FileReader(unused()), unused(), deliveries,
            TakeRegistryPhotoPresenter.Args("r1", DeliveryMethod("m1", DeliveryMethodType.COURIER, "Courier", emptyList())),
        )
        // Subscribing before the actions are sent lets assertNoErrors see errors raised while they
        // are handled.
        val states = store.state.test()
        store.subject.onNext(RegistryPhotoAction.RegistryPhotoPicked(photo.path))
        store.subject.onNext(RegistryPhotoAction.DeleteRegistryPhoto(photo.path))

        states.assertNoErrors()
        assertEquals(emptyList<String>(), (store.currentState as RegistryPhotoState.ReadyState).photoPaths)
        // createTempFile made the file, so false means the delete removed it from disk, not only
        // from the state.
        assertFalse(photo.exists())
    }
}
