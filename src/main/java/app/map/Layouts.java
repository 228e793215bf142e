/*
 * Named int constants, one per layout name, with strictly rising values that include gaps, for
 * example 2131427360 and then 2131427379. Being compile-time constants, they are copied into
 * callers, which must be rebuilt if a value changes.
 */
package app.map;

public final class Layouts {
   public static final int custom_dialog = 2131427360;

   public static final int notification_action = 2131427379;

   public static final int notification_action_tombstone = 2131427380;

   public static final int notification_template_custom_big = 2131427381;

   public static final int notification_template_icon_group = 2131427382;

   public static final int notification_template_part_chronometer = 2131427383;

   public static final int notification_template_part_time = 2131427384;

   public static final int view_bus = 2131427390;

   public static final int view_circle = 2131427391;

   public static final int view_label = 2131427392;

   public static final int view_position = 2131427393;
}
