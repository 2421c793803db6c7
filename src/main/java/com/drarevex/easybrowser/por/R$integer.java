/*
 * Holds Android identifiers for integer resources, such as durations and line limits, as constants
 * passed to resource lookups in place of the values themselves.
 */
package com.drarevex.easybrowser.por;

public final class R$integer {
    /**
     * Being static final ints, these values are inlined into calling code at compile time.
     */
    public static final int abc_config_activityDefaultDur = 2131296256;
    public static final int abc_config_activityShortDur = 2131296257;
    public static final int bottom_sheet_slide_duration = 2131296258;
    public static final int cancel_button_image_alpha = 2131296259;
    public static final int config_tooltipAnimTime = 2131296260;
    public static final int design_snackbar_text_max_lines = 2131296261;
    public static final int status_bar_notification_info_maxnum = 2131296262;
}
