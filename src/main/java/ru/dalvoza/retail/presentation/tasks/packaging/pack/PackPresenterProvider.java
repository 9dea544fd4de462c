package ru.dalvoza.retail.presentation.tasks.packaging.pack;

public final class PackPresenterProvider implements u8.c_2 {
  @Override
  public Object get() {
    // Every get() returns a new PackDeliveryContext, and nothing is cached here.
    return new PackDeliveryContext();
  }

  public static final class SingletonHolder {
    public static final PackPresenterProvider INSTANCE = new PackPresenterProvider();
  }
}
