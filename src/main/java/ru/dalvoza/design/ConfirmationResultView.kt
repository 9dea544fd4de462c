/*
 * Shows a result panel for an outcome: it inflates its layout into itself, takes its background
 * colour from the theme's qColorBg attribute, and fills in a success or an error state. Callers
 * set the three click callbacks; each one installs a debounced listener on its button, or removes
 * it when set to null. Callers then call bind with a ResultState to set the icon, texts,
 * description and which buttons are visible. Child views are looked up lazily on first use, so
 * they can only be found once the constructor has inflated the layout.
 */
package ru.dalvoza.design

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings
import databinding.ViewConfirmationResultBinding
import kotlin.jvm.internal.Ref

class ConfirmationResultView : ConstraintLayout {

    constructor(context: Context, attrs: AttributeSet?) : this(
        context,
        attrs,
        0
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Attaches the inflated children to this view; the lazy views lookup searches only these
        // children, so any access before this line would throw the missing-view exception.
        LayoutInflater.from(context).inflate(R.layout.view_confirmation_result, this, true)

        val typedValue = TypedValue()
        // With resolveRefs set to true, references are followed, so typedValue.data holds the
        // final colour value that is passed to setBackgroundColor.
        context.theme.resolveAttribute(R.attr.qColorBg, typedValue, true)
        setBackgroundColor(typedValue.data)
    }

    // Clicks arriving within 500 ms of the last accepted click are ignored.
    var actionCallback: (() -> Unit)? = null
        set(value) {
            // A null callback removes the listener, so the button stops reacting to clicks.
            if (value == null) {
                views.tvAction.setOnClickListener(null)
            } else {
                views.tvAction.setOnClickListener(object : View.OnClickListener {
                    // Each new listener starts with a timeout of 0, so the first click after a
                    // callback is set always goes through.
                    private var debounceTimeout: Long = 0
                    override fun onClick(v: View) {
                        val currentTime = SystemClock.elapsedRealtime()
                        // For example, a click at 10 000 ms sets the timeout to 10 500; a click at
                        // 10 400 is dropped, and one at 10 501 runs the callback.
                        if (currentTime > debounceTimeout) {
                            debounceTimeout = currentTime + 500L
                            value()
                        }
                    }
                })
            }
            field = value
        }

    /**
     * Same debounced wiring as actionCallback, applied to the second action button.
     */
    var secondActionCallback: (() -> Unit)? = null
        set(value) {
            if (value == null) {
                views.tvSecondAction.setOnClickListener(null)
            } else {
                views.tvSecondAction.setOnClickListener(object : View.OnClickListener {
                    private var debounceTimeout: Long = 0
                    override fun onClick(v: View) {
                        val currentTime = SystemClock.elapsedRealtime()
                        if (currentTime > debounceTimeout) {
                            debounceTimeout = currentTime + 500L
                            value()
                        }
                    }
                })
            }
            field = value
        }

    /**
     * Same debounced wiring as actionCallback, applied to the retry button.
     */
    var retryCallback: (() -> Unit)? = null
        set(value) {
            if (value == null) {
                views.tvRetry.setOnClickListener(null)
            } else {
                views.tvRetry.setOnClickListener(object : View.OnClickListener {
                    private var debounceTimeout: Long = 0
                    override fun onClick(v: View) {
                        val currentTime = SystemClock.elapsedRealtime()
                        if (currentTime > debounceTimeout) {
                            debounceTimeout = currentTime + 500L
                            value()
                        }
                    }
                })
            }
            field = value
        }

    /**
     * Updates only the views each branch names; tvAction's visibility and listener are never
     * touched here and come from actionCallback.
     */
    fun bind(params: ResultState) {
        when (params) {
            is ResultState.SuccessState -> {
                views.apply {
                    icon.setImageDrawable(params.icon)
                    tvResult.text = params.title
                    // Drops any error-details listener that an earlier ErrorState bind left on the
                    // title.
                    tvResult.setOnClickListener(null)
                    // A null description hides the line instead of leaving earlier text on screen.
                    params.description?.let {
                        tvResultDescription.text = it
                        tvResultDescription.visibility = VISIBLE
                    } ?: run {
                        tvResultDescription.visibility = GONE
                    }
                    // A success state never offers a second action or a retry, whatever an earlier
                    // bind showed.
                    tvSecondAction.visibility = GONE
                    tvRetry.visibility = GONE
                    tvAction.text = params.actionText
                }
            }

            is ResultState.ErrorState -> {
                views.apply {
                    icon.setImageDrawable(params.icon)
                    tvResult.text = params.title
                    // The title gets a click listener only while this shared flag is on; each bind
                    // creates a fresh LongRef and hands it to that listener.
                    if (ViewStateSwitcherFactory.showErrorDetails) {
                        val lastClickTime = Ref.LongRef()
                        tvResult.setOnClickListener(ErrorClickListener(tvResult, params.throwable, lastClickTime))
                    }
                    if (params.hasSecondAction) {
                        tvSecondAction.text = params.secondActionText
                        tvSecondAction.visibility = VISIBLE
                    } else {
                        tvSecondAction.visibility = GONE
                    }
                    // An error state always shows its description and the retry button.
                    tvResultDescription.text = params.description
                    tvResultDescription.visibility = VISIBLE
                    tvRetry.visibility = VISIBLE
                    tvAction.text = params.actionText
                }
            }
        }
    }

    /**
     * The two states bind accepts; only ErrorState carries a throwable and second-action settings.
     */
    sealed class ResultState {
        class SuccessState(
            val icon: Drawable,
            val title: String,
            val description: String?,
            val actionText: String
        ) : ResultState()

        class ErrorState(
            val icon: Drawable,
            val title: String,
            val description: String,
            val actionText: String,
            val hasSecondAction: Boolean,
            val secondActionText: String?,
            val throwable: Throwable
        ) : ResultState()
    }

    fun getTvAction(): TextView = views.tvAction

    fun getTvResultDescription(): TextView = views.tvResultDescription

    // Looks up the inflated children; fails naming the first id that is missing.
    private val views: ViewConfirmationResultBinding by lazy {
        // id always holds the id being looked up, so after an early exit it names the child that
        // was missing.
        var id = R.id.guidelineCV
        run bind@{
            // The guideline is only checked for presence; it is not passed into the binding.
            ViewBindings.findChildViewById<Guideline>(this, id) ?: return@bind
            id = R.id.ivIconCV
            val icon = ViewBindings.findChildViewById<ImageView>(this, id) ?: return@bind
            id = R.id.tvActionCV
            val tvAction = ViewBindings.findChildViewById<TextView>(this, id) ?: return@bind
            id = R.id.tvResultCV
            val tvResult = ViewBindings.findChildViewById<TextView>(this, id) ?: return@bind
            id = R.id.tvResultDescriptionCV
            val tvResultDescription = ViewBindings.findChildViewById<TextView>(this, id) ?: return@bind
            id = R.id.tvRetryCV
            val tvRetry = ViewBindings.findChildViewById<TextView>(this, id) ?: return@bind
            id = R.id.tvSecondActionCV
            val tvSecondAction = ViewBindings.findChildViewById<TextView>(this, id) ?: return@bind
            return@lazy ViewConfirmationResultBinding(
                this,
                icon,
                tvAction,
                tvResult,
                tvResultDescription,
                tvRetry,
                tvSecondAction
            )
        }
        // Reached only when one of the lookups returned null.
        val resourceName = resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
