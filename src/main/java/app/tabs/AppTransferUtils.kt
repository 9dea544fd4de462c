package app.tabs

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * The same extra key is read by getAppTransferData and written by putAppTransferData.
 */
const val EXTRA_APP_TRANSFER_DATA = "ru.dalvoza.presentation.extra.APP_TRANSFER_DATA"

private const val ARG_APP_TRANSFER_DATA = "app_transfer_data"

/**
 * Возвращает данные для переноса между приложениями.
 */
fun Intent.getAppTransferData(): Bundle? = getBundleExtra(EXTRA_APP_TRANSFER_DATA)

/**
 * Помещает данные для переноса из аргументов Fragment'а в Intent.
 */
fun Fragment.putAppTransferData(data: Intent) {
    // If there are no arguments or no bundle under the key, a null extra is put.
    data.putExtra(EXTRA_APP_TRANSFER_DATA, arguments?.getBundle(ARG_APP_TRANSFER_DATA))
}

/**
 * Устанавливает данные для переноса в аргументы Fragment'а.
 */
fun Fragment.setAppTransferData(data: Bundle) {
    // Arguments are created only when absent, so existing entries are kept.
    arguments = arguments ?: Bundle()
    arguments!!.putBundle(ARG_APP_TRANSFER_DATA, data)
}

/**
 * The same helpers under the class name callers use (AppTransferUtils.putAppTransferData(fragment,
 * intent)); each forwards to the extension function above.
 */
object AppTransferUtils {
    @JvmStatic
    fun putAppTransferData(fragment: Fragment, data: Intent) = fragment.putAppTransferData(data)

    @JvmStatic
    fun setAppTransferData(fragment: Fragment, data: Bundle) = fragment.setAppTransferData(data)

    @JvmStatic
    fun getAppTransferData(intent: Intent): Bundle? = intent.getAppTransferData()
}
