/*
 * Holds Android identifiers for mipmap image resources, each a static final int that code passes
 * to resource lookups.
 */
package com.drarevex.easybrowser.por;

public final class R$mipmap {
    public static final int cha = 2131427328;
    public static final int download = 2131427329;
    public static final int download1 = 2131427330;
    public static final int refresh_head_arrow = 2131427331;
    /**
     * The twelve loading frames have consecutive identifiers in frame order, from 2131427332 for
     * frame 01 to 2131427343 for frame 12, so a frame's identifier equals the first one plus its
     * number minus one.
     */
    public static final int refresh_loading01 = 2131427332;
    public static final int refresh_loading02 = 2131427333;
    public static final int refresh_loading03 = 2131427334;
    public static final int refresh_loading04 = 2131427335;
    public static final int refresh_loading05 = 2131427336;
    public static final int refresh_loading06 = 2131427337;
    public static final int refresh_loading07 = 2131427338;
    public static final int refresh_loading08 = 2131427339;
    public static final int refresh_loading09 = 2131427340;
    public static final int refresh_loading10 = 2131427341;
    public static final int refresh_loading11 = 2131427342;
    public static final int refresh_loading12 = 2131427343;
}
