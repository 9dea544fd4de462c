package declension

import androidx.annotation.PluralsRes
import androidx.fragment.app.Fragment

/** The plural form of [id] for [quantity], formatted with [formatArgs]. */
fun getItemDeclension(fragment: Fragment, @PluralsRes id: Int, quantity: Int, vararg formatArgs: Any): String =
    fragment.resources.getQuantityString(id, quantity, *formatArgs)
