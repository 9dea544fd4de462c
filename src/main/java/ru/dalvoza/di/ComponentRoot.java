package ru.dalvoza.di;

/**
 * Holds only the core component and a reference to itself.
 */
public final class ComponentRoot {
    public final coredi.AppComponent dependencies;
    public final ComponentRoot self = this;

    public ComponentRoot(coredi.AppComponent dependencies) {
        this.dependencies = dependencies;
    }
}
