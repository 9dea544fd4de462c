package app.device;

/** The type under which DecryptingCopier is handed around; nothing calls a member of it through this type. */
public interface PushMessage {
}
