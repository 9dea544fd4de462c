/*
 * Completion action for the upload chain: when it runs, it reports SuccessState for the given id
 * through the machine's stateSetter.
 */
package ru.dalvoza.presentation.upload

import ru.dalvoza.presentation.upload.FileUploaderState as FileUploadState
import io.reactivex.functions.Action

class UploadCancelAction(
    private val machine: FileUploadMachineImpl,
    private val fileId: String
) : Action {
    override fun run() {
        machine.stateSetter(FileUploadState.SuccessState(machine, fileId))
    }

}
