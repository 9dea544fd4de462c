/*
 * Single-method test over a string returning true or false; with one abstract method, it can be a
 * lambda target.
 */
package app.di10;

public interface StringPredicate {
    boolean test(String str);
}
