package ru.dalvoza.code_scanner.presentation.code

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlin.jvm.internal.Ref
import ru.dalvoza.code_scanner.CodeType
import ru.dalvoza.code_scanner.R

/**
 * The sheet for typing a code by hand (or checking a scanned one). Its arguments are "title",
 * "code" (put into the field), "error" (shown under it), "code_type" (a CodeType name) and
 * "check_result". The confirmed code goes back to the target fragment's onActivityResult with
 * RESULT_OK and the extras "extra.BARCODE" and "extra.FOR_CHECK_RESULT".
 */
class EnterCodeFragment : BottomSheetDialogFragment() {

    /** The views of layout dialog_enter_code. */
    class Binding(root: View) {
        val tvTitle: TextView = root.findViewById<TextView>(R.id.tvTitle)!!
        val etCode: EditText = root.findViewById<EditText>(R.id.etCode)!!
        val ivClear: ImageView = root.findViewById<ImageView>(R.id.ivClear)!!
        val tvError: TextView = root.findViewById<TextView>(R.id.tvError)!!
        val btnConfirm: Button = root.findViewById<Button>(R.id.btnConfirm)!!
    }

    private var _binding: Binding? = null

    /** Valid between onViewCreated and onDestroyView. */
    val binding: Binding
        get() = _binding ?: throw IllegalStateException("EnterCodeFragment views are not created")

    /** Called once the sheet is gone, however it was closed. */
    var dismissListener: (() -> Unit)? = null

    private val codeType: CodeType
        get() = arguments?.getString("code_type")?.let { name -> CodeType.entries.firstOrNull { it.name == name } }
            ?: CodeType.ANYTHING

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_enter_code, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val views = Binding(view)
        _binding = views
        val args = arguments ?: Bundle()

        views.tvTitle.text = args.getString("title").orEmpty()
        views.tvTitle.isVisible = !args.getString("title").isNullOrEmpty()
        if (codeType == CodeType.NUMBER_CODE) {
            views.etCode.inputType = InputType.TYPE_CLASS_NUMBER
        }
        val error = args.getString("error")
        views.tvError.text = error
        views.tvError.isVisible = !error.isNullOrEmpty()

        views.etCode.addTextChangedListener(ClearIconVisibilityWatcher(this))
        views.etCode.addTextChangedListener(CodeInputButtonWatcher(this))
        views.etCode.setOnEditorActionListener(EnterCodeEditorActionListener(this))
        views.ivClear.setOnClickListener(DebouncedClearClickListener(Ref.LongRef(), this))
        views.btnConfirm.setOnClickListener(DebouncedSubmitClickListener(Ref.LongRef(), this))

        // Set after the watchers, so the clear icon and the button follow the preset code.
        views.etCode.setText(args.getString("code"))
        views.btnConfirm.isEnabled = isCodeValid(views.etCode.text)
        views.ivClear.isVisible = !views.etCode.text.isNullOrEmpty()
    }

    /**
     * A number code must be digits only; any other code just must not be blank.
     */
    fun isCodeValid(code: CharSequence?): Boolean {
        val text = code?.trim()
        if (text.isNullOrEmpty()) return false
        return when (codeType) {
            CodeType.NUMBER_CODE -> text.all { it.isDigit() }
            else -> true
        }
    }

    /**
     * Hands the typed code to the target fragment and closes the sheet; an invalid code is kept.
     */
    fun submitCode() {
        val code = binding.etCode.text?.toString()?.trim().orEmpty()
        if (!isCodeValid(code)) return
        val data = Intent()
            .putExtra("extra.BARCODE", code)
            .putExtra("extra.FOR_CHECK_RESULT", arguments?.getBoolean("check_result", false) ?: false)
        @Suppress("DEPRECATION")
        targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, data)
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.invoke()
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }
}
