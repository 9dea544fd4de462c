package delegate;

import ref.CardViewRef;
import params.CardViewParams;

/** Sets up what a card view draws from its parameters. */
public interface CardViewDelegate {
    void initialize(CardViewRef ref, CardViewParams params);
}
