/*
 * Chooses a splash-ad network at random in proportion to two integer weights, counting negative
 * weights as zero.
 */
package com.w.utils.bean;

import java.util.Random;

/**
 * Which splash-ad network to ask first: the stored "ad_proportion" setting gives the weights of
 * the two networks (the code's default is 100 to 1).
 */
public final class AdConfig {
    public static final int AD_TYPE_GDT = 1;
    public static final int AD_TYPE_TT = 2;

    private static final Random RANDOM = new Random();

    /** Weight of the GDT network. */
    public int gdt;
    /** Weight of the TT network. */
    public int tt;

    public AdConfig(int gdt, int tt) {
        this.gdt = gdt;
        this.tt = tt;
    }

    /** A network drawn by the weights; GDT when no weight is set. */
    public int getCurAdType() {
        // Example: gdt 100 and tt 1 give a total of 101. Draws 0 to 99 pick GDT, and only a draw
        // of 100 picks TT.
        int total = Math.max(gdt, 0) + Math.max(tt, 0);
        // With both weights zero or below, nextInt(0) would throw, so GDT is returned before the
        // draw.
        if (total <= 0) {
            return AD_TYPE_GDT;
        }
        return RANDOM.nextInt(total) < Math.max(gdt, 0) ? AD_TYPE_GDT : AD_TYPE_TT;
    }
}
