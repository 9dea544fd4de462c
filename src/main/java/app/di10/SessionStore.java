/*
 * Contract storing a Session, a token and an event callback, exposing events as a StateFlow, with
 * a clear operation.
 */
package app.di10;

import org.jetbrains.annotations.NotNull;

import app.payment2.IncomeEvent;

public interface SessionStore {


    void setSession(@NotNull Session outcome);

    void setToken(String token);


    @NotNull
    kotlinx.coroutines.flow.StateFlow observeEvents();

   void clear();


    @NotNull
    Session getSession();

    void setCallback(@NotNull IncomeEvent callback);

}
