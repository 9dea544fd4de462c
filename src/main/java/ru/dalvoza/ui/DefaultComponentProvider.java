/*
 * Dagger factory whose get() returns a new UiPlaceholder on every call. InstanceHolder.INSTANCE
 * gives one shared factory, created when the holder class is first used.
 */
package ru.dalvoza.ui;

public final class DefaultComponentProvider implements dagger.internal.Factory {

    public static final class InstanceHolder {
        public static final DefaultComponentProvider INSTANCE = new DefaultComponentProvider();
    }

    @Override
    public Object get() {
        return new UiPlaceholder();
    }
}
