package screen

import ru.dalvoza.presentation.base.BasePresenter2
import ru.dalvoza.presentation.base.BaseView

/**
 * The presenter slot of ProblemFragment's base class. The problem screen binds its real
 * presenter itself (through ComponentBinder), so this one has nothing to start; stop clears its
 * (unused) disposables. It is a BasePresenter2 because AbsBaseFragment.onAttach casts the slot to
 * one.
 */
class ProblemPresenterProvider private constructor() : BasePresenter2<BaseView>() {

    override fun start() = Unit

    companion object {
        @JvmField
        val DEFAULT = ProblemPresenterProvider()
    }
}
