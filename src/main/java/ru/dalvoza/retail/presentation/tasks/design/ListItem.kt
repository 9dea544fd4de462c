package ru.dalvoza.retail.presentation.tasks.design

import androidx.annotation.StringRes
import ru.dalvoza.retail.R

/** Rows of the task screens' lists that are not items themselves. */
object ListItem {

    /** The row of an empty list: [textResId], or "nothing collected yet" when null. */
    fun Empty(@StringRes textResId: Int?): TitleDelegate.TitleItem =
        TitleDelegate.TitleItem(textResId ?: R.string.cp_nothing_collected)
}
