/*
 * Defines a clickable row that shows a title, a value, an additional value and an action text
 * between a top and a bottom spacer. init inflates the layout into this view, sets the theme's
 * selectable background and reads the XML attributes. The views binding is lazy and is first used
 * after inflation, so the child lookups succeed. Each text property writes to its TextView and
 * then hides every row whose text is empty.
 */
package ru.dalvoza.design

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.use
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import databinding.ViewTextFieldBinding
import ru.dalvoza.presentation.base.extension.dp

class TextFieldView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    // Binds the children of the inflated layout; fails with the name of the first missing view
    private val views: ViewTextFieldBinding by lazy {
        val root: View = this
        // id is set before each lookup. When a lookup returns null, it still holds the id that
        // failed.
        var id = R.id.tvActionCV
        val tvActionCV = ViewBindings.findChildViewById<TextView>(root, id)
        if (tvActionCV != null) {
            id = R.id.tvAdditionalValue
            val tvAdditionalValue = ViewBindings.findChildViewById<TextView>(root, id)
            if (tvAdditionalValue != null) {
                id = R.id.tvTitleCV
                val tvTitleCV = ViewBindings.findChildViewById<TextView>(root, id)
                if (tvTitleCV != null) {
                    id = R.id.tvValueCV
                    val tvValueCV = ViewBindings.findChildViewById<TextView>(root, id)
                    if (tvValueCV != null) {
                        id = R.id.vBottomSpace
                        val vBottomSpace = ViewBindings.findChildViewById<View>(root, id)
                        if (vBottomSpace != null) {
                            id = R.id.vTopSpace
                            val vTopSpace = ViewBindings.findChildViewById<View>(root, id)
                            if (vTopSpace != null) {
                                return@lazy ViewTextFieldBinding(
                                    this,
                                    tvActionCV,
                                    tvAdditionalValue,
                                    tvTitleCV,
                                    tvValueCV,
                                    vBottomSpace,
                                    vTopSpace
                                )
                            }
                        }
                    }
                }
            }
        }
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    companion object {
        fun hideIfEmpty(view: TextView) {
            // Setting null on a TextView leaves empty text, so a null value also hides the row.
            // Example: title = null makes tvTitleCV GONE.
            view.isVisible = view.text.isNotEmpty()
        }
    }

    /**
     * All four rows are rechecked on each setter, not just the one that changed.
     */
    fun updateVisibilities() {
        hideIfEmpty(views.tvTitleCV)
        hideIfEmpty(views.tvValueCV)
        hideIfEmpty(views.tvAdditionalValue)
        hideIfEmpty(views.tvActionCV)
    }

    var title: CharSequence?
        get() = views.tvTitleCV.text
        set(value) {
            views.tvTitleCV.text = value
            updateVisibilities()
        }

    var value: CharSequence?
        get() = views.tvValueCV.text
        set(value) {
            views.tvValueCV.text = value
            updateVisibilities()
        }

    var additionalValue: CharSequence?
        get() = views.tvAdditionalValue.text
        set(value) {
            views.tvAdditionalValue.text = value
            updateVisibilities()
        }

    var action: CharSequence?
        get() = views.tvActionCV.text
        set(value) {
            views.tvActionCV.text = value
            updateVisibilities()
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_text_field, this, true)
        val outValue = TypedValue()
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
        // The resolved attribute's resourceId must point to a drawable, or the !! throws.
        background = ContextCompat.getDrawable(context, outValue.resourceId)!!

        // With no attrs, the texts stay empty, updateVisibilities is not run, and the sizes and
        // spacer heights stay as the layout sets them.
        if (attrs != null) {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.TextFieldView)
            // use recycles the TypedArray after the block, even if the block throws.
            ta.use {
                title = ta.getString(R.styleable.TextFieldView_tfvTitle)
                value = ta.getString(R.styleable.TextFieldView_tfvValue)
                additionalValue = ta.getString(R.styleable.TextFieldView_tfvAdditionalValue)
                // getDimensionPixelSize returns pixels, so the size is applied as px and not
                // scaled again. The default is 13dp converted to px.
                views.tvTitleCV.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    ta.getDimensionPixelSize(R.styleable.TextFieldView_tfvTitleSize, 13.dp).toFloat()
                )
                views.tvValueCV.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    ta.getDimensionPixelSize(R.styleable.TextFieldView_tfvValueSize, 16f.dp).toFloat()
                )
                // Each setter reruns updateVisibilities, so the state after this last setter is
                // the one that stays.
                action = ta.getString(R.styleable.TextFieldView_tfvAction)
                // One value sets both spacers, with a default of 16dp.
                val spacerHeight = ta.getDimensionPixelSize(R.styleable.TextFieldView_tfvVerticalSpacing, 16f.dp)
                views.vTopSpace.layoutParams.height = spacerHeight
                views.vBottomSpace.layoutParams.height = spacerHeight
            }
        }
    }
}
