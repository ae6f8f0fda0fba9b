/*
 * Holds 117 named int constants in one flat table and nothing else: no methods, no mutable state,
 * no order of calls. Other code reads a value directly as DimenIds.name. The values rise strictly
 * from top to bottom, from 2131099654 to 2131099804, with four runs of numbers skipped. Because
 * every value is distinct, any int maps back to at most one name in this class.
 */
package app.resources;

/**
 * The class is final, so it cannot be subclassed, and every member is static, so no instance is
 * ever needed to read a value. Each field is a primitive static final with a literal initializer,
 * which makes it a compile-time constant. The Java compiler copies such a value into every class
 * that reads it, so an edited number here reaches those classes only after they are recompiled as
 * well. These constants can also serve directly as case labels in a switch.
 */
public final class DimenIds {
  /**
   * The first 78 fields form one unbroken run, each one more than the field before it, from
   * 2131099654 here to 2131099731 at abc_text_size_title_material_toolbar. Inside this run a
   * field's position equals its value minus 2131099654. For example, abc_dialog_padding_material
   * is 2131099690, which gives position 36. A new field inserted into this run would either have
   * to take an unused number or shift every later value.
   */
  public static final int abc_action_bar_content_inset_material = 2131099654;
  public static final int abc_action_bar_content_inset_with_nav = 2131099655;
  public static final int abc_action_bar_default_height_material = 2131099656;
  public static final int abc_action_bar_default_padding_end_material = 2131099657;
  public static final int abc_action_bar_default_padding_start_material = 2131099658;
  public static final int abc_action_bar_elevation_material = 2131099659;
  public static final int abc_action_bar_icon_vertical_padding_material = 2131099660;
  public static final int abc_action_bar_overflow_padding_end_material = 2131099661;
  public static final int abc_action_bar_overflow_padding_start_material = 2131099662;
  public static final int abc_action_bar_stacked_max_height = 2131099663;
  public static final int abc_action_bar_stacked_tab_max_width = 2131099664;
  public static final int abc_action_bar_subtitle_bottom_margin_material = 2131099665;
  public static final int abc_action_bar_subtitle_top_margin_material = 2131099666;
  public static final int abc_action_button_min_height_material = 2131099667;
  public static final int abc_action_button_min_width_material = 2131099668;
  public static final int abc_action_button_min_width_overflow_material = 2131099669;
  public static final int abc_alert_dialog_button_bar_height = 2131099670;
  public static final int abc_alert_dialog_button_dimen = 2131099671;
  public static final int abc_button_inset_horizontal_material = 2131099672;
  public static final int abc_button_inset_vertical_material = 2131099673;
  public static final int abc_button_padding_horizontal_material = 2131099674;
  public static final int abc_button_padding_vertical_material = 2131099675;
  public static final int abc_cascading_menus_min_smallest_width = 2131099676;
  public static final int abc_config_prefDialogWidth = 2131099677;
  public static final int abc_control_corner_material = 2131099678;
  public static final int abc_control_inset_material = 2131099679;
  public static final int abc_control_padding_material = 2131099680;
  public static final int abc_dialog_corner_radius_material = 2131099681;
  public static final int abc_dialog_fixed_height_major = 2131099682;
  public static final int abc_dialog_fixed_height_minor = 2131099683;
  public static final int abc_dialog_fixed_width_major = 2131099684;
  public static final int abc_dialog_fixed_width_minor = 2131099685;
  public static final int abc_dialog_list_padding_bottom_no_buttons = 2131099686;
  public static final int abc_dialog_list_padding_top_no_title = 2131099687;
  public static final int abc_dialog_min_width_major = 2131099688;
  public static final int abc_dialog_min_width_minor = 2131099689;
  public static final int abc_dialog_padding_material = 2131099690;
  public static final int abc_dialog_padding_top_material = 2131099691;
  public static final int abc_dialog_title_divider_material = 2131099692;
  public static final int abc_disabled_alpha_material_dark = 2131099693;
  public static final int abc_disabled_alpha_material_light = 2131099694;
  public static final int abc_dropdownitem_icon_width = 2131099695;
  public static final int abc_dropdownitem_text_padding_left = 2131099696;
  public static final int abc_dropdownitem_text_padding_right = 2131099697;
  public static final int abc_edit_text_inset_bottom_material = 2131099698;
  public static final int abc_edit_text_inset_horizontal_material = 2131099699;
  public static final int abc_edit_text_inset_top_material = 2131099700;
  public static final int abc_floating_window_z = 2131099701;
  public static final int abc_list_item_height_large_material = 2131099702;
  public static final int abc_list_item_height_material = 2131099703;
  public static final int abc_list_item_height_small_material = 2131099704;
  public static final int abc_list_item_padding_horizontal_material = 2131099705;
  public static final int abc_panel_menu_list_width = 2131099706;
  public static final int abc_progress_bar_height_material = 2131099707;
  public static final int abc_search_view_preferred_height = 2131099708;
  public static final int abc_search_view_preferred_width = 2131099709;
  public static final int abc_seekbar_track_background_height_material = 2131099710;
  public static final int abc_seekbar_track_progress_height_material = 2131099711;
  public static final int abc_select_dialog_padding_start_material = 2131099712;
  public static final int abc_switch_padding = 2131099713;
  public static final int abc_text_size_body_1_material = 2131099714;
  public static final int abc_text_size_body_2_material = 2131099715;
  public static final int abc_text_size_button_material = 2131099716;
  public static final int abc_text_size_caption_material = 2131099717;
  public static final int abc_text_size_display_1_material = 2131099718;
  public static final int abc_text_size_display_2_material = 2131099719;
  public static final int abc_text_size_display_3_material = 2131099720;
  public static final int abc_text_size_display_4_material = 2131099721;
  public static final int abc_text_size_headline_material = 2131099722;
  public static final int abc_text_size_large_material = 2131099723;
  public static final int abc_text_size_medium_material = 2131099724;
  public static final int abc_text_size_menu_header_material = 2131099725;
  public static final int abc_text_size_menu_material = 2131099726;
  public static final int abc_text_size_small_material = 2131099727;
  public static final int abc_text_size_subhead_material = 2131099728;
  public static final int abc_text_size_subtitle_material_toolbar = 2131099729;
  public static final int abc_text_size_title_material = 2131099730;
  public static final int abc_text_size_title_material_toolbar = 2131099731;
  /**
   * The numbering jumps here from 2131099731 to 2131099735, so no field in this class holds
   * 2131099732, 2131099733 or 2131099734. Code that loops over or range-checks these values must
   * not assume that every number between the first and last field has a name.
   */
  public static final int compat_button_inset_horizontal_material = 2131099735;
  public static final int compat_button_inset_vertical_material = 2131099736;
  public static final int compat_button_padding_horizontal_material = 2131099737;
  public static final int compat_button_padding_vertical_material = 2131099738;
  public static final int compat_control_corner_material = 2131099739;
  public static final int compat_notification_large_icon_max_height = 2131099740;
  public static final int compat_notification_large_icon_max_width = 2131099741;
  public static final int disabled_alpha_material_dark = 2131099742;
  public static final int disabled_alpha_material_light = 2131099743;
  /**
   * A second jump, from 2131099743 on the line above to 2131099747, leaves three more values
   * without a name. Between jumps, the compat_ run and this run each still step by exactly one.
   */
  public static final int highlight_alpha_material_colored = 2131099747;
  public static final int highlight_alpha_material_dark = 2131099748;
  public static final int highlight_alpha_material_light = 2131099749;
  public static final int hint_alpha_material_dark = 2131099750;
  public static final int hint_alpha_material_light = 2131099751;
  public static final int hint_pressed_alpha_material_dark = 2131099752;
  public static final int hint_pressed_alpha_material_light = 2131099753;
  /**
   * This is the largest jump in the class: from 2131099753 to 2131099777, which leaves the 23
   * values 2131099754 through 2131099776 unnamed. The notification_ run that follows is contiguous
   * up to 2131099791.
   */
  public static final int notification_action_icon_size = 2131099777;
  public static final int notification_action_text_size = 2131099778;
  public static final int notification_big_circle_margin = 2131099779;
  public static final int notification_content_margin_start = 2131099780;
  public static final int notification_large_icon_height = 2131099781;
  public static final int notification_large_icon_width = 2131099782;
  public static final int notification_main_column_padding_top = 2131099783;
  public static final int notification_media_narrow_margin = 2131099784;
  public static final int notification_right_icon_size = 2131099785;
  public static final int notification_right_side_padding_top = 2131099786;
  public static final int notification_small_icon_background_padding = 2131099787;
  public static final int notification_small_icon_size_as_large = 2131099788;
  public static final int notification_subtext_size = 2131099789;
  public static final int notification_top_pad = 2131099790;
  public static final int notification_top_pad_large_text = 2131099791;
  /**
   * The numbering jumps again, from 2131099791 to 2131099797, skipping five values. The tooltip_
   * run then steps by one to the end of the class.
   */
  public static final int tooltip_corner_radius = 2131099797;
  public static final int tooltip_horizontal_padding = 2131099798;
  public static final int tooltip_margin = 2131099799;
  public static final int tooltip_precise_anchor_extra_offset = 2131099800;
  public static final int tooltip_precise_anchor_threshold = 2131099801;
  public static final int tooltip_vertical_padding = 2131099802;
  public static final int tooltip_y_offset_non_touch = 2131099803;
  /**
   * At 2131099804 this is the highest value in the class. It is still below the lowest DrawableIds
   * value, 2131165184, so the two tables never share a number, and an int taken from one cannot
   * equal any constant in the other.
   */
  public static final int tooltip_y_offset_touch = 2131099804;
}
