package ru.dalvoza.ui.strings

import android.content.res.Resources
import androidx.annotation.StringRes
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle

/**
 * A string resource whose format arguments (%1$s, %2$s ... or plain %s) are replaced by texts
 * that carry their own span style and click action.
 */
class LocalizedAnnotatedString internal constructor(
    @StringRes private val textRes: Int,
    private val arguments: List<Argument>,
) {

    internal class Argument(val text: String, val style: SpanStyle?, val onClick: (() -> Unit)?)

    /** Formats the resource with the arguments; each argument keeps its style and click. */
    fun getAnnotatedString(resources: Resources): AnnotatedString {
        val template = resources.getString(textRes)
        return buildAnnotatedString {
            var position = 0
            var nextIndex = 0
            for (match in PLACEHOLDER.findAll(template)) {
                append(template.substring(position, match.range.first))
                position = match.range.last + 1
                val index = match.groupValues[1].toIntOrNull()?.minus(1) ?: nextIndex++
                val argument = arguments.getOrNull(index)
                if (argument == null) {
                    append(match.value)
                    continue
                }
                appendArgument(argument)
            }
            append(template.substring(position))
        }
    }

    private fun AnnotatedString.Builder.appendArgument(argument: Argument) {
        val style = argument.style ?: SpanStyle()
        val onClick = argument.onClick
        if (onClick != null) {
            withLink(
                LinkAnnotation.Clickable(
                    tag = argument.text,
                    styles = TextLinkStyles(style = style),
                    linkInteractionListener = { onClick() },
                )
            ) { append(argument.text) }
        } else {
            withStyle(style) { append(argument.text) }
        }
    }

    private companion object {
        val PLACEHOLDER = Regex("%(?:(\\d+)\\$)?s")
    }
}

/** Collects the arguments of a [LocalizedAnnotatedString] in the order they are added. */
class LocalizedAnnotatedStringBuilder internal constructor(@StringRes private val textRes: Int) {

    private val arguments = mutableListOf<LocalizedAnnotatedString.Argument>()
    private var currentStyle: SpanStyle? = null

    /** Arguments added inside [block] get [style] (merged over an outer style). */
    @Composable
    fun withStyle(style: SpanStyle, block: @Composable LocalizedAnnotatedStringBuilder.() -> Unit) {
        val outer = currentStyle
        currentStyle = outer?.merge(style) ?: style
        block()
        currentStyle = outer
    }

    /** Adds the next format argument; [block] may set its click action. */
    fun withStringArgument(text: String, block: ArgumentScope.() -> Unit = {}) {
        val scope = ArgumentScope().apply(block)
        arguments += LocalizedAnnotatedString.Argument(text, currentStyle, scope.clickAction)
    }

    internal fun build() = LocalizedAnnotatedString(textRes, arguments.toList())

    class ArgumentScope internal constructor() {
        internal var clickAction: (() -> Unit)? = null

        fun onClick(action: () -> Unit) {
            clickAction = action
        }
    }
}

@Composable
fun buildLocalizedAnnotatedString(
    @StringRes textRes: Int,
    block: @Composable LocalizedAnnotatedStringBuilder.() -> Unit,
): LocalizedAnnotatedString = LocalizedAnnotatedStringBuilder(textRes).apply { block() }.build()

/** Shows an annotated text; clickable arguments handle their own clicks. */
@Composable
fun LocalizedAnnotatedText(
    aString: AnnotatedString,
    modifier: Modifier = Modifier,
    style: TextStyle = TextStyle.Default,
) {
    Text(text = aString, modifier = modifier, style = style)
}

/** Shows [text] formatted from its resource; clickable arguments handle their own clicks. */
@Composable
fun LocalizedAnnotatedString(text: LocalizedAnnotatedString, style: TextStyle, modifier: Modifier = Modifier) =
    LocalizedAnnotatedText(text.getAnnotatedString(LocalContext.current.resources), modifier, style)
