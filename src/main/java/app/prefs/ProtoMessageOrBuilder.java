package app.prefs;

/**
 * Marks a preference message or its builder.
 */
public interface ProtoMessageOrBuilder {
}
