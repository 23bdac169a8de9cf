/*
 * The dp-based sizes are turned into pixels by UiUtils.dpToPx once, when the class is first
 * loaded, so later display changes do not update them.
 */
package in.miberel.proswipebutton;

/**
 * Default values used by the swipe button
 *
 */

public class Constants {
    public static final float DEFAULT_SWIPE_DISTANCE = 0.1f;
    public static final float DEFAULT_TEXT_SIZE = UiUtils.dpToPx(14);
    public static final int BTN_INIT_RADIUS = UiUtils.dpToPx(2);
    public static final int BTN_MORPHED_RADIUS = UiUtils.dpToPx(100);
    public static final int MORPH_ANIM_DURATION = 1000;

}
