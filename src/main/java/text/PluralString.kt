package text

import androidx.annotation.PluralsRes
import androidx.fragment.app.Fragment

/** The plural string [id] for [quantity], formatted with [formatArgs]. */
fun Fragment.pluralString(@PluralsRes id: Int, quantity: Int, vararg formatArgs: Any): String =
    resources.getQuantityString(id, quantity, *formatArgs)
