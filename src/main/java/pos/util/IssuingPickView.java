package pos.util;

/** The padding a card's shadow takes around the card. */
public final class IssuingPickView {
    private static final double COS_45 = Math.cos(Math.toRadians(45));

    private IssuingPickView() {}

    /** Left and right: the shadow, plus the part of a rounded corner that content would overlap. */
    public static float horizontalPadding(float shadow, float radius, boolean preventCornerOverlap) {
        return preventCornerOverlap ? (float) (shadow + (1 - COS_45) * radius) : shadow;
    }

    /** Top and bottom: one and a half shadows, plus the corner part as above. */
    public static float verticalPadding(float shadow, float radius, boolean preventCornerOverlap) {
        return preventCornerOverlap ? (float) (shadow * 1.5f + (1 - COS_45) * radius) : shadow * 1.5f;
    }
}
