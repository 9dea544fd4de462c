package session;

/** A session opened on a frame source, with its number. */
public class Session {
    public final Object source;
    public final int id;

    public Session(Object source, int id) {
        this.source = source;
        this.id = id;
    }
}
