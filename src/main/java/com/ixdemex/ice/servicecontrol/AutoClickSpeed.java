package com.ixdemex.ice.servicecontrol;

/**
 * Holds the click range that DetectionPrevention sets.
 */
public class AutoClickSpeed {
    public static double clickRange;
}
