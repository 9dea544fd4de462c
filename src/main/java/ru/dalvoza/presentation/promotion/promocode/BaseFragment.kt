package ru.dalvoza.presentation.promotion.promocode

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.Toolbar
import ru.dalvoza.presentation.base.AbsBaseFragment
import ru.dalvoza.presentation.base.LifecyclePresenter

/**
 * A presenter fragment with a toolbar it sets up itself: [initToolbar] runs when the view is
 * created and whenever the fragment is shown again.
 */
abstract class BaseFragment<P : LifecyclePresenter>(@LayoutRes layoutId: Int) : AbsBaseFragment<P>(layoutId) {

    abstract fun getToolbar(): Toolbar?

    abstract fun initToolbar()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!isHidden) initToolbar()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) initToolbar()
    }
}
