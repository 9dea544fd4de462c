package app.device;

/** The source that DecryptingCopier is made with; the copier only checks that it is there. */
public final class ColorStringifier {
}
