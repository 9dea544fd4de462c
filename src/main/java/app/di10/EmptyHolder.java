/*
 * Final class with no members, usable only as a type or as a plain instance.
 */
package app.di10;

public final class EmptyHolder {
}
