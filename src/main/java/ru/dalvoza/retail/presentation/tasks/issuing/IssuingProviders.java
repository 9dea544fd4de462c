/*
 * Holds three untyped scoped providers; get() on any of them returns Object, so each caller must
 * cast the result to the type it expects.
 */
package ru.dalvoza.retail.presentation.tasks.issuing;

import javax.inject.Provider;
import factories.ScopedProvider;

public final class IssuingProviders {
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;

    public IssuingProviders(ScopedProvider firstProvider, ScopedProvider secondProvider, ScopedProvider thirdProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }
}
