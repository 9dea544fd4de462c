/*
 * Builds the consent text for the sign-in screen. It picks one template string depending on which
 * sign-in channels AuthAvailability allows. It then fills the template with the privacy policy and
 * user agreement titles, highlighted in color1 and each wired to its own click callback. The
 * result is rendered as body2 text in color14 with horizontal padding.
 */
package ru.dalvoza.auth.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.unit.dp
import ru.dalvoza.auth.R
import ru.dalvoza.auth.presentation.AuthAvailability
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography
import ru.dalvoza.ui.strings.LocalizedAnnotatedText
import ru.dalvoza.ui.strings.buildLocalizedAnnotatedString

@Composable
fun AgreementsContent(
  authAvailability: AuthAvailability,
  onPrivacyPolicyClick: () -> Unit,
  onUserAgreementClick: () -> Unit,
  modifier: Modifier = Modifier,
) {
  // The `when` has no else branch, so every AuthAvailability subtype must map to a template here
  // or the expression will not compile.
  val agreements =
    when (authAvailability) {
      is AuthAvailability.Both -> R.string.agreement
      is AuthAvailability.Phone -> R.string.agreement_phone
      is AuthAvailability.Email -> R.string.agreement_email
    }
  // getAnnotatedString uses these View resources to resolve the chosen template together with its
  // arguments.
  val resources = LocalView.current.resources
  val annotatedString = buildLocalizedAnnotatedString(agreements) {
    val privacyPolicy = stringResource(R.string.privacy_policy)
    val userAgreement = stringResource(R.string.user_agreement)
    // Both arguments sit inside one withStyle block, so the two clickable titles share color1,
    // while the rest of the text keeps the body style.
    withStyle(
      SpanStyle(color = LocalQaNewColors.current.color1)
    ) {
      withStringArgument(privacyPolicy) {
        onClick(onPrivacyPolicyClick)
      }
      withStringArgument(userAgreement) {
        onClick(onUserAgreementClick)
      }
    }
  }.getAnnotatedString(resources)
  LocalizedAnnotatedText(
    aString = annotatedString,
    modifier = modifier.padding(horizontal = 8.dp),
    style = LocalQaNewTypography
      .current
      .body2
      .copy(color = LocalQaNewColors.current.color14),
  )
}
