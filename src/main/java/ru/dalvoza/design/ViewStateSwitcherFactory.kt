package ru.dalvoza.design

import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.core.view.setPadding
import databinding.IncludeContentErrorBinding
import ru.dalvoza.presentation.base.ViewStateSwitcher
import ru.dalvoza.presentation.base.extension.dp
import ru.dalvoza.presentation.base.extension.setOnDebouncedClickListener

class ViewStateSwitcherFactory {
    companion object {
        /**
         * Loading and error views are appended to contentParent as siblings of content, after its
         * existing children.
         */
        fun create(
            contentParent: ViewGroup,
            content: View,
            visibility: ViewStateSwitcher.HiddenVisibilityType,
            onRetry: (() -> Unit)?,
            withPadding: Boolean,
        ): ViewStateSwitcher {
            val inflater = LayoutInflater.from(contentParent.context)
            val loading = inflater.inflate(
                R.layout.include_content_loading, contentParent, false
            )
            // Inflated with attachToRoot false so the layout params come from contentParent, then
            // added explicitly.
            contentParent.addView(loading)
            if (loading == null) throw NullPointerException("rootView")
            // The loading layout's root must be a FrameLayout, or this cast throws.
            val vgLoading = loading as FrameLayout

            val error = inflater.inflate(
                R.layout.include_content_error, contentParent, false
            )
            contentParent.addView(error)
            val errorViews = IncludeContentErrorBinding.bind(error)

            if (onRetry != null) {
                // Clicks within 500 ms of the last accepted one are ignored
                var nextRetryClickTime = 0L
                errorViews.tvRetry.setOnClickListener {
                    val now = SystemClock.elapsedRealtime()
                    // Strict comparison: after a click accepted at 1000 ms, one at exactly 1500 ms
                    // is still dropped.
                    if (now > nextRetryClickTime) {
                        nextRetryClickTime = now + 500L
                        onRetry.invoke()
                    }
                }
            }

            if (!isLoadingViewEnabled) vgLoading.removeAllViews()
            if (!isErrorViewEnabled) errorViews.vgError.removeAllViews()

            if (withPadding) {
                vgLoading.setPadding(16f.dp)
                errorViews.vgError.setPadding(16f.dp)
            }

            // The companion flags are read only here, so changing them later does not affect
            // switchers already built (onSupportCaseButtonClick and onError excepted).
            val switcher = if (useErrorSwitcher)
                ErrorStateSwitcher(content, vgLoading, errorViews.root, visibility)
            else
                ViewStateSwitcher(content, vgLoading, errorViews.root, visibility)
            // Without onRetry the button runs the switcher's own retry.
            if (onRetry == null) errorViews.tvRetry.setOnDebouncedClickListener { switcher.retry() }
            if (showSupportCase) {
                errorViews.tvSendSupportCase.isVisible = true
                // Clicks within 500 ms of the last accepted one are ignored
                var nextSupportClickTime = 0L
                errorViews.tvSendSupportCase.setOnClickListener {
                    val now = SystemClock.elapsedRealtime()
                    if (now > nextSupportClickTime) {
                        nextSupportClickTime = now + 500L
                        // switcher.throwable is read at click time, not when the listener is set;
                        // with no error shown yet the click does nothing.
                        switcher.throwable?.let(onSupportCaseButtonClick)
                    }
                }
            }
            return switcher
        }

        fun createFromView(
            content: View,
            onRetry: (() -> Unit)? = null
        ): ViewStateSwitcher {
            val visibility = ViewStateSwitcher.HiddenVisibilityType.GONE
            // content must already have a ViewGroup parent; a detached view makes this cast throw.
            return create(content.parent as ViewGroup, content, visibility, onRetry, false)
        }

        fun createFromGroups(
            contentParent: ViewGroup,
            view: ViewGroup,
            onRetry: (() -> Unit)? = null,
        ): ViewStateSwitcher {
            return create(
                contentParent,
                view,
                ViewStateSwitcher.HiddenVisibilityType.GONE,
                onRetry,
                false
            )
        }

        /**
         * Read at each click, so reassigning it also changes switchers created earlier.
         */
        var onSupportCaseButtonClick: (Throwable) -> Unit = {
        }

        var useErrorSwitcher = false

        var showSupportCase = false

        /**
         * Read in create: when false, the loading view is added without its progress indicator.
         */
        var isLoadingViewEnabled = false

        /**
         * Read in create: when false, the error view is added without its message and buttons.
         */
        var isErrorViewEnabled = false

        /**
         * Whether a tap on an error result (ConfirmationResultView) shows the error's details.
         */
        var showErrorDetails = false

        /**
         * Receives each error an ErrorStateSwitcher shows (e.g. to report it).
         */
        var onError: (Throwable) -> Unit = {}
    }
}
