/*
 * Stateless factory that creates a new ComponentData on each get(); InstanceHolder keeps the one
 * shared factory instance.
 */
package ru.dalvoza.data.di.common;

public final class InstanceFactory implements dagger.internal.Factory {

    @Override
    public final Object get() {
        return new ComponentData();
    }

    public static final class InstanceHolder {

        public static final InstanceFactory instance = new InstanceFactory();
    }
}
