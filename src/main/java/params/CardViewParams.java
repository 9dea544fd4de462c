package params;

/** The parameters a card is set up with. */
public class CardViewParams {
}
