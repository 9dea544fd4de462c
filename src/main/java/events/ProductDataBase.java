/*
 * Abstract type exposing one Integer product id through getProductId.
 */
package events;

public abstract class ProductDataBase {
    public abstract Integer getProductId();
}
