/*
 * Builds the code-sent message for a delivery: the formatted total amount is put into a string
 * resource, and the amount's range in the result gets a medium text appearance and the theme's
 * secondary color.
 */
package confirmation

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.util.TypedValue
import app.delivery2.DeliveryDetails
import kotlinx.parcelize.Parcelize
import ru.dalvoza.design.ViewFormatter
import ru.dalvoza.presentation.R
import ru.dalvoza.presentation.delivery.DeliveryParams.ConfirmationResources.CodeSentTextProvider

@Parcelize
internal class DeliveryCountText(
  @JvmField val delivery: DeliveryDetails
) : CodeSentTextProvider() {

  override fun format(context: Context, viewFormatter: ViewFormatter): CharSequence {
    val amount = viewFormatter.formatAmount(delivery.totalAmount)
    val countString = context.getString(R.string.delivery_confirmation_received_code_text_count, amount)
    val boldStart = countString.indexOf(amount)
    // The styled range starts where the formatted amount first appears; for "12" found at index 10
    // it covers 10 to 12, end exclusive.
    val boldEnd = boldStart + amount.length
    val boldText = SpannableString(countString).apply {
      setSpan(
        TextAppearanceSpan(context, R.style.TextAppearance_Medium_Mondwest),
        boldStart,
        boldEnd,
        Spanned.SPAN_INCLUSIVE_INCLUSIVE
      )

      val colorSecondary = TypedValue().apply {
        // With resolveRefs set to true, references are followed, so data holds the final color
        // value.
        context.theme.resolveAttribute(ru.pridano.design.compose.R.attr.colorSecondary, this, true)
      }.data

      setSpan(ForegroundColorSpan(colorSecondary), boldStart, boldEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
    }
    return boldText
  }

}
