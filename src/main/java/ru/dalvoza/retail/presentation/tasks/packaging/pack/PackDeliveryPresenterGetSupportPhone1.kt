/*
 * Maps a Company to a support phone string without reading the company, so the result does not
 * depend on its argument.
 */
package ru.dalvoza.retail.presentation.tasks.packaging.pack

import kotlin.jvm.internal.Lambda
import ru.dalvoza.domain.auth.Company

internal object PackDeliveryPresenterGetSupportPhone1 : Lambda<String>(1), Function1<Company, String> {
    override fun invoke(company: Company): String = ""
}
