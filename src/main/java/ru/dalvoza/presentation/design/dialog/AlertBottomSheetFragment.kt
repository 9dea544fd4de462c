package ru.dalvoza.presentation.design.dialog

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import databinding.AlertBottomSheetBinding
import kotlin.jvm.internal.Ref
import ru.dalvoza.R

/**
 * A dialog drawn as a bottom sheet: a title, a message or a list of choices, and up to two
 * buttons. It is set up through the companion's functions, which keep everything in the
 * arguments, so a recreated sheet shows the same content.
 *
 * The result goes, when the sheet closes, to the fragment result listener of the result key if
 * one is set, else to the target fragment's onActivityResult, else to an activity that is an
 * [OnResultListener]. The result Intent carries the [ControlResult] (read it with
 * [getControlResult]), the data given with [withData] and, for a list, the chosen position.
 */
open class AlertBottomSheetFragment : AppCompatDialogFragment() {

    /** Which control closed the sheet. */
    enum class ControlResult {
        /** The confirm button, or a choice in the list. */
        OK,

        /** The cancel button, back, a swipe down or a touch outside. */
        CANCEL,
    }

    /** An activity that receives the results of sheets that have no target fragment. */
    interface OnResultListener {
        fun onAlertResult(requestCode: Int, resultCode: Int, data: Intent?)
    }

    /**
     * One entry of a choice list: its title, the value it stands for, and whether it is chosen.
     */
    class SelectionItem<T : Parcelable?>(
        val title: String,
        val value: T,
        val isSelected: Boolean,
    ) : Parcelable {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(title)
            dest.writeParcelable(value, flags)
            dest.writeInt(if (isSelected) 1 else 0)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<SelectionItem<Parcelable?>> {
            override fun createFromParcel(source: Parcel): SelectionItem<Parcelable?> =
                SelectionItem(
                    source.readString().orEmpty(),
                    source.readParcelable(SelectionItem::class.java.classLoader),
                    source.readInt() == 1,
                )

            override fun newArray(size: Int): Array<SelectionItem<Parcelable?>?> = arrayOfNulls(size)
        }
    }

    /**
     * One entry of a check list (see [setParams]): an optional drawable [icon], its [title] and the
     * value [data] it stands for.
     */
    class Item<T : Parcelable?>(
        val icon: Int?,
        val title: String,
        val data: T,
    ) : Parcelable {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(if (icon != null) 1 else 0)
            if (icon != null) dest.writeInt(icon)
            dest.writeString(title)
            dest.writeParcelable(data, flags)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Item<Parcelable?>> {
            override fun createFromParcel(source: Parcel): Item<Parcelable?> {
                val icon = if (source.readInt() == 1) source.readInt() else null
                return Item(
                    icon,
                    source.readString().orEmpty(),
                    source.readParcelable(Item::class.java.classLoader),
                )
            }

            override fun newArray(size: Int): Array<Item<Parcelable?>?> = arrayOfNulls(size)
        }
    }

    /** The layout of the sheet. Subclasses with their own layout draw their own content. */
    open val layoutId: Int = R.layout.alert_bottom_sheet

    /** The behaviour of the sheet, set once the view is created. */
    var sheetBehavior: BottomSheetBehavior<*>? = null

    /**
     * Whether sliding the sheet toward collapsed closes it at once. Off: a dismissible sheet
     * closes when dragged all the way down (it is hideable), and the opening slide must not close
     * it.
     */
    var closeOnSlide = false

    private var controlResult = ControlResult.CANCEL

    /** True once the result went out, so a sheet closed twice reports once. */
    private var resultDelivered = false

    /** True when the user may close the sheet without a button (back, swipe, touch outside). */
    fun isDismissible(): Boolean = arguments?.getBoolean(ARG_DISMISSIBLE, true) ?: true

    fun setControlResult(result: ControlResult) {
        controlResult = result
    }

    /** The result a subclass set with [setResult], sent when the sheet closes; null until set. */
    var pendingResult: Pair<Int, Intent?>? = null
        private set

    /** Keeps [resultCode] and [data] as the result to send when the sheet closes. */
    fun setResult(resultCode: Int, data: Intent?) {
        pendingResult = resultCode to data
    }

    /** Sends a result now, unless one already went out: a sheet reports once. */
    fun sendResult(resultCode: Int, data: Intent?) {
        if (resultDelivered) return
        resultDelivered = true
        deliverResult(resultCode, data)
    }

    /**
     * Hides the sheet; the dialog is dismissed when the sheet reaches the hidden state. Without a
     * sheet yet, the dialog is dismissed at once.
     */
    fun closeSheet() {
        val behaviour = sheetBehavior
        if (behaviour == null || !isAdded) {
            dismissAllowingStateLoss()
            return
        }
        behaviour.isHideable = true
        behaviour.state = BottomSheetBehavior.STATE_HIDDEN
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Back is handled by DialogKeyListener, touches outside by the scrim view.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnKeyListener(DialogKeyListener(this))
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(layoutId, container, false)

    override fun onStart() {
        super.onStart()
        // The sheet draws its own scrim, so the window covers the screen and is see-through.
        dialog?.window?.let { window ->
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (layoutId != R.layout.alert_bottom_sheet) return
        val args = arguments ?: Bundle()
        val binding: AlertBottomSheetBinding = AlertBottomSheetBindingFactory().invoke(this)

        binding.tvTitle.text = args.getString(ARG_TITLE)
        binding.tvTitle.isVisible = args.getString(ARG_TITLE) != null
        binding.tvMessage.text = args.getCharSequence(ARG_MESSAGE)
        binding.svContent.isVisible = args.getCharSequence(ARG_MESSAGE) != null

        val controlListener: (ControlResult) -> Unit = { result ->
            setControlResult(result)
            closeSheet()
        }
        bindButton(view.requireViewById(R.id.alert_positive), args.getString(ARG_POSITIVE_TEXT),
            ControlResultAction(controlListener, ControlResult.OK))
        bindButton(view.requireViewById(R.id.alert_negative), args.getString(ARG_NEGATIVE_TEXT),
            ControlResultAction(controlListener, ControlResult.CANCEL))
        view.requireViewById<View>(R.id.alert_buttons).isVisible =
            args.getString(ARG_POSITIVE_TEXT) != null || args.getString(ARG_NEGATIVE_TEXT) != null

        val list = view.requireViewById<RecyclerView>(R.id.alert_list)
        val titles = args.getStringArrayList(ARG_ITEMS)
        list.isVisible = titles != null || args.containsKey(ARG_CHOICE_ITEMS)
        @Suppress("DEPRECATION")
        val choiceItems = args.getParcelableArrayList<Item<*>>(ARG_CHOICE_ITEMS)
        if (choiceItems != null) {
            val singleChoice = args.getBoolean(ARG_SINGLE_CHOICE)
            list.layoutManager = LinearLayoutManager(requireContext())
            list.adapter = CheckListAdapter(choiceItems.map { it.title }, { it in checkedPositions() }) { position ->
                toggleChecked(position, singleChoice)
                // A single choice with no confirm button is a menu: the tap is the choice.
                if (singleChoice && args.getString(ARG_POSITIVE_TEXT) == null) controlListener(ControlResult.OK)
            }
        }
        if (titles != null) {
            val selected = if (args.getBoolean(ARG_MARK_SELECTED)) args.getInt(ARG_SELECTED_POSITION, -1) else -1
            list.layoutManager = LinearLayoutManager(requireContext())
            list.adapter = ChoiceAdapter(titles, selected) { position ->
                choosePosition(position)
                controlListener(ControlResult.OK)
            }
        }

        // The scrim closes a dismissible sheet like the cancel button.
        val scrim = view.requireViewById<View>(R.id.alert_touch_outside)
        if (isDismissible()) {
            scrim.setOnClickListener(ClickDebounceListener(Ref.LongRef(), this))
        }

        val sheet = view.requireViewById<View>(R.id.alert_sheet)
        val behaviour = AlertBottomSheetBehaviour<View>().apply {
            isHideable = isDismissible()
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_COLLAPSED
        }
        (sheet.layoutParams as CoordinatorLayout.LayoutParams).behavior = behaviour
        sheetBehavior = behaviour
        behaviour.addBottomSheetCallback(SheetStateCallback(this, behaviour))
        // Sizes the list to the room under the header, then expands the sheet.
        view.viewTreeObserver.addOnPreDrawListener(
            SheetLayoutListener(view, view.requireViewById(R.id.alert_header), this, list)
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (resultDelivered) return
        // A result a subclass set with setResult goes out instead of the control result.
        pendingResult?.let { (resultCode, data) ->
            sendResult(resultCode, data)
            return
        }
        resultDelivered = true
        val resultCode = if (controlResult == ControlResult.OK) Activity.RESULT_OK else Activity.RESULT_CANCELED
        EmitResultAction(this, Intent(), resultCode).invoke()
    }

    /**
     * Sends the result: to the result key's listener, else to the target fragment, else to an
     * [OnResultListener] activity. [data] gets the control result and the data given with
     * [withData].
     */
    fun deliverResult(resultCode: Int, data: Intent?) {
        val result = data ?: Intent()
        result.putExtra(EXTRA_RESULT, controlResult.name)
        @Suppress("DEPRECATION")
        val choiceItems = arguments?.getParcelableArrayList<Item<*>>(ARG_CHOICE_ITEMS)
        if (choiceItems != null && controlResult == ControlResult.OK) {
            val checked = checkedPositions()
            result.putParcelableArrayListExtra(
                EXTRA_SELECTION_ITEMS_RESULT,
                ArrayList(choiceItems.filterIndexed { index, _ -> index in checked }),
            )
        }
        arguments?.getBundle(ARG_DATA)?.let(result::putExtras)
        arguments?.takeIf { it.containsKey(EXTRA_SELECTED_POSITION) }?.let {
            result.putExtra(EXTRA_SELECTED_POSITION, it.getInt(EXTRA_SELECTED_POSITION))
        }
        val resultKey = arguments?.getString(ARG_RESULT_KEY)
        @Suppress("DEPRECATION")
        val target = targetFragment
        @Suppress("DEPRECATION")
        val requestCode = targetRequestCode
        when {
            resultKey != null && isAdded -> parentFragmentManager.setFragmentResult(resultKey, result.extras ?: Bundle())
            target != null -> @Suppress("DEPRECATION") target.onActivityResult(requestCode, resultCode, result)
            else -> (activity as? OnResultListener)?.onAlertResult(requestCode, resultCode, result)
        }
    }

    /** The positions of the checked rows of the check list, kept in the arguments. */
    private fun checkedPositions(): MutableSet<Int> =
        args().getIntArray(ARG_CHOICE_CHECKED)?.toMutableSet() ?: mutableSetOf()

    /** Checks or unchecks the row at [position]; with [singleChoice] it is the only checked one. */
    private fun toggleChecked(position: Int, singleChoice: Boolean) {
        val checked = checkedPositions()
        when {
            position in checked -> checked.remove(position)
            singleChoice -> { checked.clear(); checked.add(position) }
            else -> checked.add(position)
        }
        args().putIntArray(ARG_CHOICE_CHECKED, checked.toIntArray())
    }

    private fun choosePosition(position: Int) {
        args().putInt(EXTRA_SELECTED_POSITION, position)
    }

    private fun bindButton(button: TextView, text: String?, action: () -> Unit) {
        button.isVisible = text != null
        button.text = text
        button.setOnClickListener { action() }
    }

    /** The rows of a choice list; the chosen row, if any, is shown selected. */
    private class ChoiceAdapter(
        private val titles: List<String>,
        private val selectedPosition: Int,
        private val onChoose: (Int) -> Unit,
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.alert_bottom_sheet_item, parent, false)
            ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val textView = holder.itemView as TextView
            textView.text = titles[position]
            textView.isSelected = position == selectedPosition
            textView.setOnClickListener { onChoose(holder.bindingAdapterPosition) }
        }

        override fun getItemCount(): Int = titles.size
    }

    /** The rows of a check list: a tap toggles a row (through [onToggle]) and redraws the list. */
    private class CheckListAdapter(
        private val titles: List<String>,
        private val isChecked: (Int) -> Boolean,
        private val onToggle: (Int) -> Unit,
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.alert_bottom_sheet_item, parent, false)
            ) {}

        @android.annotation.SuppressLint("NotifyDataSetChanged")
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val textView = holder.itemView as TextView
            textView.text = titles[position]
            textView.isSelected = isChecked(position)
            textView.setOnClickListener {
                onToggle(holder.bindingAdapterPosition)
                // A single choice also unchecks another row, so every row is redrawn.
                notifyDataSetChanged()
            }
        }

        override fun getItemCount(): Int = titles.size
    }

    companion object {
        const val EXTRA_RESULT = "ru.dalvoza.presentation.extra.EXTRA_RESULT"
        const val EXTRA_SELECTED_POSITION = "ru.dalvoza.presentation.extra.SELECTED_POSITION"

        private const val ARG_TITLE = "alert_title"
        private const val ARG_MESSAGE = "alert_message"
        private const val ARG_POSITIVE_TEXT = "alert_positive_text"
        private const val ARG_NEGATIVE_TEXT = "alert_negative_text"
        private const val ARG_DISMISSIBLE = "alert_dismissible"
        private const val ARG_DATA = "alert_data"
        private const val ARG_RESULT_KEY = "alert_result_key"
        private const val ARG_ITEMS = "alert_items"
        private const val ARG_SELECTED_POSITION = "alert_selected_position"
        private const val ARG_MARK_SELECTED = "alert_mark_selected"
        private const val ARG_CHOICE_ITEMS = "alert_choice_items"
        private const val ARG_CHOICE_CHECKED = "alert_choice_checked"
        private const val ARG_SINGLE_CHOICE = "alert_single_choice"

        /** The checked items of a check list, put in the result of a confirmed sheet. */
        const val EXTRA_SELECTION_ITEMS_RESULT = "ru.dalvoza.presentation.extra.SELECTION_ITEMS_RESULT"

        private fun AlertBottomSheetFragment.args(): Bundle =
            arguments ?: Bundle().also { arguments = it }

        @JvmStatic
        fun setTitle(fragment: AlertBottomSheetFragment, title: String) {
            fragment.args().putString(ARG_TITLE, title)
        }

        @JvmStatic
        fun setMessage(fragment: AlertBottomSheetFragment, message: CharSequence) {
            fragment.args().putCharSequence(ARG_MESSAGE, message)
        }

        /** Shows the confirm button with [text]; it closes the sheet with [ControlResult.OK]. */
        @JvmStatic
        fun setPositiveButton(fragment: AlertBottomSheetFragment, text: String) {
            fragment.args().putString(ARG_POSITIVE_TEXT, text)
        }

        /** Shows the cancel button with [text]; it closes the sheet with [ControlResult.CANCEL]. */
        @JvmStatic
        fun setNegativeButton(fragment: AlertBottomSheetFragment, text: String) {
            fragment.args().putString(ARG_NEGATIVE_TEXT, text)
        }

        @JvmStatic
        fun hideConfirmButton(fragment: AlertBottomSheetFragment) {
            fragment.args().remove(ARG_POSITIVE_TEXT)
        }

        /** Lets the user close the sheet with back, a swipe or a touch outside (the default). */
        @JvmStatic
        fun setCancelable(fragment: AlertBottomSheetFragment) {
            fragment.args().putBoolean(ARG_DISMISSIBLE, true)
        }

        /** Only the buttons (or a choice) close the sheet. */
        @JvmStatic
        fun setNotCancelable(fragment: AlertBottomSheetFragment) {
            fragment.args().putBoolean(ARG_DISMISSIBLE, false)
        }

        /** Extras added to the result Intent, e.g. the item the question was about. */
        @JvmStatic
        fun withData(fragment: AlertBottomSheetFragment, block: Bundle.() -> Unit) {
            val data = fragment.args().getBundle(ARG_DATA) ?: Bundle()
            data.block()
            fragment.args().putBundle(ARG_DATA, data)
        }

        /** The setters above in the receiver form, as the address search calls them. */
        @JvmName("setTitleOf") fun AlertBottomSheetFragment.setTitle(title: String) = setTitle(this, title)
        @JvmName("setMessageOf") fun AlertBottomSheetFragment.setMessage(message: CharSequence) = setMessage(this, message)
        @JvmName("setPositiveButtonOf") fun AlertBottomSheetFragment.setPositiveButton(text: String) = setPositiveButton(this, text)
        @JvmName("setNegativeButtonOf") fun AlertBottomSheetFragment.setNegativeButton(text: String) = setNegativeButton(this, text)
        @JvmName("setCancelableOf") fun AlertBottomSheetFragment.setCancelable() = AlertBottomSheetFragment.setCancelable(this)
        @JvmName("withDataOf") fun AlertBottomSheetFragment.withData(block: Bundle.() -> Unit) = withData(this, block)

        /** Sends the result as a fragment result under [key] instead of to a target. */
        @JvmStatic
        fun setResultKey(fragment: AlertBottomSheetFragment, key: String) {
            fragment.args().putString(ARG_RESULT_KEY, key)
        }

        /**
         * Shows [titles] as a choice list; choosing one closes the sheet with [ControlResult.OK]
         * and the chosen position in the result. With [markSelected] the row at
         * [selectedPosition] is shown as the current one.
         */
        @JvmStatic
        fun setItems(fragment: AlertBottomSheetFragment, titles: List<String>, selectedPosition: Int, markSelected: Boolean) {
            fragment.args().apply {
                putStringArrayList(ARG_ITEMS, ArrayList(titles))
                putInt(ARG_SELECTED_POSITION, selectedPosition)
                putBoolean(ARG_MARK_SELECTED, markSelected)
            }
        }

        /**
         * Shows [items] as a check list with [selectedItems] checked; with [singleChoice] checking
         * one unchecks the others. A confirmed sheet returns the checked items under
         * [EXTRA_SELECTION_ITEMS_RESULT].
         */
        @JvmStatic
        fun setParams(
            fragment: AlertBottomSheetFragment,
            items: List<Item<*>>,
            selectedItems: List<Item<*>>,
            singleChoice: Boolean,
        ) {
            fragment.args().apply {
                putParcelableArrayList(ARG_CHOICE_ITEMS, ArrayList(items))
                putIntArray(
                    ARG_CHOICE_CHECKED,
                    items.indices.filter { index -> selectedItems.any { it === items[index] } }.toIntArray(),
                )
                putBoolean(ARG_SINGLE_CHOICE, singleChoice)
            }
        }

        /** The confirm button's text (see [setPositiveButton]). */
        @JvmStatic
        fun setLeftButtonText(fragment: AlertBottomSheetFragment, text: String) = setPositiveButton(fragment, text)

        /** The cancel button's text (see [setNegativeButton]). */
        @JvmStatic
        fun setRightButtonText(fragment: AlertBottomSheetFragment, text: String) = setNegativeButton(fragment, text)

        /** The same as [getControlResult]. */
        @JvmStatic
        fun extractControlResult(data: Intent?): ControlResult? = getControlResult(data)

        /** The control that closed the sheet, or null when [data] is no result of a sheet. */
        @JvmStatic
        fun getControlResult(data: Intent?): ControlResult? =
            data?.getStringExtra(EXTRA_RESULT)?.let { name ->
                ControlResult.values().firstOrNull { it.name == name }
            }
    }
}
