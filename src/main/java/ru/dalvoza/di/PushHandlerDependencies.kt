/*
 * Exposes a PushDispatcher to whatever code holds these dependencies.
 */
package ru.dalvoza.di

import app.notification.PushDispatcher

interface PushHandlerDependencies {
    fun getDependencies(): PushDispatcher
}
