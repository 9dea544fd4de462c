package app.provider;

/** What EventBuilderProvider hands out; nothing calls a member of it, so it has none. */
public final class EventBuilder {
}
