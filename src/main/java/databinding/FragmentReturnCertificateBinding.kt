package databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import ru.dalvoza.retail.R

/**
 * Binding of layout fragment_return_certificate: the content group with the certificate photos
 * and the print and continue buttons.
 */
class FragmentReturnCertificateBinding(
    private val rootView: LinearLayout,
    val vgContent: LinearLayout,
    val rvPhotos: RecyclerView,
    val tvPrintInvoice: TextView,
    val tvContinue: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /** Binds an inflated fragment_return_certificate; throws NullPointerException naming a missing view. */
        @JvmStatic
        fun bind(view: View): FragmentReturnCertificateBinding = FragmentReturnCertificateBinding(
            view as LinearLayout,
            view.findViewById(R.id.vgContent) ?: throw NullPointerException("Missing required view with ID: vgContent"),
            view.findViewById(R.id.rvPhotos) ?: throw NullPointerException("Missing required view with ID: rvPhotos"),
            view.findViewById(R.id.tvPrintInvoice) ?: throw NullPointerException("Missing required view with ID: tvPrintInvoice"),
            view.findViewById(R.id.tvContinue) ?: throw NullPointerException("Missing required view with ID: tvContinue"),
        )
    }
}
