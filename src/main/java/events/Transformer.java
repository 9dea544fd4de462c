/*
 * Single-method interface that converts a value of type T into one of type U.
 */
package events;

public interface Transformer<T, U> {
    U apply(T t);
}
