package ru.dalvoza.presentation.deliveries.pass;

/**
 * The three fields are typed Object and cast where they are read (BarcodePresenterFactory.create),
 * so a wrong type fails only then, not at construction.
 */
public final class PassTaskProvider {
    public final Object contextSource;
    public final Object primaryTask;
    public final Object fallbackTask;

    public PassTaskProvider(Object contextSource, Object primaryTask, Object fallbackTask) {
        this.contextSource = contextSource;
        this.primaryTask = primaryTask;
        this.fallbackTask = fallbackTask;
    }
}
