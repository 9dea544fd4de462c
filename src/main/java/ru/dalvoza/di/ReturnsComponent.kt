/*
 * Contract exposing the view model factory used by the returns feature.
 */
package ru.dalvoza.di

import ru.dalvoza.presentation.NameSuggestionsViewModelImpl

interface ReturnsComponent {
    fun provideReturns(): NameSuggestionsViewModelImpl.Factory
}
