/*
 * Builds the issuing confirmation's line under the code field. It formats the order total as an
 * amount and puts it into a string resource. It then gives that amount in the text a medium text
 * appearance and the theme's secondary colour.
 */
package confirmation

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.util.TypedValue
import kotlinx.parcelize.Parcelize
import ru.dalvoza.design.ViewFormatter
import ru.dalvoza.domain.order.Order
import ru.dalvoza.presentation.R
import ru.dalvoza.presentation.delivery.DeliveryParams.ConfirmationResources.CodeSentTextProvider

/** The line under the code field when issuing [order]: its total, the amount highlighted. */
@Parcelize
internal class OrderProblemFlag(
  @JvmField val order: Order
) : CodeSentTextProvider() {

  override fun format(context: Context, viewFormatter: ViewFormatter): CharSequence {
    val amount = viewFormatter.formatAmount(order.totalPrice)
    val text = context.getString(R.string.delivery_confirmation_received_code_text_count, amount)
    // The span range is the first place the formatted amount appears in the full text. For
    // example, a 7-character amount found at index 10 gives start 10 and end 17.
    val start = text.indexOf(amount)
    val end = start + amount.length
    return SpannableString(text).apply {
      setSpan(
        TextAppearanceSpan(context, R.style.TextAppearance_Medium_Mondwest),
        start,
        end,
        Spanned.SPAN_INCLUSIVE_INCLUSIVE
      )
      // resolveAttribute resolves the colorSecondary attribute from the current theme into this
      // TypedValue, following references; data is then read as the colour int.
      val colorSecondary = TypedValue().apply {
        context.theme.resolveAttribute(ru.pridano.design.compose.R.attr.colorSecondary, this, true)
      }.data
      // Both spans share the same range, so the amount gets the text style and the colour
      // together, and nothing else in the text changes.
      setSpan(ForegroundColorSpan(colorSecondary), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
    }
  }
}
