/*
 * Holds one selected index that a task writes as its result.
 */
package ibox.pro.sdk.external;

public final class SelectionHolder
{
    public Integer selectedIndex;
}
