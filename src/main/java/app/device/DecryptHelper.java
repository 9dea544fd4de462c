package app.device;

/** The helper that DecryptorHolder keeps beside the decryptor; nothing calls a member of it, so it has none. */
public final class DecryptHelper {
}
