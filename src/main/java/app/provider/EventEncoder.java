package app.provider;

/** What EventEncoderProvider hands out; nothing calls a member of it, so it has none. */
public final class EventEncoder {
}
