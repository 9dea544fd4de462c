package ru.dalvoza.ui.strings

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle

/** A formatted string resource for a ClickableText: a tap at an index runs that argument's click. */
class ClickableLocalizedString internal constructor(val text: AnnotatedString) {

    fun onIndexClicked(index: Int) {
        val link = text.getLinkAnnotations(index, index + 1).firstOrNull()?.item as? LinkAnnotation.Clickable
        link?.let { it.linkInteractionListener?.onClick(it) }
    }
}

/** The arguments of [localizedAnnotatedStringResource], in the order of the resource's placeholders. */
class LocalizedArguments internal constructor(private val builder: LocalizedAnnotatedStringBuilder) {

    /** Adds the next argument; [block] may give it a style and a click. */
    @Composable
    fun argument(text: String, block: @Composable Argument.() -> Unit = {}) {
        val argument = Argument().apply { block() }
        val style = argument.style
        if (style != null) {
            builder.withStyle(style) { builder.withStringArgument(text) { argument.click?.let { onClick(it) } } }
        } else {
            builder.withStringArgument(text) { argument.click?.let { onClick(it) } }
        }
    }

    class Argument internal constructor() {
        internal var style: SpanStyle? = null
        internal var click: (() -> Unit)? = null

        fun style(style: SpanStyle) {
            this.style = style
        }

        fun onClick(action: () -> Unit) {
            click = action
        }
    }
}

/** The string [textRes] formatted with the arguments that [block] adds (see [LocalizedAnnotatedString]). */
@Composable
fun localizedAnnotatedStringResource(
    @StringRes textRes: Int,
    block: @Composable LocalizedArguments.() -> Unit,
): ClickableLocalizedString {
    val builder = LocalizedAnnotatedStringBuilder(textRes)
    LocalizedArguments(builder).block()
    return ClickableLocalizedString(builder.build().getAnnotatedString(LocalContext.current.resources))
}
