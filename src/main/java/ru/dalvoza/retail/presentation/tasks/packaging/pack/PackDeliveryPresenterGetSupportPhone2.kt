/*
 * Callback that stores a received support phone string on the presenter's supportPhone property,
 * replacing any earlier value.
 */
package ru.dalvoza.retail.presentation.tasks.packaging.pack

import kotlin.jvm.internal.Lambda

internal class PackDeliveryPresenterGetSupportPhone2(private val presenter: PackDeliveryPresenter) : Lambda<Unit>(1),
    Function1<String, Unit> {
    override fun invoke(supportPhone: String) {
        presenter.supportPhone = supportPhone
    }
}
