/*
 * Single-value enum of ad kinds; UNKNOWN is its only constant.
 */
package app.helper;

/**
 * Stand-in for the ad SDK's ad kinds.
 */
public enum AdType {
    UNKNOWN
}
