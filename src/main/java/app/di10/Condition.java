/*
 * Contract for anything that reports whether it is enabled.
 */
package app.di10;

public interface Condition<T> {

    boolean isEnabled();
}
