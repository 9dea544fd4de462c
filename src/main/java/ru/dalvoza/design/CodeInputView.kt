/*
 * Draws a row of digit cells over an input field that receives the typed code and shows no cursor.
 * Assigning a new codeLength rebuilds all children in order: the reused input field, then an
 * underline, digit label and dot per cell chained across the width, then a full-size overlay that
 * focuses the field. A single text watcher copies the field's characters into the cells after
 * every change. It hides the dot of each filled cell and thickens and colours the underline of the
 * next cell to fill. The init block resolves inactiveColor before setting codeLength, because the
 * rebuild tints the dots with it.
 */
package ru.dalvoza.design

import android.content.Context
import android.graphics.Typeface
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.MATCH_CONSTRAINT_PERCENT
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import ru.dalvoza.presentation.base.extension.dp
import widget.CodeEditText

/**
 * Input for a numeric code: one digit cell with an underline and a placeholder dot per character,
 * backed by a hidden [EditText].
 *
 * The first styled attribute of `CodeInputView` sets [codeLength], 4 by default.
 */
class CodeInputView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    /**
     * The field starts at 0 without running the setter, so no children exist until init assigns
     * another length. If 0 is assigned, nothing is built and etCode stays uninitialized.
     */
    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Reused across rebuilds; only its holders list is swapped.
     */
    private val watcher = CodeTextWatcher()

    private val underlineHeight by lazy {
        1.dp
    }

    private val underlineFocusedHeight by lazy {
        2.dp
    }

    var codeLength = DEFAULT_VALUE
        set(value) {
            // Assigning the current length does nothing; any other value discards and rebuilds
            // every child.
            val changed = value != field
            field = value
            if (changed) {
                removeAllViewsInLayout()

                // The input field is created once and re-added after each removal, so its text
                // listener is attached only once and etCode keeps pointing at the same instance.
                if (!::etCode.isInitialized) {
                    etCode = CodeEditText(context, null).apply {
                        id = generateViewId()
                        background = null
                        inputType = InputType.TYPE_CLASS_PHONE
                        // theme attribute for the hidden input's text colour
                        val value = TypedValue()
                        context.theme.resolveAttribute(2130968677, value, true)
                        setTextColor(value.data)
                        isCursorVisible = false
                        addTextChangedListener(watcher)
                    }
                }

                addView(etCode)
                // Both sizes are the 0-valued match-constraint size, so the constraints set in
                // setupEditTextWithHolders decide the field's extent.
                etCode.layoutParams.width = LayoutParams.MATCH_CONSTRAINT_SPREAD
                etCode.layoutParams.height = LayoutParams.MATCH_CONSTRAINT_SPREAD

                val holders = mutableListOf<DigitHolder>()

                val startOffset = 4.dp
                val width = 30.dp
                val height = 32.dp
                val margin = 16.dp
                val dotSize = 8.dp
                for(index in 0 until codeLength) {
                    // The underline gets a fixed 30dp width here; the watcher sets its height, 1dp
                    // normally and 2dp when active.
                    val underline = View(context).also {
                        addView(it)
                        it.id = ViewCompat.generateViewId()
                        it.layoutParams.width = width
                    }

                    val digit = AppCompatTextView(context, null).also {
                        addView(it)
                        it.id = ViewCompat.generateViewId()
                        it.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)
                        it.typeface = Typeface.SANS_SERIF
                        val value = TypedValue()
                        it.context.theme.resolveAttribute(R.attr.colorTextPrimary, value, true)
                        it.setTextColor(value.data)
                        it.gravity = Gravity.CENTER_VERTICAL
                        (it.layoutParams as LayoutParams).apply {
                            // The digit sits at the parent's top, centred over its own underline.
                            topToTop = PARENT_ID
                            startToStart = underline.id
                            endToEnd = underline.id

                            this.height = height
                        }
                    }

                    (underline.layoutParams as LayoutParams).apply {
                        // Underlines form a horizontal chain. The first is anchored to the parent
                        // start. Each later one is anchored to the previous underline's end with a
                        // 16dp margin, and the previous one is linked back to it through
                        // endToStart.
                        val previous = holders.getOrNull(holders.size - 1)
                        if(previous == null) {
                            startToStart = PARENT_ID
                        }
                        else {
                            startToEnd = previous.underline.id
                            marginStart = margin
                            (previous.underline.layoutParams as LayoutParams).endToStart = underline.id
                        }

                        // Only the last underline is tied to the parent end, closing the chain;
                        // with codeLength 1 the single underline is tied to both edges.
                        if(index + 1 == codeLength) {
                            endToEnd = PARENT_ID
                        }

                        topToBottom = digit.id

                        matchConstraintDefaultWidth = MATCH_CONSTRAINT_PERCENT
                        topMargin = startOffset
                    }


                    // The dot is centred on the digit and tinted with inactiveColor as it stands
                    // at rebuild time; the watcher hides it once its cell holds a character.
                    val dot = View(context).also {
                        addView(it)
                        it.id = ViewCompat.generateViewId()
                        val background = ContextCompat.getDrawable(it.context, R.drawable.shape_round)!!
                        DrawableCompat.setTint(background, inactiveColor)
                        it.background = background
                        (it.layoutParams as LayoutParams).apply {
                            this.width = dotSize
                            this.height = dotSize
                            topToTop = digit.id
                            startToStart = digit.id
                            bottomToBottom = digit.id
                            endToEnd = digit.id
                        }
                    }

                    // Holder order equals cell index, which the watcher relies on to put character
                    // i into cell i.
                    holders.add(DigitHolder(digit, underline, dot))
                }

                holders.setupEditTextWithHolders()

                // transparent overlay that focuses the hidden input on click
                View(context).also {
                    // Added last, the overlay is drawn above the cells and the input field and
                    // takes touches across the whole view.
                    addView(it)
                    it.id = ViewCompat.generateViewId()
                    (it.layoutParams as LayoutParams).apply {
                        this.width = LayoutParams.MATCH_CONSTRAINT
                        this.height = LayoutParams.MATCH_CONSTRAINT

                        topToTop = PARENT_ID
                        bottomToBottom = PARENT_ID
                        startToStart = PARENT_ID
                        endToEnd = PARENT_ID
                    }

                    // Tapping focuses the covered input field and asks for the soft keyboard.
                    it.setOnClickListener {
                        etCode.requestFocus()
                        val inputMethodManager =
                            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        inputMethodManager.showSoftInput(etCode, InputMethodManager.SHOW_IMPLICIT)
                    }
                }
            }
        }

    /**
     * Read when dots are tinted during a rebuild and whenever the watcher paints inactive
     * underlines, so a later change reaches the dots only after codeLength changes again.
     */
    var inactiveColor: Int = 0
    /**
     * Reading it before the first rebuild throws UninitializedPropertyAccessException.
     */
    lateinit var etCode: EditText
        private set

    init {
        val value = TypedValue()
        context.theme.resolveAttribute(R.attr.colorTextTertiary, value, true)
        inactiveColor = value.data

        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.CodeInputView)
        try {
            codeLength = typedArray.getInt(R.styleable.CodeInputView_codeLength, 4)
        }
        finally {
            typedArray.recycle()
        }
    }

    /**
     * The input field spans from the first underline's start to the last underline's end.
     * Vertically it runs from the first digit's top to the first underline's bottom, so it lies
     * under the row of cells. With no holders, no constraints are set.
     */
    private fun List<DigitHolder>.setupEditTextWithHolders() {
        (etCode.layoutParams as LayoutParams).apply {
            firstOrNull()?.let { first ->
                startToStart = first.underline.id
                topToTop = first.digit.id
                bottomToBottom = first.underline.id
            }

            lastOrNull()?.let { last ->
                endToEnd = last.underline.id
            }
        }

        // Input is capped at the number of cells; with codeLength 4, a fifth digit is rejected.
        etCode.filters = arrayOf(InputFilter.LengthFilter(size))

        // The new holders must be set before setText(null). Clearing the text fires
        // afterTextChanged, which paints the new cells empty with the first underline active.
        watcher.holders = this@setupEditTextWithHolders
        etCode.setText(null)

        if(etCode.isInEditMode) {
            etCode.setText("58")
        }
    }

    private inner class CodeTextWatcher : TextWatcher {
        var holders = listOf<DigitHolder>()

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

        /**
         * Each change repaints every cell from the whole text rather than only the edited range.
         */
        override fun afterTextChanged(s: Editable) {
            val length = s.length
            val holderCount = holders.size
            repeat(holderCount) {
                val digit = holders[it].digit
                val dot = holders[it].dot
                if(it < s.count()) {
                    digit.text = s[it].toString()
                    dot.visibility = GONE
                }
                else {
                    digit.text = null
                    dot.visibility = VISIBLE
                }

                // With 4 cells, "58" gives length 2, so only cell 2 is active. "5812" gives length
                // 4, which no index equals, so the second clause makes cell 3 active.
                val isActive = it == length || (it == holderCount - 1 && length == holderCount)
                holders[it].underline.run {
                    layoutParams.height = if(isActive) {
                        underlineFocusedHeight
                    } else {
                        underlineHeight
                    }

                    // The active underline takes the theme's accent colour, resolved anew on each
                    // change; the others use inactiveColor.
                    setBackgroundColor(if(isActive) {
                        val value = TypedValue()
                        this@CodeInputView.context.theme.resolveAttribute(R.attr.colorAccent, value, true)
                        value.data
                    } else {
                        inactiveColor
                    })
                }
            }
        }
    }
}
