package com.byazt.ld;

import config.Destroyable;

/**
 * Stand-in for the ad SDK's loaded splash ad (obfuscated name). No ad is loaded in this build;
 * the app only releases its mediation manager when it has one.
 */
public interface dh {
    Destroyable getMediationManager();
}
