/*
 * Created with no JSON object, so getJSON returns null and toString prints null.
 */
package ibox.pro.sdk.external.entities;

public class LinkedCard extends AbstractEntity {
    private TransactionItem.Card mCard;

    @SuppressWarnings("unused")
    protected LinkedCard() {
        super(null);
    }
}
