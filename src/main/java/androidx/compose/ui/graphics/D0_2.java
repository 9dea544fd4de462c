/*
 * Creates a ViewTranslationRequest.Builder for the given autofill id and virtual child id.
 */
package androidx.compose.ui.graphics;

import android.view.autofill.AutofillId;
import android.view.translation.ViewTranslationRequest;

public final class D0_2 {
  public static ViewTranslationRequest.Builder e(AutofillId autofillId, long virtualId) {
    return new ViewTranslationRequest.Builder(autofillId, virtualId);
  }
}
