/*
 * Holds an AppComponent; self always refers back to this same instance.
 */
package ru.dalvoza.di;

public final class ComponentRoot {
    public final app.di.AppComponent dependencies;
    public final ComponentRoot self = this;

    public ComponentRoot(app.di.AppComponent dependencies) {
        this.dependencies = dependencies;
    }
}
