package sdk.meizu.account.factor.authentication.sdk;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int colorError = 2130968893;
        public static final int colorOnSurface = 2130968912;
        public static final int colorOnSurfaceVariant = 2130968914;
        public static final int colorOutlineVariant = 2130968920;
        public static final int colorStateDisabled = 2130968935;
        public static final int colorStateDisabledVariant = 2130968936;
        public static final int colorStatePressed = 2130968937;
        public static final int colorSurfaceBright = 2130968939;
        public static final int colorSurfaceContainerHighest = 2130968942;
        public static final int colorSurfaceContainerLow = 2130968943;
        public static final int colorSurfaceContainerLowest = 2130968944;

        private attr() {
        }
    }

    public static final class color {
        public static final int colorError = 2131099726;
        public static final int colorOnSurface = 2131099729;
        public static final int colorOnSurfaceVariant = 2131099730;
        public static final int colorOutlineVariant = 2131099731;
        public static final int colorPrimary = 2131099732;
        public static final int colorStateDisabled = 2131099734;
        public static final int colorStateDisabledVariant = 2131099735;
        public static final int colorStatePressed = 2131099736;
        public static final int colorSurfaceBright = 2131099737;
        public static final int colorSurfaceContainerHighest = 2131099738;
        public static final int colorSurfaceContainerLow = 2131099739;
        public static final int factorColorOnPrimary = 2131099816;
        public static final int factor_button_corner_text_color_default = 2131099817;
        public static final int get_vcode = 2131099908;

        private color() {
        }
    }

    public static final class dimen {
        public static final int adapter_item_spacing = 2131165270;
        public static final int factor_cir_btn_radius_normal = 2131165381;
        public static final int factor_edit_height = 2131165382;
        public static final int factor_padding_bottom = 2131165383;
        public static final int factor_text_size_h10 = 2131165384;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int arrow_next_right = 2131230854;
        public static final int drawable_btn = 2131230889;
        public static final int edit_waring_bg = 2131230890;
        public static final int factor_btn_corner_default_state_color = 2131230894;
        public static final int factor_edit_password_switch_background = 2131230895;
        public static final int factor_edit_text_bg = 2131230896;
        public static final int factor_ic_password_invisible_dark = 2131230897;
        public static final int factor_ic_password_visible_dark = 2131230898;
        public static final int item_bg = 2131231005;
        public static final int password_edit_close_icon = 2131231981;
        public static final int text_cursor_blue = 2131232034;

        private drawable() {
        }
    }

    public static final class id {
        public static final int all_complaints = 2131296357;
        public static final int all_recycler_view = 2131296358;
        public static final int cancel = 2131296426;
        public static final int factor_loading = 2131296607;
        public static final int factor_title = 2131296608;
        public static final int factor_toolbar = 2131296609;
        public static final int item_validate_content = 2131296755;
        public static final int item_validate_desc = 2131296756;
        public static final int item_validate_title = 2131296757;
        public static final int loading_error = 2131296837;
        public static final int loading_start = 2131296839;
        public static final int main_container = 2131296854;
        public static final int next = 2131297091;
        public static final int other_authentication = 2131297123;
        public static final int password_edit = 2131297142;
        public static final int tv_login_code_error_msg = 2131297500;
        public static final int tv_send_login_code = 2131297550;
        public static final int vcode_edit = 2131297601;
        public static final int view_password_edit = 2131297609;
        public static final int view_password_edit_clear = 2131297610;
        public static final int view_password_edit_error = 2131297611;
        public static final int view_password_edit_show_pwd = 2131297612;
        public static final int view_password_edit_title = 2131297613;
        public static final int view_password_edit_vertival = 2131297614;
        public static final int view_vcode_edit = 2131297621;
        public static final int view_vcode_edit_title = 2131297622;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_factor = 2131492903;
        public static final int fragment_password = 2131492998;
        public static final int fragment_validate_all = 2131492999;
        public static final int fragment_verification_code = 2131493000;
        public static final int item_validate_view = 2131493038;
        public static final int view_loading = 2131493359;
        public static final int view_password_edit = 2131493360;
        public static final int view_vcode_edit = 2131493362;

        private layout() {
        }
    }

    public static final class string {
        public static final int NextStep = 2131886080;
        public static final int _complaints = 2131886081;
        public static final int cancel = 2131886139;
        public static final int complaints = 2131886153;
        public static final int current_selected = 2131886160;
        public static final int empty = 2131886200;
        public static final int get_vcode = 2131886247;
        public static final int loading = 2131886283;
        public static final int loadingFail = 2131886284;
        public static final int other_validate_mode = 2131886717;
        public static final int password_edit_hint_msg = 2131886719;
        public static final int please_input_password = 2131886741;
        public static final int reget_vcode = 2131886811;
        public static final int reloading = 2131886812;
        public static final int validate_mode_email = 2131886916;
        public static final int validate_mode_password = 2131886917;
        public static final int validate_mode_verification_code = 2131886918;
        public static final int vcode_edit_hint_msg = 2131886920;
        public static final int vcode_get_hint = 2131886921;
        public static final int verification_method = 2131886923;
        public static final int verify_identity = 2131886925;

        private string() {
        }
    }

    public static final class style {
        public static final int FactorActivity = 2131951952;
        public static final int factor_bold_textView = 2131953392;
        public static final int factor_common_button = 2131953393;
        public static final int factor_login_waring_tv = 2131953394;

        private style() {
        }
    }
}
