package ru.dalvoza.presentation.base

import android.view.View

/**
 * Shows one of a screen's states at a time: the content, the loading view, the error view, or a
 * view added with [addState] under its own name (e.g. "empty"). The other views get the hidden
 * visibility chosen at construction. The optional actions passed to the show functions run after
 * the switch.
 */
open class ViewStateSwitcher(
    val content: View,
    val vgLoading: View,
    val vgError: View,
    private val hiddenVisibility: HiddenVisibilityType,
) {

    /** How the views of the states not shown are hidden. */
    enum class HiddenVisibilityType(val visibility: Int) {
        GONE(View.GONE),
        INVISIBLE(View.INVISIBLE),
    }

    private val states = linkedMapOf(
        STATE_CONTENT to content,
        STATE_LOADING to vgLoading,
        STATE_ERROR to vgError,
    )

    /** The name of the state shown now. */
    var state: String = STATE_CONTENT
        private set

    /** The error of the last [showError], kept after the error state is left. */
    var throwable: Throwable? = null
        private set

    private var retryAction: (() -> Unit)? = null

    init {
        applyState(STATE_CONTENT, keepVisible = null)
    }

    /** Adds a state shown by [showState] with [name]; a name already used is replaced. */
    fun addState(view: View, name: String) {
        states[name] = view
        if (name != state) view.visibility = hiddenVisibility.visibility
    }

    /** Shows the view added under [name]; an unknown name throws IllegalArgumentException. */
    fun showState(name: String, onShown: (() -> Unit)? = null) {
        applyState(name, keepVisible = null)
        onShown?.invoke()
    }

    fun showContent(onShown: (() -> Unit)? = null) = showState(STATE_CONTENT, onShown)

    fun showLoading(onShown: (() -> Unit)? = null) = showState(STATE_LOADING, onShown)

    /** Shows the view added as [STATE_EMPTY]; a switcher without one keeps showing the content. */
    fun showEmpty(onShown: (() -> Unit)? = null) = showState(if (STATE_EMPTY in states) STATE_EMPTY else STATE_CONTENT, onShown)

    /**
     * Shows the loading view over the view of [name], which stays visible under it. [onBeforeShow]
     * runs before the switch, [onShown] after it.
     */
    fun showTransparentLoading(name: String, onBeforeShow: (() -> Unit)? = null, onShown: (() -> Unit)? = null) {
        onBeforeShow?.invoke()
        applyState(STATE_LOADING, keepVisible = name)
        onShown?.invoke()
    }

    /**
     * Shows the error view for [throwable]. [onRetry], when given, is what [retry] (the retry
     * button) runs from now on.
     */
    open fun showError(throwable: Throwable, onRetry: (() -> Unit)? = null, onShown: (() -> Unit)? = null) {
        this.throwable = throwable
        if (onRetry != null) retryAction = onRetry
        applyState(STATE_ERROR, keepVisible = null)
        onShown?.invoke()
    }

    /**
     * Runs the retry action given with [showError]; without one, shows the content again, where
     * the user tries anew what failed.
     */
    fun retry() {
        retryAction?.invoke() ?: showContent()
    }

    private fun applyState(name: String, keepVisible: String?) {
        val shown = requireNotNull(states[name]) { "Unknown state $name" }
        val kept = keepVisible?.let { states[it] }
        for (view in states.values) {
            view.visibility = if (view === shown || view === kept) View.VISIBLE else hiddenVisibility.visibility
        }
        state = name
    }

    companion object {
        const val STATE_CONTENT = "content"
        const val STATE_LOADING = "loading"
        const val STATE_ERROR = "error"
        const val STATE_EMPTY = "empty"
    }
}
