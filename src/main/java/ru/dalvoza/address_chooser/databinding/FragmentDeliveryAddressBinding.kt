/*
 * Holds the ten views of the delivery address layout, found by id under the root passed to `bind`
 * and kept as fields for the screen to read and fill. `gDetailFields` is a ConstraintLayout
 * `Group`, so one visibility change on it applies to every view it references.
 */
package ru.dalvoza.address_chooser.databinding

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBinding
import ru.dalvoza.address_chooser.R

/** The view binding of layout fragment_delivery_address: the address, its detail fields, the error and the save button. */
class FragmentDeliveryAddressBinding(
    private val rootView: View,
    val vgContent: ConstraintLayout,
    val tvDescription: TextView,
    val tvSelectAddress: TextView,
    val etFlat: EditText,
    val etEntrance: EditText,
    val etFloor: EditText,
    val etComment: EditText,
    val gDetailFields: Group,
    val tvError: TextView,
    val tvSave: TextView,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Each `findViewById` result is asserted with `!!`, so binding a view that lacks any one
         * id throws `NullPointerException` rather than leaving a field null. The arguments must
         * follow the constructor's order, since several share a type, such as the four
         * `EditText`s.
         */
        @JvmStatic
        fun bind(view: View): FragmentDeliveryAddressBinding = FragmentDeliveryAddressBinding(
            view,
            view.findViewById<ConstraintLayout>(R.id.vgContent)!!,
            view.findViewById<TextView>(R.id.tvDescription)!!,
            view.findViewById<TextView>(R.id.tvSelectAddress)!!,
            view.findViewById<EditText>(R.id.etFlat)!!,
            view.findViewById<EditText>(R.id.etEntrance)!!,
            view.findViewById<EditText>(R.id.etFloor)!!,
            view.findViewById<EditText>(R.id.etComment)!!,
            view.findViewById<Group>(R.id.gDetailFields)!!,
            view.findViewById<TextView>(R.id.tvError)!!,
            view.findViewById<TextView>(R.id.tvSave)!!,
        )
    }
}
