package app.text

import android.content.Context
import androidx.annotation.PluralsRes

/**
 * The plural form of [id] chosen by [quantity], with [args] put into its placeholders.
 */
fun Context.format(@PluralsRes id: Int, quantity: Int, vararg args: Any): String =
    resources.getQuantityString(id, quantity, *args)
