package layout;

/** A laid-out line of items: its height. */
public class FlexItem {
    public int height;
}
