package source;

/** Opens what a new session runs on. */
public interface SessionSource {
    Object create();
}
