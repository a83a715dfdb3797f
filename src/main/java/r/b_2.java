/*
 * Computes the padding a card keeps around its background so that the shadow fits. Vertical
 * padding is 1.5 times the shadow size, and horizontal padding equals it. When corner padding is
 * asked for, both grow by about 0.293 times the corner radius, which keeps content clear of the
 * curves.
 */
package r;

/**
 * Stand-in for CardView's shadow padding rule under a made-up name: the padding a card needs around
 * its background for a shadow of the given size, with extra room for the rounded corners when
 * {@code addPaddingForCorners} is set.
 */
public final class b_2 {
    /** 1 - cos(45°): the part of a corner radius that lies outside the inscribed content. */
    private static final double CORNER_FACTOR = 1 - Math.cos(Math.toRadians(45));
    /** The shadow below a card reaches half again as far as its size. */
    private static final float SHADOW_MULTIPLIER = 1.5f;

    private b_2() {
    }

    /** Horizontal padding. */
    public static float a(float maxShadowSize, float cornerRadius, boolean addPaddingForCorners) {
        if (addPaddingForCorners) {
            // Example: shadow 4 and radius 10 give 4 + 0.2929 × 10 ≈ 6.93.
            return (float) (maxShadowSize + CORNER_FACTOR * cornerRadius);
        }
        return maxShadowSize;
    }

    /** Vertical padding. */
    public static float b(float maxShadowSize, float cornerRadius, boolean addPaddingForCorners) {
        if (addPaddingForCorners) {
            // Example: shadow 4 and radius 10 give 4 × 1.5 + 2.93 ≈ 8.93, or just 6 without corner
            // padding.
            return (float) (maxShadowSize * SHADOW_MULTIPLIER + CORNER_FACTOR * cornerRadius);
        }
        return maxShadowSize * SHADOW_MULTIPLIER;
    }
}
