package ref;

/** A reference to the card whose output a delegate sets up. */
public class CardViewRef {
}
