/*
 * Converts a value of any type T into a non-null ErrorEntity through a single map method.
 */
package app.di10;

import org.jetbrains.annotations.NotNull;

import spay.sdk.domain.model.response.ErrorEntity;

public interface ErrorMapper<T> {
    @NotNull
    ErrorEntity map(T t);
}
