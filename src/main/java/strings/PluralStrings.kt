package strings

import androidx.annotation.PluralsRes
import androidx.fragment.app.Fragment

/** The plural form of [id] for [quantity], formatted with [formatArgs]. */
fun Fragment.getPluralString(@PluralsRes id: Int, quantity: Int, vararg formatArgs: Any): String =
    resources.getQuantityString(id, quantity, *formatArgs)
