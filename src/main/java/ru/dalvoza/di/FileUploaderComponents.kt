/*
 * Builds one ModuleDependencies on first request from fresh upload holders, the app and domain
 * components and the injected uploader dependencies, then caches it in FileUploaderHolder so later
 * calls reuse it.
 */
package ru.dalvoza.di

import app.di2.DomainComponent
import core.AppComponent

object FileUploaderComponents {

    lateinit var fileUploaderDependencies: RetailUploadDependencies

    fun getFileUploader(): ModuleDependencies {
        // Read on every call, even when a cached instance exists, so it must be assigned before
        // the first call or the lateinit read throws.
        val uploaderDependencies = fileUploaderDependencies
        if (FileUploaderHolder.fileUploaderInstance == null) {
            val dependencies = ModuleDependencies(
                UploadPresenterHolder(),
                UploadViewHolder(),
                AppComponent.Holder.INSTANCE,
                DomainComponent.INSTANCE,
                uploaderDependencies
            )
            FileUploaderHolder.fileUploaderInstance = dependencies

        }
        return FileUploaderHolder.fileUploaderInstance!!
    }
}
