/*
 * Contract for supplying the EventSink a feature needs through provideDependencies.
 */
package ru.dalvoza.di

import app.analytics2.EventSink

interface FeatureDependencies {

    fun provideDependencies(): EventSink
}
