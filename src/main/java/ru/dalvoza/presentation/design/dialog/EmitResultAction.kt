package ru.dalvoza.presentation.design.dialog

import android.content.Intent

/**
 * Класс, уведомляющий о завершении диалога.
 *
 * @property fragment сам фрагмент.
 * @property data дополнительные данные для результата.
 * @property result код результата.
 */
class EmitResultAction(
    private val fragment: AlertBottomSheetFragment,
    private val data: Intent?,
    private val result: Int,
) : () -> Unit {

    /**
     * Passes the stored result code and data to the fragment when invoked.
     */
    override fun invoke() {
        fragment.deliverResult(result, data)
    }
}
