/*
 * A Dagger-style factory whose get() returns a new TaskFormatterHolder on every call, and
 * SingletonHolder keeps the single shared factory instance.
 */
package ru.dalvoza.retail.presentation.tasks.returns.details;

public final class ReturnDetailsPresenterProvider implements dagger.internal.Factory {
  @Override
  public Object get() {
    return new TaskFormatterHolder();
  }

  public static final class SingletonHolder {
    public static final ReturnDetailsPresenterProvider INSTANCE = new ReturnDetailsPresenterProvider();
  }
}
