package com.pelronor.messagepush;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int emui_color_gray_1 = 2131034401;
        public static final int emui_color_gray_10 = 2131034402;
        public static final int emui_color_gray_7 = 2131034403;

        private color() {
        }
    }

    public static final class id {
        public static final int enable_service_text = 2131231033;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_endisable_service = 2131427359;
        public static final int hwpush_trans_activity = 2131427419;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131755133;
        public static final int arrive_notification_message = 2131755141;
        public static final int cancel = 2131755236;
        public static final int click_notification_message = 2131755250;
        public static final int end_time = 2131755269;
        public static final int hms_apk_not_installed_hints = 2131755286;
        public static final int hms_bindfaildlg_message = 2131755287;
        public static final int hms_bindfaildlg_title = 2131755288;
        public static final int hms_confirm = 2131755289;
        public static final int hms_is_spoof = 2131755290;
        public static final int hms_push_channel = 2131755291;
        public static final int hms_spoof_hints = 2131755292;
        public static final int ok = 2131755822;
        public static final int pause_push = 2131755829;
        public static final int push_cat_body = 2131755937;
        public static final int push_cat_head = 2131755938;
        public static final int recv_passthrough_message = 2131755940;
        public static final int register_fail = 2131755942;
        public static final int register_success = 2131755943;
        public static final int resume_push = 2131755949;
        public static final int set_accept_time = 2131755964;
        public static final int set_accept_time_fail = 2131755965;
        public static final int set_accept_time_success = 2131755966;
        public static final int set_account = 2131755967;
        public static final int set_account_fail = 2131755968;
        public static final int set_account_success = 2131755969;
        public static final int set_alias = 2131755970;
        public static final int set_alias_fail = 2131755971;
        public static final int set_alias_success = 2131755972;
        public static final int start_time = 2131756071;
        public static final int subscribe_topic = 2131756073;
        public static final int subscribe_topic_fail = 2131756074;
        public static final int subscribe_topic_success = 2131756075;
        public static final int system_default_channel = 2131756077;
        public static final int unset_account = 2131756157;
        public static final int unset_account_fail = 2131756158;
        public static final int unset_account_success = 2131756159;
        public static final int unset_alias = 2131756160;
        public static final int unset_alias_fail = 2131756161;
        public static final int unset_alias_success = 2131756162;
        public static final int unsubscribe_topic = 2131756163;
        public static final int unsubscribe_topic_fail = 2131756164;
        public static final int unsubscribe_topic_success = 2131756165;

        private string() {
        }
    }

    public static final class style {
        public static final int Base_Translucent = 2131820783;

        private style() {
        }
    }
}
