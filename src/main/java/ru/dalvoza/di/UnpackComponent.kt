/*
 * Contract exposing the view model factory used by the unpack feature.
 */
package ru.dalvoza.di

import ru.dalvoza.presentation.NavigationGroupViewModelImpl

interface UnpackComponent {
    fun provideUnpack(): NavigationGroupViewModelImpl.Factory
}
