package ru.dalvoza.di;

/**
 * Holds the core and data components plus a reference to itself. It resolves nothing on its own.
 */
public final class ScopedComponent {
    public final coredi.AppComponent appDependencies;
    public final datadi.DataComponent dataDependencies;
    public final ScopedComponent self = this;

    public ScopedComponent(coredi.AppComponent component, datadi.DataComponent dataComponent) {
        this.appDependencies = component;
        this.dataDependencies = dataComponent;
    }
}
