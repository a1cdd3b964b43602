package com.misatec.cs;

public final class R {
    public static final class drawable {
        public static final int bitmap = 2130837531;
        public static final int bitmap_press = 2130837532;
        public static final int database = 2130837621;
        public static final int database_press = 2130837622;
        public static final int http = 2130837644;
        public static final int http_press = 2130837645;
        public static final int ic_imgload_fail = 2130837735;
        public static final int ic_launcher = 2130837745;
        public static final int ic_regist_logo = 2130837775;
        public static final int icon_btimap = 2130837836;
        public static final int icon_database = 2130837837;
        public static final int icon_http = 2130837840;
        public static final int tab_background = 2130837935;
        public static final int tab_item = 2130837936;
        public static final int tab_item_press = 2130837937;
        public static final int white_point = 2130838051;
    }

    public static final class id {
        public static final int big_img = 2131428299;
        public static final int btn_copy_db = 2131427904;
        public static final int btn_delete_login = 2131427910;
        public static final int btn_get_login = 2131427909;
        public static final int btn_login_local = 2131427907;
        public static final int btn_login_service = 2131427906;
        public static final int btn_register = 2131427903;
        public static final int btn_register_transaction = 2131427905;
        public static final int btn_save_login = 2131427908;
        public static final int db_test_btn = 2131428118;
        public static final int download_addr_edit = 2131428296;
        public static final int download_btn = 2131428297;
        public static final int download_label = 2131428170;
        public static final int download_list = 2131428175;
        public static final int download_page_btn = 2131428298;
        public static final int download_pb = 2131428172;
        public static final int download_remove_btn = 2131428174;
        public static final int download_state = 2131428171;
        public static final int download_stop_btn = 2131428173;
        public static final int img_item = 2131428080;
        public static final int img_list = 2131428079;
        public static final int img_pb = 2131428081;
        public static final int iv_icon = 2131428083;
        public static final int realtabcontent = 2131427621;
        public static final int result_txt = 2131428119;
        public static final int tabcontent = 2131428383;
        public static final int tabhost = 2131428382;
        public static final int tabs = 2131427622;
        public static final int tv_icon = 2131428515;
        public static final int tv_result = 2131427911;
    }

    public static final class layout {
        public static final int activity_test = 2130903127;
        public static final int bitmap_fragment = 2130903151;
        public static final int bitmap_item = 2130903152;
        public static final int db_fragment = 2130903162;
        public static final int download_item = 2130903185;
        public static final int download_list = 2130903186;
        public static final int http_fragment = 2130903210;
        public static final int image = 2130903211;
        public static final int main = 2130903238;
        public static final int tab_bottom_nav = 2130903283;
    }

    public static final class raw {
        public static final int beep = 2131034112;
    }

    public static final class string {
        public static final int active_app_faiule = 2131099750;
        public static final int active_app_success = 2131099749;
        public static final int app_name = 2131099720;
        public static final int default_store_name = 2131099748;
        public static final int download = 2131099722;
        public static final int download_label = 2131099721;
        public static final int end_act_pay = 2131099741;
        public static final int end_act_receive = 2131099742;
        public static final int end_cashier = 2131099745;
        public static final int end_customer = 2131099743;
        public static final int end_discount = 2131099739;
        public static final int end_discountper = 2131099738;
        public static final int end_supplier = 2131099744;
        public static final int end_technical_support = 2131099747;
        public static final int end_thanks = 2131099746;
        public static final int end_total = 2131099740;
        public static final int end_total_count = 2131099737;
        public static final int head_adress = 2131099729;
        public static final int head_amount = 2131099736;
        public static final int head_count = 2131099734;
        public static final int head_date = 2131099732;
        public static final int head_phone = 2131099730;
        public static final int head_price = 2131099735;
        public static final int head_product_name = 2131099733;
        public static final int head_snum = 2131099731;
        public static final int head_welcome = 2131099728;
        public static final int lable_tv_bind_instruction = 2131099684;
        public static final int msg_bind_store_fail = 2131099686;
        public static final int msg_bind_store_success = 2131099685;
        public static final int msg_bluetooth_searching = 2131099701;
        public static final int msg_bluetooth_socket_connect_fail = 2131099712;
        public static final int msg_bluetooth_socket_connect_success = 2131099711;
        public static final int msg_bluetooth_socket_connecting = 2131099710;
        public static final int msg_bluetooth_socket_create_fail = 2131099709;
        public static final int msg_bluetooth_stream_open_fail = 2131099713;
        public static final int msg_bluetooth_stream_write_fail = 2131099714;
        public static final int msg_code_is_empty = 2131099672;
        public static final int msg_code_is_waiting = 2131099674;
        public static final int msg_code_is_wrong = 2131099673;
        public static final int msg_crop_help = 2131099650;
        public static final int msg_current_device_is_null = 2131099698;
        public static final int msg_data_load_complete = 2131099655;
        public static final int msg_importcontacts_is_exist = 2131099670;
        public static final int msg_importcontacts_loading = 2131099669;
        public static final int msg_importcontacts_type_is_empty = 2131099671;
        public static final int msg_loading_data = 2131099653;
        public static final int msg_mobie_bind_fail = 2131099683;
        public static final int msg_mobie_bind_input_is_empty = 2131099681;
        public static final int msg_mobie_bind_success = 2131099682;
        public static final int msg_network_connect_fail = 2131099648;
        public static final int msg_no_data = 2131099654;
        public static final int msg_no_permission = 2131099718;
        public static final int msg_partner_is_null = 2131099715;
        public static final int msg_pswd_change_fail = 2131099680;
        public static final int msg_pswd_change_success = 2131099679;
        public static final int msg_pswd_entered_not_same = 2131099678;
        public static final int msg_pswd_is_illegal = 2131099675;
        public static final int msg_pswd_new_is_empty = 2131099677;
        public static final int msg_pswd_old_is_empty = 2131099676;
        public static final int msg_pull_to_loading_data = 2131099651;
        public static final int msg_ralatecompany_del_fail = 2131099668;
        public static final int msg_ralatecompany_del_success = 2131099667;
        public static final int msg_ralatecompany_del_sure = 2131099666;
        public static final int msg_ralatecompany_insert_fail = 2131099663;
        public static final int msg_ralatecompany_insert_success = 2131099662;
        public static final int msg_ralatecompany_mobile_is_exist = 2131099661;
        public static final int msg_ralatecompany_name_is_empty = 2131099658;
        public static final int msg_ralatecompany_rc_name_is_empty = 2131099659;
        public static final int msg_ralatecompany_ucode_is_empty = 2131099660;
        public static final int msg_ralatecompany_update_fail = 2131099665;
        public static final int msg_ralatecompany_update_success = 2131099664;
        public static final int msg_ralatecompany_utype_is_empty = 2131099657;
        public static final int msg_release_to_loading_data = 2131099652;
        public static final int msg_report_notify_set_cancel = 2131099717;
        public static final int msg_report_notify_set_success = 2131099716;
        public static final int msg_state_print_device_not_ready = 2131099699;
        public static final int msg_state_print_printing = 2131099700;
        public static final int msg_store_get_fail = 2131099688;
        public static final int msg_store_get_success = 2131099687;
        public static final int msg_store_updata_fail = 2131099690;
        public static final int msg_store_updata_success = 2131099689;
        public static final int msg_tv_progress_instruction = 2131099656;
        public static final int msg_user_agreement = 2131099719;
        public static final int msg_user_get_name_fail = 2131099692;
        public static final int msg_user_industry_is_empty = 2131099691;
        public static final int msg_user_updata_fail = 2131099694;
        public static final int msg_user_updata_success = 2131099693;
        public static final int msg_wait_for_processing = 2131099649;
        public static final int msg_wx_receipt_send_fail = 2131099697;
        public static final int msg_wx_receipt_send_loading = 2131099695;
        public static final int msg_wx_receipt_send_success = 2131099696;
        public static final int remove = 2131099726;
        public static final int resume = 2131099724;
        public static final int retry = 2131099725;
        public static final int stop = 2131099723;
        public static final int test = 2131099727;
        public static final int warn_bluetooth_bond_fail = 2131099703;
        public static final int warn_bluetooth_connect_fail = 2131099707;
        public static final int warn_bluetooth_connect_success = 2131099708;
        public static final int warn_bluetooth_data_send_fail = 2131099705;
        public static final int warn_bluetooth_need_connect = 2131099706;
        public static final int warn_bluetooth_need_open = 2131099704;
        public static final int warn_bluetooth_no_drive = 2131099702;
    }
}
