/*
 * Renders the "qr_code" argument as a QR bitmap in a dialog, with an optional title, description,
 * share button and action button. onViewCreated reads every argument through requireArguments, so
 * the fragment must be created with arguments. encode builds the bitmap synchronously, on the
 * thread that runs onViewCreated, from a ZXing bit matrix sized to two thirds of the screen width.
 * The share button starts a plain-text send of the code, and the action button dismisses the
 * dialog.
 */
package ru.dalvoza.code_scanner.presentation.code

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import ru.dalvoza.code_scanner.R
import ru.dalvoza.presentation.base.getTextValue

/**
 * Shows a code as a QR image the customer can scan, under a title. Arguments (see
 * scanner.CodeScannerFactoryImpl.newQrCode): "qr_title" and "action_button_text" (TextValue),
 * "description" (String, optional), "show_share_button" (Boolean) and "qr_code" (the text
 * encoded). The action button closes the dialog; the share button sends the code as text.
 */
class QRCodeFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_qr_code, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        // A missing "qr_code" becomes an empty string, and that same value is both encoded and
        // shared.
        val code = args.getString("qr_code").orEmpty()

        ViewCompat.requireViewById<TextView>(view, R.id.qrTitle).text = args.getTextValue("qr_title")?.resolve(requireContext())

        val description = args.getString("description")
        ViewCompat.requireViewById<TextView>(view, R.id.qrDescription).apply {
            isVisible = !description.isNullOrBlank()
            text = description
        }

        // The square's side uses integer math, so a 1080 px wide screen gives 1080 * 2 / 3 = 720
        // px.
        val size = resources.displayMetrics.widthPixels * 2 / 3
        ViewCompat.requireViewById<ImageView>(view, R.id.qrImage).setImageBitmap(encode(code, size))

        ViewCompat.requireViewById<Button>(view, R.id.qrShareButton).apply {
            // The button is hidden unless the argument is present and true.
            isVisible = args.getBoolean("show_share_button", false)
            setOnClickListener {
                val send = Intent(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, code)
                // The chooser lets the user pick the app that receives the code as plain text.
                startActivity(Intent.createChooser(send, null))
            }
        }

        // A missing TextValue leaves actionText null, which hides the button below.
        val actionText = args.getTextValue("action_button_text")?.resolve(requireContext())
        ViewCompat.requireViewById<Button>(view, R.id.qrActionButton).apply {
            isVisible = actionText != null
            text = actionText
            setOnClickListener { dismiss() }
        }
    }

    /** Draws [code] as a black-on-white QR square of [size] pixels. */
    private fun encode(code: String, size: Int): Bitmap {
        // MARGIN 1 keeps a one-module quiet zone around the code, and UTF-8 lets non-ASCII text be
        // encoded.
        val matrix = QRCodeWriter().encode(
            code,
            BarcodeFormat.QR_CODE,
            size,
            size,
            mapOf(EncodeHintType.MARGIN to 1, EncodeHintType.CHARACTER_SET to "UTF-8"),
        )
        // Pixels are row-major, so index = y * width + x. With a width of 720, index 1441 maps to
        // x = 1, y = 2.
        val pixels = IntArray(matrix.width * matrix.height) { index ->
            if (matrix.get(index % matrix.width, index / matrix.width)) Color.BLACK else Color.WHITE
        }
        return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    }
}
