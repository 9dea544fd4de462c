package ru.dalvoza.codescanner.verify

import androidx.compose.runtime.Composable
import confirm.ConfirmBarcodeArgs
import confirm.ConfirmBarcodeResult
import ru.dalvoza.core.fragment.result.FragmentResultWrapper
import ru.dalvoza.presentation.base.ComposeBottomSheetDialogFragment

/**
 * Bottom sheet that shows a scanned code (ConfirmBarcodeScreen) from its "ARGS" arguments; its
 * button sends a [ConfirmBarcodeResult] through [results] and closes the sheet.
 */
class ConfirmBarcodeFragment : ComposeBottomSheetDialogFragment() {

    private val args: ConfirmBarcodeArgs
        get() = requireNotNull(requireArguments().getParcelable<ConfirmBarcodeArgs>("ARGS")) { "ARGS required" }

    @Composable
    override fun SheetContent() {
        val args = args
        ConfirmBarcodeScreen(
            barcode = args.barcode,
            warning = args.warning,
            buttonText = args.buttonText,
            onButtonClick = {
                results.sendResult(this, ConfirmBarcodeResult(args.barcode))
                dismiss()
            },
        )
    }

    companion object {
        val results = FragmentResultWrapper<ConfirmBarcodeResult>("confirm_barcode_result")
    }
}
