/*
 * Gives presenters a StringResolver built on a Context, with no members of its own.
 */
package ru.dalvoza.retail.presentation.tasks.shippings.unpack.packagenumber

import android.content.Context
import ru.dalvoza.presentation.base.StringResolver

class DeliveryIssuingCourierScannerPresenter(context: Context) : StringResolver(context)
