/*
 * Holds named int constants, one per identifier, with values that rise strictly in the order the
 * names are listed. The names are sorted as text, not as numbers, so accessibility_custom_action_1
 * is 2131230728, _10 is 2131230729 and _2 only comes at 2131230739, after _19. The values are not
 * contiguous: accessibility_custom_action_9 ends at 2131230758 and action_container jumps to
 * 2131230767. No two fields share a value. They are all compile-time constants, so Java copies
 * them into any class that uses them. Changing a value here therefore has no effect on already
 * compiled callers until those are rebuilt too. Look a constant up by its name and never by its
 * position, because later values are not derived from earlier ones.
 */
package app.map;

public final class Ids {
   public static final int accessibility_action_clickable_span = 2131230726;

   public static final int accessibility_custom_action_0 = 2131230727;

   public static final int accessibility_custom_action_1 = 2131230728;

   public static final int accessibility_custom_action_10 = 2131230729;

   public static final int accessibility_custom_action_11 = 2131230730;

   public static final int accessibility_custom_action_12 = 2131230731;

   public static final int accessibility_custom_action_13 = 2131230732;

   public static final int accessibility_custom_action_14 = 2131230733;

   public static final int accessibility_custom_action_15 = 2131230734;

   public static final int accessibility_custom_action_16 = 2131230735;

   public static final int accessibility_custom_action_17 = 2131230736;

   public static final int accessibility_custom_action_18 = 2131230737;

   public static final int accessibility_custom_action_19 = 2131230738;

   public static final int accessibility_custom_action_2 = 2131230739;

   public static final int accessibility_custom_action_20 = 2131230740;

   public static final int accessibility_custom_action_21 = 2131230741;

   public static final int accessibility_custom_action_22 = 2131230742;

   public static final int accessibility_custom_action_23 = 2131230743;

   public static final int accessibility_custom_action_24 = 2131230744;

   public static final int accessibility_custom_action_25 = 2131230745;

   public static final int accessibility_custom_action_26 = 2131230746;

   public static final int accessibility_custom_action_27 = 2131230747;

   public static final int accessibility_custom_action_28 = 2131230748;

   public static final int accessibility_custom_action_29 = 2131230749;

   public static final int accessibility_custom_action_3 = 2131230750;

   public static final int accessibility_custom_action_30 = 2131230751;

   public static final int accessibility_custom_action_31 = 2131230752;

   public static final int accessibility_custom_action_4 = 2131230753;

   public static final int accessibility_custom_action_5 = 2131230754;

   public static final int accessibility_custom_action_6 = 2131230755;

   public static final int accessibility_custom_action_7 = 2131230756;

   public static final int accessibility_custom_action_8 = 2131230757;

   public static final int accessibility_custom_action_9 = 2131230758;

   /**
    * The values skip after this point and keep doing so, so no value can be computed by adding an
    * offset to another.
    */
   public static final int action_container = 2131230767;

   public static final int action_divider = 2131230769;

   public static final int action_image = 2131230771;

   public static final int action_text = 2131230777;

   public static final int actions = 2131230778;

   public static final int arrow = 2131230784;

   public static final int async = 2131230785;

   public static final int blocking = 2131230789;

   public static final int chronometer = 2131230801;

   public static final int dialog_button = 2131230818;

   public static final int forever = 2131230834;

   public static final int icon = 2131230842;

   public static final int icon_group = 2131230843;

   public static final int img_triangle = 2131230849;

   public static final int info = 2131230850;

   public static final int italic = 2131230852;

   /**
    * line1 and line3 sit next to each other in value (2131230858 and 2131230859), and no line2
    * field exists between them.
    */
   public static final int line1 = 2131230858;

   public static final int line3 = 2131230859;

   public static final int normal = 2131230872;

   public static final int notification_background = 2131230873;

   public static final int notification_main_column = 2131230874;

   public static final int notification_main_column_container = 2131230875;

   public static final int position = 2131230886;

   public static final int right_icon = 2131230895;

   public static final int right_side = 2131230896;

   /**
    * The tag_ entries form one unbroken run from 2131230940 to 2131230947, and text and text2
    * follow straight on from it.
    */
   public static final int tag_accessibility_actions = 2131230940;

   public static final int tag_accessibility_clickable_spans = 2131230941;

   public static final int tag_accessibility_heading = 2131230942;

   public static final int tag_accessibility_pane_title = 2131230943;

   public static final int tag_screen_reader_focusable = 2131230944;

   public static final int tag_transition_group = 2131230945;

   public static final int tag_unhandled_key_event_manager = 2131230946;

   public static final int tag_unhandled_key_listeners = 2131230947;

   public static final int text = 2131230948;

   public static final int text2 = 2131230949;

   public static final int time = 2131230957;

   public static final int title = 2131230958;

   public static final int tv_name = 2131230971;

   /**
    * This is the last and highest value in the table; a new entry placed after it in name order
    * would need a higher value to keep the ascending order.
    */
   public static final int txt_babel = 2131230975;
}
