/*
 * Names the ad placements; AdManager keys its placement ids by their ordinals.
 */
package com.bralerix.plugin.ad;

public class AdConstants {
    public enum AdUnit {
        Ins_active, Ins_more, Native_recommend, Banner_main
    }
}
