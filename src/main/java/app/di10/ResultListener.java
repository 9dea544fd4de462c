/*
 * Callback interface with one method that receives a non-null AuthResultEvent.
 */
package app.di10;

import org.jetbrains.annotations.NotNull;

import app.payment2.AuthResultEvent;

public interface ResultListener {
    void handle(@NotNull AuthResultEvent authResultEvent);
}
