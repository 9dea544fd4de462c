package androidx.cardview.widget;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for the card view library's host of a card (an internal class the served library does
 * not expose): the card, its background and the padding it is given.
 */
public class CardView$a implements pos.util.CardViewHost {
    public final CardView this$0;
    public Drawable a;
    public final int[] shadowPadding = new int[4];

    public CardView$a(CardView card) {
        this.this$0 = card;
        this.a = card.getBackground();
    }

    /** Sets the padding of the card's shadow. */
    public void a(int left, int top, int right, int bottom) {
        shadowPadding[0] = left;
        shadowPadding[1] = top;
        shadowPadding[2] = right;
        shadowPadding[3] = bottom;
    }
}
