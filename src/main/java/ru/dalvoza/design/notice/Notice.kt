package ru.dalvoza.design.notice

import android.view.ViewGroup
import androidx.annotation.ColorInt

/** A notice dropped from the top of a screen: the notice view under the name some screens use. */
typealias Notice = NoticeView

/** Adds a notice with [message] to [parentView], [topMargin] below its top (see NoticeView.create). */
fun NoticeView.NoticeFactory.make(
    parentView: ViewGroup,
    topMargin: Int,
    message: String,
    @ColorInt backgroundColor: Int? = null,
    @ColorInt textColor: Int? = null,
): NoticeView = when {
    backgroundColor != null && textColor != null -> create(parentView, topMargin, message, backgroundColor, textColor)
    backgroundColor != null -> create(parentView, topMargin, message, backgroundColor = backgroundColor)
    textColor != null -> create(parentView, topMargin, message, textColor = textColor)
    else -> create(parentView, topMargin, message)
}
