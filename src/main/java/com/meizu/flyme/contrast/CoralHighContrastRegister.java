/*
 * Registers a fixed list of coral-colored drawable resource ids with the shared
 * HighContrastDrawableRegistry instance. The class holds no state, and all of its effect comes
 * from the static register method, which makes one addDrawable call per id in the order listed. To
 * add another coral drawable to the set, add one more addDrawable line here.
 */
package com.meizu.flyme.contrast;

import com.meizu.colortheme_coral.R;
import com.meizu.common.util.HighContrastRegister;
import com.meizu.flyme.policy.sdk.HighContrastDrawableRegistry;

/**
 * The annotation names register as the method to use for this class, so renaming that method
 * without also changing registerImpl leaves the annotation pointing at a name that no longer
 * exists.
 */
@HighContrastRegister(registerImpl = "register")
public class CoralHighContrastRegister {

    public static void register() {
        // Every id goes to the one instance returned by getInstance, so each call below adds to
        // the same shared registry.
        HighContrastDrawableRegistry  highContrast = HighContrastDrawableRegistry.getInstance();
        highContrast.addDrawable(R.drawable.mz_fastscroller_color_coral);
        highContrast.addDrawable(R.drawable.mz_action_bar_tab_indicator_color_coral);
        highContrast.addDrawable(R.drawable.mz_guide_left_color_coral);
        highContrast.addDrawable(R.drawable.mz_guide_right_color_coral);
        highContrast.addDrawable(R.drawable.mz_guide_middle_down_color_coral);
        highContrast.addDrawable(R.drawable.mz_guide_middle_up_color_coral);
        highContrast.addDrawable(R.drawable.mz_btn_check_buttonless_on_normal_color_coral);
        highContrast.addDrawable(R.drawable.mz_btn_check_buttonless_on_disable_color_coral);
        highContrast.addDrawable(R.drawable.mz_checkbox_counter_color_coral);
        highContrast.addDrawable(R.drawable.mz_checkbox_counter_pressed_color_coral);
        highContrast.addDrawable(R.drawable.mz_edittext_new_selected_coral);
        highContrast.addDrawable(R.drawable.mz_input_select_handle_color_coral);
        highContrast.addDrawable(R.drawable.mz_progress_primary_color_coral);
        highContrast.addDrawable(R.drawable.mz_progressloading_success_color_coral);
        highContrast.addDrawable(R.drawable.mz_scrubber_primary_vertical_disable_color_coral);
        highContrast.addDrawable(R.drawable.mz_scrubber_primary_vertical_normal_color_coral);
        highContrast.addDrawable(R.drawable.mz_search_edittext_handle_left_color_coral);
        highContrast.addDrawable(R.drawable.mz_search_edittext_handle_right_color_coral);
        highContrast.addDrawable(R.drawable.mz_slider_btn_hover_color_coral);
        highContrast.addDrawable(R.drawable.mz_tab_selected_color_coral);
        highContrast.addDrawable(R.drawable.mz_text_cursor_light_color_coral);
        highContrast.addDrawable(R.drawable.mz_text_select_handle_left_color_coral);
        highContrast.addDrawable(R.drawable.mz_text_select_handle_right_color_coral);
    }
}
