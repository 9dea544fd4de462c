/*
 * Keeps an AppComponent and a DataComponent together with a self reference that always points to
 * this instance; it only stores them.
 */
package ru.dalvoza.di;

public final class ScopedComponent {
    public final app.di.AppComponent appDependencies;
    public final app.di2.DataComponent dataDependencies;
    public final ScopedComponent self = this;

    public ScopedComponent(app.di.AppComponent component, app.di2.DataComponent dataComponent) {
        this.appDependencies = component;
        this.dataDependencies = dataComponent;
    }
}
