package card;

import java.util.LinkedList;

import layout.FlexItem;

/** Moves the laid-out items of a line into place. */
public interface CardDelegate {
    void offsetItems(FlexItem line, LinkedList items);
}
