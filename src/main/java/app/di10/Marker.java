/*
 * Empty interface with no methods, usable only to tag the types that implement it.
 */
package app.di10;

public interface Marker {
}
