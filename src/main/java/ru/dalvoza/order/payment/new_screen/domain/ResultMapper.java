package ru.dalvoza.order.payment.new_screen.domain;

/** Adapts a Kotlin function to the Rx mapping function interface. */
public final class ResultMapper implements io.reactivex.functions.Function {
  public final kotlin.jvm.functions.Function1 delegate;

  public ResultMapper(kotlin.jvm.functions.Function1 delegate) {
    this.delegate = delegate;
  }

  /**
   * Hands the value to the delegate and returns its result as is, without a cast or a null check.
   */
  @Override
  public final Object apply(Object p0) {
    return delegate.invoke(p0);
  }
}
