package ads;

/**
 * Stand-in for the Pangle ad SDK's ad request description (which ad placement, what size). No
 * request is ever made in this build, so it carries nothing.
 */
public final class AdSlotConfig {
}
