/*
 * Defines the closed set of uploader states. Each state carries a machine, and every state except
 * ReadyToLoadState also carries an upload id. Each toString returns a short form for logs.
 */
package ru.dalvoza.presentation.upload

/**
 * Every subclass has to pass a machine, so whoever holds any state can reach a machine through it.
 */
sealed class FileUploaderState(val machine: FileUploadMachine) {

    class ReadyToLoadState(fileUploadMachine: FileUploadMachine): FileUploaderState(fileUploadMachine) {

        override fun toString(): String {
            return "ReadyToLoad()"
        }
    }

    /**
     * Unlike ReadyToLoadState and CancelledState, this state and the ones after it take the
     * concrete FileUploadMachineImpl instead of the interface, so only that implementation can
     * build them.
     */
    class LoadProgressState(
        fileUploadMachine: FileUploadMachineImpl,
        val id: String,
        val totalCount: Int,
        val uploadedCount: Int,
        val currentUploadPercent: Int
    ): FileUploaderState(fileUploadMachine) {

        /**
         * Fields print in a different order from their declaration, for example
         * LoadProgress(id='a', uploadedCount=2, totalCount=5, currentUploadPercent=40).
         */
        override fun toString(): String {
            return "LoadProgress(" +
                    "id='$id', " +
                    "uploadedCount=$uploadedCount, " +
                    "totalCount=$totalCount, " +
                    "currentUploadPercent=$currentUploadPercent)"
        }
    }

    class CancelledState(
        fileUploadMachine: FileUploadMachine,
        val id: String
    ): FileUploaderState(fileUploadMachine) {

        override fun toString(): String {
            return "Cancelled(id='$id')"
        }
    }

    class SuccessState(
        fileUploadMachine: FileUploadMachineImpl,
        val id: String
    ): FileUploaderState(fileUploadMachine) {

        override fun toString(): String {
            return "Success(id='$id')"
        }
    }

    class FinalActionState(
        fileUploadMachine: FileUploadMachineImpl,
        val id: String
    ): FileUploaderState(fileUploadMachine) {

        override fun toString(): String {
            return "FinalAction(id='$id')"
        }
    }

    class ErrorState(
        fileUploadMachine: FileUploadMachineImpl,
        val id: String
    ): FileUploaderState(fileUploadMachine) {

        override fun toString(): String {
            return "Error(id='$id')"
        }
    }
}
