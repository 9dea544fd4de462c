/*
 * Supplies a non-null string key to whatever reads it.
 */
package app.di10;

import org.jetbrains.annotations.NotNull;

public interface KeyProvider {
    @NotNull
    String getKey();
}
