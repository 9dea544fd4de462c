/*
 * Shows the add-photo button as an Epoxy item and passes debounced taps to the onClick lambda of
 * its AddPhotoButtonItem.
 */
package ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.registryphoto

import android.os.SystemClock
import android.view.View
import android.view.ViewConfiguration
import app.epoxy.binding.BindingEpoxyModel
import kotlin.jvm.internal.Ref
import ru.dalvoza.retail.R
import app.databinding.ItemRegistryPhotoAddBinding

data class AddPhotoButtonModel(
    val data: TakeRegistryPhotoListItem.AddPhotoButtonItem
) : BindingEpoxyModel<ItemRegistryPhotoAddBinding>() {

    init {
        id("add_photo")
    }

    override fun bindingFactory(): (View) -> ItemRegistryPhotoAddBinding = ItemRegistryPhotoAddBinding::bind

    override fun getDefaultLayout(): Int =
        R.layout.item_registry_photo_add

    override fun onBind(view: ItemRegistryPhotoAddBinding) {
        with(view) {
            // A new LongRef is made on each bind, so the last-click time starts from zero again
            // every time the view is bound.
            root.setOnClickListener(AddPhotoButtonClickListener(Ref.LongRef(), this@AddPhotoButtonModel))
        }
    }

    class AddPhotoButtonClickListener(
        val ref: Ref.LongRef,
        private val clickListeners: AddPhotoButtonModel
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val now = SystemClock.elapsedRealtime()
            // Drops a tap that comes within the double-tap timeout of the last accepted one. If
            // the timeout were 300 ms, a tap at 10,200 after one at 10,000 gives 200 < 300 and is
            // ignored.
            if (now - ref.element < ViewConfiguration.getDoubleTapTimeout()) return
            // remembers when the button was last clicked
            ref.element = now
            // The lambda is read when the click happens, so one assigned to the item after binding
            // still runs.
            val listener = clickListeners.data.onClick
            listener.invoke()
        }
    }
}
