/*
 * A Dagger-style factory whose get() returns a new PackDeliveryContext on each call, and
 * SingletonHolder keeps one shared factory instance.
 */
package ru.dalvoza.retail.presentation.tasks.packaging.pack;

public final class PackPresenterProvider implements dagger.internal.Factory {
  @Override
  public Object get() {
    return new PackDeliveryContext();
  }

  public static final class SingletonHolder {
    public static final PackPresenterProvider INSTANCE = new PackPresenterProvider();
  }
}
