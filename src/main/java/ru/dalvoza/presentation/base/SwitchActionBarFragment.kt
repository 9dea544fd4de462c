/*
 * Hosts several switchable screens in one fragment and lets the toolbar title show that more than
 * one exists. Each Action is either a ViewAction, naming a child view that is shown while selected
 * and hidden otherwise, or a ClickAction that only runs a callback. selectAction changes
 * selectedIndex, visibility, toolbar title and options menu, and selectByTag, onActivityResult and
 * onViewCreated all go through it. Lifecycle, menu and result callbacks are passed to the selected
 * view when it implements the matching switcher interface. The selected tag is saved under
 * "current_screen" so that onViewCreated can select it again.
 */
package ru.dalvoza.presentation.base

import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.util.TypedValue
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import kotlin.jvm.internal.Ref
import ru.dalvoza.presentation.base.extension.ColorSource
import ru.dalvoza.presentation.base.extension.dp
import ru.dalvoza.presentation.base.extension.getTintedDrawable
import app.ui.spans.CenteredDrawableSpan
import switcher.ActionBarSetup
import switcher.OptionsMenuOwner
import switcher.Startable
import switcher.SwitchAware
import switcher.SwitchableScreen
import ru.dalvoza.retail.R

/**
 * Text appended to the title; appendDropDownSpan places its span over exactly this many trailing
 * characters.
 */
private const val DROP_DOWN_INDICATOR = "XX"

abstract class SwitchActionBarFragment<P: LifecyclePresenter> : ToolbarFragment<P> {

    constructor(@LayoutRes layoutId: Int) : super(layoutId)

    constructor() : super()

    var onDismissListener: (() -> Unit)? = null

    /**
     * Entry in the switcher; selection here uses the entry's index in actions and its getTag
     * value, not position.
     */
    abstract class Action(val position: Int) {
        abstract fun getTag(): String;

        class ViewAction(
            val viewId: Int,
            position: Int,
            private val tag: String
        ): Action(position) {
            override fun getTag() = tag
        }

        class ClickAction(
            position: Int,
            private val tag: String,
            val onClick: () -> Unit
        ) : Action(position) {
            override fun getTag() = tag
        }
    }

    var actionSelectedListener: ((Action) -> Unit)? = null

    /**
     * Index into actions of the last selected non-click entry; selecting a ClickAction leaves it
     * unchanged.
     */
    var selectedIndex: Int = 0

    var currentTag: String? = null

    var actions: List<Action> = emptyList()
    set(value) {
        field = value
        // Each ViewAction's container is given this fragment, and its view starts hidden until
        // selectAction shows it. findActionContainer requires the fragment view, so lists holding
        // ViewActions must be assigned after the view exists.
        value.forEach {
            when (it) {
                is Action.ViewAction -> {
                    it.findActionContainer()?.setContainerFragment(this)
                    view?.findViewById<View>(it.viewId)?.let { it -> it.visibility = View.GONE }
                }
            }
        }
    }

    private val dropDownSpan: CenteredDrawableSpan by lazy {
        getTintedDrawable(
            R.drawable.ic_drop_down_indicator,
            ColorSource.AttrColor(2130968650)
        ).apply {
            // A drawable with empty bounds draws nothing, so its intrinsic size is set before it
            // is wrapped in the span, which is then reused for every title.
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        }.let {
            CenteredDrawableSpan(it, 4.dp)
        }
    }

    /**
     * Also called from selectAction when a hidden screen becomes visible; it returns quietly if
     * the host is not an AppCompatActivity or has no action bar.
     */
    override fun initToolbar() {
        val toolbar: Toolbar? = this.toolbar
        val appCompatActivity: AppCompatActivity = activity as? AppCompatActivity ?: return
        appCompatActivity.setSupportActionBar(toolbar)
        val actionBar: ActionBar = appCompatActivity.supportActionBar ?: return
        // A selected view that implements ActionBarSetup configures the action bar first, so the
        // title read below is the one it set.
        getCurrentAction()?.let {
            (it.findActionView() as? ActionBarSetup)?.setupActionBar(actionBar)
        }
        actionBar.setTitle(
            when {
                // With zero or one action the title stays plain; with two or more the drop-down
                // indicator is appended.
                actions.size > 1 -> appendDropDownSpan(actionBar.title)
                else -> actionBar.title
            }
        )
    }

    private fun Action.ViewAction.findActionView(): View {
        return ViewCompat.requireViewById(requireNotNull(view), viewId)
    }

    private fun Action.ViewAction.findActionContainer(): SwitchableScreen? {
        return findActionView() as? SwitchableScreen
    }

    fun appendDropDownSpan(sequence: CharSequence?): CharSequence? {
        sequence ?: return null
        // A title that already contains the indicator is returned unchanged, so repeated
        // initToolbar calls never stack indicators.
        if ("  $DROP_DOWN_INDICATOR" in sequence) return sequence
        val spannedString = SpannableString( "$sequence  $DROP_DOWN_INDICATOR")
        // Example: a six-character title becomes ten characters (two spaces and two indicator
        // characters), and the span covers indices 8 to 10.
        spannedString.setSpan(dropDownSpan, spannedString.length - DROP_DOWN_INDICATOR.length, spannedString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannedString
    }

    private fun getCurrentAction(): Action.ViewAction? {
        // Null when selectedIndex is out of range or the entry there is not a ViewAction.
        return actions.getOrNull(selectedIndex) as? Action.ViewAction
    }

    fun selectByTag(tag: String) {
        val position = actions.indexOfFirst {
            it.getTag() == tag
        }
        // Unknown tags are ignored.
        if (position > -1) selectAction(position)
    }

    fun selectAction(position: Int) {
        val actionStack = actions
        if (actionStack.isEmpty()) {
            // nothing to do here
            return
        }
        // Precondition: position must be a valid index into the non-empty actions list.
        val node = actionStack[position]
        // A ClickAction only runs its callback; the selection, visibility and listener stay as
        // they were.
        when (node) {
            is Action.ClickAction -> node.onClick()
            else -> {
                selectedIndex = position
                actionStack.forEachIndexed { index, screen ->
                    when (screen) {
                        is Action.ViewAction -> {
                            if (index == position) {
                                // Only a screen that was not already visible is told it is shown,
                                // and only then are the toolbar and options menu rebuilt;
                                // selectedIndex is already updated, so both read the new screen.
                                if (screen.findActionView().visibility != View.VISIBLE) {
                                    (screen.findActionView() as? SwitchAware)?.onSwitchHidden(false)
                                    initToolbar()
                                    activity?.invalidateOptionsMenu()
                                }
                                // Visibility and start() are applied on every selection, even when
                                // the screen was already showing.
                                screen.findActionView().visibility = View.VISIBLE
                                (screen.findActionView() as? Startable)?.start()
                            } else {
                                // Screens are told of hiding only when they go from visible to
                                // gone, so screens that are already hidden get no repeat callback.
                                if (screen.findActionView().visibility == View.VISIBLE) {
                                    (screen.findActionView() as? SwitchAware)?.onSwitchHidden(true)
                                }
                                screen.findActionView().visibility = View.GONE
                            }
                        }
                    }
                }
                // Listeners hear only about non-click selections, and only after all visibility
                // changes are done.
                actionSelectedListener?.invoke(node)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Required so the menu callbacks below are called and can pass items to the selected
        // screen.
        setHasOptionsMenu(true)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Only the selected screen's container learns of hide and show changes.
        getCurrentAction()?.let { screen ->
            screen.findActionContainer()?.onHiddenChanged(hidden)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        getCurrentAction()?.let { screen ->
            (screen.findActionView() as? OptionsMenuOwner)?.onCreateOptionsMenu(menu, inflater)
        }
        // The selected screen adds its items before the default handling runs.
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // A false from the screen is returned as is; super is used only when no ViewAction is
        // selected or its view is not an OptionsMenuOwner.
        return getCurrentAction()?.let { screen ->
            (screen.findActionView() as? OptionsMenuOwner)?.onOptionsItemSelected(item)
        } ?: super.onOptionsItemSelected(item)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Every ViewAction container is told, not just the selected one.
        actions.forEach { action ->
            when (action) {
                is Action.ViewAction -> {
                    action.findActionContainer()?.onActivityCreated(savedInstanceState)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            -1234 -> {
                // Missing data or a missing extra gives -1 and leaves the selection unchanged;
                // other request codes go to the selected container.
                val selectedPosition = data?.getIntExtra("ru.dalvoza.presentation.extra.SELECTED_POSITION", -1) ?: -1
                if (selectedPosition == -1) return
                selectAction(selectedPosition)
            }
            else -> getCurrentAction()?.let { action ->
                action.findActionContainer()?.onActivityResult(
                    requestCode,
                    resultCode,
                    data
                )
            }
        }
    }

    override fun onPause() {
        super.onPause()
        getCurrentAction()?.let { action ->
            action.findActionContainer()?.onPause()
        }
    }

    override fun onResume() {
        super.onResume()
        // The container also receives whether this fragment is currently hidden.
        getCurrentAction()?.let { action ->
            action.findActionContainer()?.onResume(isHidden)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Null when no ViewAction is selected; written before super saves its own state.
        outState.putString("current_screen", getCurrentAction()?.getTag())
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Zero or several actions make the whole toolbar clickable with the theme's selectable
        // background; a single action leaves it untouched.
        if (actions.size != 1) {
            toolbar?.let { toolbar ->
                val requireContext = requireContext()
                val typedValue = TypedValue()
                requireContext.theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)
                toolbar.background = AppCompatResources.getDrawable(requireContext, typedValue.resourceId)!!
                toolbar.setOnClickListener(ToolbarClickListener(Ref.LongRef(), this))
            }
        }
        // Restores the tag saved in onSaveInstanceState; without saved state, position 0 is
        // selected.
        currentTag = savedInstanceState?.getString("current_screen")
        val position = currentTag?.let { tag ->
            actions.indexOfFirst { it.getTag() == tag }
        } ?: 0
        selectAction(position)
    }
}
