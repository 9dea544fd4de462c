/*
 * Inflates the search view layout and tints its magnifier icon and query text with colors taken
 * from the current theme's attributes.
 */
package ru.dalvoza.design

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import androidx.core.graphics.drawable.DrawableCompat

object SearchViewFactory {

    fun createSearchView(context: Context): SearchView {
        val searchView = View.inflate(context, R.layout.include_search_view, null) as SearchView

        val icon = searchView.findViewById<ImageView>(R.id.search_mag_icon)!!
        // The drawable is mutated before tinting so that other users of the same drawable keep
        // their color.
        val searchIcon = icon.drawable.mutate()
        val iconTint = TypedValue()
        // The boolean result is ignored. The data value is used as the color as resolved.
        context.theme.resolveAttribute(R.attr.colorOnSoftSurface, iconTint, true)
        DrawableCompat.setTint(searchIcon, iconTint.data)
        icon.setImageDrawable(searchIcon)


        val textView = searchView.findViewById<EditText>(R.id.search_src_text)!!
        val value = TypedValue()
        context.theme.resolveAttribute(R.attr.colorText, value, true)
        textView.setTextColor(value.data)


        return searchView
    }

}
