/*
 * Controls one batch upload: start it, retry from where it stopped, or cancel it.
 */
package ru.dalvoza.presentation.upload

interface FileUploadMachine {

    fun retry()

    fun upload(id: String, files: List<String>)

    fun cancel()

}
