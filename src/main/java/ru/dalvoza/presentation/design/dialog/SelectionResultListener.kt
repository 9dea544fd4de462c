package ru.dalvoza.presentation.design.dialog

import android.os.Bundle

/**
 * Специальный слушатель, обрабатывающий [Bundle] особого формата, в котором
 * передается результат из [AlertBottomSheetFragment].
 *
 * @property listener слушатель с распарсенным результатом.
 */
class SelectionResultListener(
    private val listener: (
        AlertBottomSheetFragment.ControlResult, List<AlertBottomSheetFragment.SelectionItem<*>>
    ) -> Unit
) : (String, Bundle) -> Unit {

    /**
     * The key is ignored. Both extras must be present, or the listener is not called.
     */
    override fun invoke(key: String, result: Bundle) {
        val actionId = result.getString("ru.dalvoza.presentation.extra.EXTRA_RESULT")
        if (actionId != null) {
            val selection = result.getParcelableArrayList<AlertBottomSheetFragment.SelectionItem<*>>(
                "ru.dalvoza.presentation.extra.SELECTION_ITEMS_RESULT"
            )
            if (selection != null) {
                // valueOf throws IllegalArgumentException if the action id matches no
                // ControlResult constant.
                listener(AlertBottomSheetFragment.ControlResult.valueOf(actionId), selection)
            }
        }
    }
}
