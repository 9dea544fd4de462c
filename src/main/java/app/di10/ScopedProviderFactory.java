/*
 * Dagger factory with two bindings chosen by kind. kind 0 returns a new PaymentState on each get,
 * and any other kind returns the shared notifier from DeliverySelectionHub.
 */
package app.di10;

import app.delivery2.LayoutHelper;
import scheduling.SchedulerHolder;
import ru.dalvoza.presentation.deliveries.DeliverySelectionHub;
import ru.dalvoza.presentation.deliveries.DeliverySelectionNotifier;

public final class ScopedProviderFactory implements dagger.internal.Factory {
  public final int kind;

  public final Object source;

  public ScopedProviderFactory(Object source, int kind) {
    this.kind = kind;
    this.source = source;
  }

  @Override
  public final Object get() {
      switch (kind) {
          case 0: {
              LayoutHelper source = (LayoutHelper) this.source;
              // Calling getClass on the helper throws NullPointerException when the helper is
              // null.
              source.getClass();
              return new PaymentState();
          }
          default: {
              SchedulerHolder source = (SchedulerHolder) this.source;
              source.getClass();
              DeliverySelectionNotifier notifier = DeliverySelectionHub.INSTANCE.getShared();
              // Throws NullPointerException if the hub returns null.
              dagger.internal.Preconditions.checkNotNullFromProvides(notifier);
              return notifier;
          }
          }
  }
}
