/*
 * Process-wide static slots for a shared decryptor and helper; both are null until assigned.
 */
package app.device;

public final class DecryptorHolder {
   public static DecryptingCopier decryptor;
   public static DecryptHelper helper;
}
