package com.mi;

public final class R {
    private R() {}

    public static final class drawable {
        public static final int ad_background = 0x7f060129;
        public static final int ad_btn = 0x7f06012a;
        public static final int ad_btn10 = 0x7f06012b;
        public static final int ad_btn9 = 0x7f06012c;
        public static final int app_banner = 0x7f060137;
        public static final int background_ad = 0x7f060139;
        public static final int background_ad10 = 0x7f06013a;
        public static final int background_ad9 = 0x7f06013b;
        public static final int bg = 0x7f06013c;
        public static final int bg_ver_ad10 = 0x7f06013d;
        public static final int bg_ver_ad9 = 0x7f06013e;
        public static final int close_btn10 = 0x7f06014a;
        public static final int close_btn9 = 0x7f06014b;
        public static final int close_dialog = 0x7f06014d;
        public static final int comment_star = 0x7f06014e;
        public static final int comment_star_bg = 0x7f06014f;
        public static final int comment_star_cancel = 0x7f060150;
        public static final int fake_close_banner = 0x7f060153;
        public static final int fake_next = 0x7f060154;
        public static final int logo_page = 0x7f06019a;
        public static final int logo_page_shu = 0x7f06019b;
        public static final int more = 0x7f06026c;
        public static final int qc_back = 0x7f06027c;
        public static final int qc_checkbox = 0x7f06027d;
        public static final int qc_checkbox_style = 0x7f06027e;
        public static final int qc_checkbox_true = 0x7f06027f;
        public static final int qc_confirm = 0x7f060280;
        public static final int qc_small_back = 0x7f060281;
        public static final int qc_small_cal = 0x7f060282;
        public static final int qc_small_equil = 0x7f060283;
        public static final int qc_small_file = 0x7f060284;
        public static final int qc_small_location = 0x7f060285;
        public static final int sc = 0x7f060287;
        public static final int star = 0x7f06028a;

        private drawable() {}
    }

    public static final class id {
        public static final int app_name_text = 0x7f0701d6;
        public static final int btn_yhxy = 0x7f0701ea;
        public static final int btn_yszc = 0x7f0701eb;
        public static final int checkbox_layout = 0x7f0701f0;
        public static final int close_dialog_btn = 0x7f0701f6;
        public static final int commet_star_cancel = 0x7f0701f8;
        public static final int commet_star_yes = 0x7f0701f9;
        public static final int company_name = 0x7f0701fa;
        public static final int copyright_owner = 0x7f070200;
        public static final int game_name = 0x7f07022b;
        public static final int info_layout = 0x7f070236;
        public static final int login = 0x7f07025e;
        public static final int logo_pageiv = 0x7f07026e;
        public static final int more_game_btn = 0x7f07033a;
        public static final int privacy_policy_btn = 0x7f070357;
        public static final int qc_button_yhxy = 0x7f07035b;
        public static final int qc_button_yszc = 0x7f07035c;
        public static final int qc_checkBox_yd = 0x7f07035d;
        public static final int qc_confirm = 0x7f07035e;
        public static final int qc_confirm_no = 0x7f07035f;
        public static final int qc_exit_game = 0x7f070360;
        public static final int qc_yhxy = 0x7f070361;
        public static final int qc_yhxy_confirm = 0x7f070362;
        public static final int qc_yhxy_title = 0x7f070363;
        public static final int rzdj = 0x7f07036b;
        public static final int software_registration = 0x7f07037f;
        public static final int start_btn = 0x7f07038a;
        public static final int yszc_yhxy_layout = 0x7f0704c4;

        private id() {}
    }

    public static final class layout {
        public static final int comment_star_layout = 0x7f09008a;
        public static final int game_homepage_layout = 0x7f09008d;
        public static final int login_dialog = 0x7f09009d;
        public static final int logosplash = 0x7f09009f;
        public static final int sss_exit_dialog = 0x7f090135;
        public static final int sss_qc_dialog = 0x7f090136;
        public static final int sss_qc_dialog_new = 0x7f090137;
        public static final int sss_qc_dialog_shu = 0x7f090138;
        public static final int sss_qc_dialog_shu_new = 0x7f090139;
        public static final int sss_qc_dialog_yhxy = 0x7f09013a;
        public static final int sss_qc_dialog_yhxy_shu = 0x7f09013b;

        private layout() {}
    }

    public static final class mipmap {
        public static final int eight = 0x7f0a0004;
        public static final int sixteen = 0x7f0a0005;
        public static final int twelve = 0x7f0a0006;

        private mipmap() {}
    }

    public static final class style {
        public static final int DialogStyle = 0x7f0d00d7;
        public static final int Theme_Dialog_Custom = 0x7f0d0149;
        public static final int qc_dialog = 0x7f0d0197;

        private style() {}
    }

    public static final class xml {
        public static final int bd_file_paths = 0x7f0f0003;
        public static final int file_paths = 0x7f0f0004;
        public static final int network_security_config = 0x7f0f0001;
        public static final int update_file_paths = 0x7f0f0007;

        private xml() {}
    }
}
