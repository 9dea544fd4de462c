/*
 * Caches the ModuleDependencies built by FileUploaderComponents, volatile so the cached value is
 * visible across threads.
 */
package ru.dalvoza.di

object FileUploaderHolder {
    @Volatile
    var fileUploaderInstance: ModuleDependencies? = null
}
