package com.pelvabex.pos;

public final class R {

	public static final class string {

		/** 状态：使用中 **/
		public static final int status_inuse = 2131100261;

		/** 状态：已禁用 **/
		public static final int status_unuse = 2131100262;

		public static final int stepover = 2131100094;
		public static final int stock = 2131099822;
		public static final int stock_alarm = 2131100137;
		public static final int stock_expense = 2131099994;
		public static final int stock_history = 2131099870;
		public static final int stock_num = 2131100138;
		public static final int stock_rank = 2131099857;
		public static final int stockalerm = 2131100331;
		public static final int stockin = 2131100283;
		public static final int stockinDetail = 2131100286;
		public static final int stockin_current_month_amount = 2131100290;
		public static final int stockin_current_month_quantity = 2131100291;
		public static final int stockin_pay_amount = 2131100293;
		public static final int stockout = 2131100284;
		public static final int stockoutDetail = 2131100285;
		public static final int stockout_current_month_amount = 2131100288;
		public static final int stockout_current_month_quantity = 2131100289;
		public static final int stockout_pay_amount = 2131100292;
		public static final int stockprice = 2131099909;
		public static final int stockprice_cannot_empty = 2131099918;
		/** 商品分销 **/
		public static final int stocksell = 2131100330;
		public static final int stop = 2131099723;
		public static final int storage = 2131099765;
		public static final int storage_amout = 2131099834;
		/** 货源订单 **/
		public static final int storage_goods_order = 2131100373;
		/** 门店信息---------------------------------------------- **/
		public static final int store_address = 2131100155;
		public static final int store_code = 2131100154;
		public static final int store_comment = 2131100156;
		public static final int store_email = 2131100158;
		public static final int store_name = 2131100145;
		public static final int store_name_empty = 2131100161;
		public static final int store_phone = 2131100157;
		public static final int store_post_code = 2131100159;
		public static final int store_status = 2131100160;
		public static final int store_title = 2131100153;

		public static final int strokecount = 2131100007;
		public static final int style_hint = 2131100361;

		public static final int supplier = 2131099774;
		public static final int supplier_f = 2131099878;
		public static final int supplier_type = 2131100150;
		public static final int suppliers = 2131100034;
		public static final int sure = 2131099808;
		public static final int surplus = 2131099941;
		public static final int sync = 2131099798;
		/** 同步设置 */
		public static final int sync_setting = 2131100343;
		public static final int sync_start_time = 2131100335;
		public static final int system_group_cannot_delete = 2131099928;

		/** 标签:客户： */
		public static final int tag_customer = 2131099982;

		/** 标签:时间： */
		public static final int tag_date = 2131099985;
		/** 标签:提示语 */
		public static final int tag_hint = 2131100359;
		/** 标签:金额： */
		public static final int tag_money = 2131099986;

		/** 标签:实付总额： */
		public static final int tag_pay_total = 2131099990;

		/** 标签:实收总额 */
		public static final int tag_receive_total = 2131099989;

		/** 标签:相关单据 */
		public static final int tag_relate_bill = 2131099984;

		/** 标签:供应商 */
		public static final int tag_supplier = 2131099983;
		public static final int tb_munion_tip_download_prefix = 2131100385;
		public static final int telephone = 2131100044;

		public static final int test = 2131099727;

		public static final int text_rbtn_alipay = 2131100207;
		public static final int text_rbtn_cardpay = 2131100208;
		/** 现金收款 **/
		public static final int text_rbtn_cash = 2131100205;
		public static final int text_rbtn_wx = 2131100206;

		/** 蓝牙--打印内容 **/
		public static final int text_tv_print_content = 2131100236;
		/** 蓝牙--打印机 **/
		public static final int text_tv_print_device = 2131100238;
		/** 蓝牙--状态 **/
		public static final int text_tv_print_state = 2131100240;

		/** 客服 **/
		public static final int text_tv_service = 2131100318;
		public static final int text_tv_service_email = 2131100320;
		public static final int text_tv_service_phone = 2131100319;
		public static final int text_tv_service_qq_group = 2131100321;
		public static final int text_tv_weixin_for_public = 2131100322;
		public static final int text_tv_weixin_instruction = 2131100213;
		/** 备注 */
		public static final int textremark_f = 2131099897;
		/** 本次收款 */
		public static final int this_time_collection = 2131099980;
		/** 本次付款 */
		public static final int this_time_pay = 2131099981;
		public static final int time_too_short = 2131100030;
		public static final int tips = 2131100054;
		public static final int title_set_print_count = 2131100248;
		public static final int title_tv_bluetooth_print = 2131100229;
		/** 微信小票 */
		public static final int title_tv_weixin_receipt = 2131100211;
		/** 今日金额 */
		public static final int today_money = 2131100355;
		/** 今日单数 */
		public static final int today_mount = 2131100356;
		public static final int total_actual_receive = 2131100000;
		/** 总金额 */
		public static final int total_amount = 2131099851;
		public static final int total_expense = 2131100001;
		public static final int total_income = 2131099998;
		/** 总钱数 */
		public static final int total_money = 2131099850;
		public static final int total_paid = 2131100004;
		public static final int total_profit = 2131099999;
		public static final int total_receive = 2131100002;
		public static final int total_strokecount = 2131100006;
		public static final int total_unpaid = 2131100005;
		public static final int total_unreceive = 2131100003;
		public static final int trade_type_f = 2131099938;

		public static final int trans_type = 2131100027;

		public static final int transfer = 2131100184;
		/** 本月调货 */
		public static final int transfer_current_month_amount = 2131100200;
		/** 本月调货件数 */
		public static final int transfer_current_month_quantity = 2131100199;
		/** 总价值 */
		public static final int transfer_total_amount = 2131100201;
		public static final int transferdetail = 2131100189;
		public static final int tv_aty_capture_scan_title = 2131099818;
		public static final int tv_aty_receiptview_end_amountDept = 2131100224;
		public static final int tv_aty_receiptview_end_amountPaid = 2131100223;
		public static final int tv_aty_receiptview_end_amountTotal = 2131100222;
		public static final int tv_aty_receiptview_end_customer = 2131100226;
		public static final int tv_aty_receiptview_end_discountAmount = 2131100220;
		public static final int tv_aty_receiptview_end_discountPercent = 2131100221;
		public static final int tv_aty_receiptview_end_quantityTotal = 2131100219;
		public static final int tv_aty_receiptview_end_supplier = 2131100225;
		public static final int tv_aty_receiptview_end_username = 2131100227;
		/** 微信小票 **/
		public static final int tv_aty_receiptview_header_address = 2131100215;
		public static final int tv_aty_receiptview_header_date = 2131100218;
		public static final int tv_aty_receiptview_header_phone = 2131100216;
		public static final int tv_aty_receiptview_header_transnumber = 2131100217;
		public static final int tv_aty_receiptview_header_welcome = 2131100214;
		public static final int txweibo = 2131100348;
		public static final int umeng_common_action_cancel = 2131100390;
		public static final int umeng_common_action_continue = 2131100389;
		public static final int umeng_common_action_info_exist = 2131100386;
		public static final int umeng_common_action_pause = 2131100388;
		public static final int umeng_common_download_failed = 2131100396;
		public static final int umeng_common_download_finish = 2131100397;
		public static final int umeng_common_download_notification_prefix = 2131100391;
		public static final int umeng_common_icon = 2131100400;
		public static final int umeng_common_info_interrupt = 2131100387;
		public static final int umeng_common_network_break_alert = 2131100395;
		public static final int umeng_common_patch_finish = 2131100398;
		public static final int umeng_common_pause_notification_prefix = 2131100392;
		public static final int umeng_common_silent_download_finish = 2131100399;
		public static final int umeng_common_start_download_notification = 2131100393;
		public static final int umeng_common_start_patch_notification = 2131100394;
		// Example
		public static final int umeng_example_home_btn_plus = 2131100453;

		// Share
		public static final int umeng_socialize_back = 2131100408;
		public static final int umeng_socialize_cancel_btn_str = 2131100456;
		public static final int umeng_socialize_comment = 2131100406;
		public static final int umeng_socialize_comment_detail = 2131100407;
		public static final int umeng_socialize_content_hint = 2131100455;
		public static final int umeng_socialize_friends = 2131100410;
		public static final int umeng_socialize_img_des = 2131100458;
		public static final int umeng_socialize_login = 2131100421;
		public static final int umeng_socialize_login_qq = 2131100420;
		public static final int umeng_socialize_msg_hor = 2131100416;
		public static final int umeng_socialize_msg_min = 2131100415;
		public static final int umeng_socialize_msg_sec = 2131100414;
		public static final int umeng_socialize_near_At = 2131100409;
		public static final int umeng_socialize_network_break_alert = 2131100405;
		public static final int umeng_socialize_send = 2131100411;
		public static final int umeng_socialize_send_btn_str = 2131100457;
		public static final int umeng_socialize_share = 2131100459;
		public static final int umeng_socialize_share_content = 2131100419;
		public static final int umeng_socialize_text_add_custom_platform = 2131100452;
		public static final int umeng_socialize_text_authorize = 2131100423;
		public static final int umeng_socialize_text_choose_account = 2131100422;
		public static final int umeng_socialize_text_comment_hint = 2131100427;
		public static final int umeng_socialize_text_douban_key = 2131100449;
		public static final int umeng_socialize_text_friend_list = 2131100428;
		public static final int umeng_socialize_text_loading_message = 2131100443;
		public static final int umeng_socialize_text_login_fail = 2131100426;
		public static final int umeng_socialize_text_qq_key = 2131100446;
		public static final int umeng_socialize_text_qq_zone_key = 2131100447;
		public static final int umeng_socialize_text_renren_key = 2131100448;
		public static final int umeng_socialize_text_sina_key = 2131100445;
		public static final int umeng_socialize_text_tencent_key = 2131100444;
		public static final int umeng_socialize_text_tencent_no_connection = 2131100430;
		public static final int umeng_socialize_text_tencent_no_install = 2131100433;
		public static final int umeng_socialize_text_tencent_oauth_login_fail = 2131100431;
		public static final int umeng_socialize_text_tencent_version_no_match = 2131100432;
		public static final int umeng_socialize_text_ucenter = 2131100425;
		public static final int umeng_socialize_text_unauthorize = 2131100424;
		public static final int umeng_socialize_text_visitor = 2131100429;
		public static final int umeng_socialize_text_waitting = 2131100434;
		public static final int umeng_socialize_text_waitting_message = 2131100442;
		public static final int umeng_socialize_text_waitting_qq = 2131100439;
		public static final int umeng_socialize_text_waitting_qzone = 2131100440;
		public static final int umeng_socialize_text_waitting_redirect = 2131100441;
		public static final int umeng_socialize_text_waitting_share = 2131100454;
		public static final int umeng_socialize_text_waitting_weixin = 2131100435;
		public static final int umeng_socialize_text_waitting_weixin_circle = 2131100436;
		public static final int umeng_socialize_text_waitting_yixin = 2131100437;
		public static final int umeng_socialize_text_waitting_yixin_circle = 2131100438;
		public static final int umeng_socialize_text_weixin_circle_key = 2131100451;
		public static final int umeng_socialize_text_weixin_key = 2131100450;
		public static final int umeng_socialize_tip_blacklist = 2131100412;
		public static final int umeng_socialize_tip_loginfailed = 2131100413;
		public static final int umeng_socialize_ucenter_login_title_guide = 2131100417;
		public static final int umeng_socialize_ucenter_login_title_platform = 2131100418;
		public static final int unbind_mobile_new_staff = 2131100133;
		public static final int uncollected = 2131099772;
		public static final int uncollected_f = 2131099954;
		public static final int unit = 2131099906;
		/** 成本价 */
		public static final int unit_price = 2131099776;
		public static final int unlogin = 2131099805;
		public static final int unpaid = 2131099773;
		public static final int unpaid_f = 2131099955;

		public static final int unreceive = 2131100008;
		public static final int unshelves = 2131099804;
		public static final int unshelves_failure = 2131099785;
		public static final int update = 2131099794;
		public static final int update_failure = 2131099783;
		public static final int update_immediate = 2131099793;
		public static final int update_store = 2131100163;
		public static final int update_succeed = 2131099782;
		public static final int updateemployee = 2131100256;
		public static final int updatepassword = 2131100328;
		public static final int upload_dim_code = 2131100309;
		public static final int upload_picture = 2131099904;
		public static final int use_agreement = 2131100078;
		public static final int use_protol = 2131100100;
		public static final int user_is_null = 2131100063;

		public static final int username = 2131100065;

		/** 自营结款 */
		public static final int vendor_settle = 2131099997;

		public static final int version = 2131100149;

		/** 当前版本 */
		public static final int version_current = 2131100136;
		/** 版本更新 */
		public static final int version_update = 2131100135;

		public static final int versionupdate = 2131100332;
		public static final int vip_receive = 2131099966;

		/** 会员结款 */
		public static final int vip_settle = 2131099996;

		public static final int voiceremark = 2131099898;
		public static final int wait = 2131099801;
		public static final int wait_for_register = 2131100087;
		public static final int warn_bluetooth_bond_fail = 2131099703;
		public static final int warn_bluetooth_connect_fail = 2131099707;
		public static final int warn_bluetooth_connect_success = 2131099708;
		public static final int warn_bluetooth_create_bond_fail = 2131099754;
		public static final int warn_bluetooth_data_send_fail = 2131099705;
		public static final int warn_bluetooth_need_connect = 2131099706;
		public static final int warn_bluetooth_need_open = 2131099704;
		public static final int warn_bluetooth_no_drive = 2131099702;

		public static final int warn_bluetooth_remove_bond_fail = 2131099755;
		public static final int weixin = 2131100059;
		public static final int wholesale = 2131099836;
		/** 批发价 */
		public static final int wholesaleprice = 2131099910;
		public static final int wholesaleprice_cannot_empty = 2131099919;

		public static final int withdraw_statistics = 2131100024;
		public static final int write = 2131100048;
		public static final int wxlogion = 2131100124;

		public static final int year = 2131099809;

		// 收款

		public static final int zhifubao = 2131100313;
		public static final int zip = 2131100060;
		/** 搜索 */
		public static final int statistics_filter = 2131100020;
	}

	public static final class style {
		/**
		 * Base application theme.
		 */
		public static final int AppBaseTheme = 2131230720;
		// Application theme.
		public static final int AppTheme = 2131230721;
		/** 首页集团 */
		public static final int associate_blue_text = 2131230765;
		public static final int blue_line = 2131230771;
		/** 蓝色按钮background */
		public static final int btn_back_normal = 2131230801;
		public static final int btn_ok = 2131230797;
		public static final int btn_sure = 2131230808;
		/** 按钮下的分割横线 */
		public static final int button_line = 2131230804;
		public static final int cb_option = 2131230795;
		public static final int NPWidget = 2131230813;
		/** Style for holo-styled set of number pickers. */
		public static final int NPWidget_Holo_NumberPicker = 2131230815;
		/** Style for holo-styled set of number pickers for a light theme. */
		public static final int NPWidget_Holo_Light_NumberPicker = 2131230816;
		/** Style for number pickers. */
		public static final int NPWidget_NumberPicker = 2131230814;
		/** Sample theme. */
		public static final int SampleTheme = 2131230817;
		public static final int SampleTheme_Light = 2131230818;
		public static final int Theme_Present = 2131230819;
		public static final int PresentAnimation = 2131230820;
		public static final int Theme_UMDialog = 2131230829;
		public static final int Theme_UMDefault = 2131230830;
		public static final int checkstatus_theme = 2131230736;
		public static final int checkview_theme = 2131230735;
		public static final int dark_black_text = 2131230748;
		public static final int date_pick_month_text_style = 2131230724;
		public static final int date_pick_month_value_text_style = 2131230725;
		public static final int date_pick_year_text_style = 2131230722;
		public static final int date_pick_year_value_text_style = 2131230723;

		/** 对话框 */
		public static final int dialog_black_text = 2131230769;
		public static final int dialog_blue_text = 2131230770;
		public static final int dialog_theme = 2131230731;
		public static final int dialog_title_text = 2131230767;
		public static final int dialog_white_text = 2131230768;
		/** 可编辑框下划线 */
		public static final int edit_box = 2131230776;
		/** 启动页注册界面-输入框——注册 */
		public static final int et_register = 2131230792;
		/** 启动页注册界面-输入框 */
		public static final int et_regist_noraml = 2131230793;
		/** 登录页 登录输入框 **/
		public static final int et_single_line = 2131230803;
		public static final int et_write = 2131230807;
		/** 灰线 */
		public static final int grey_line = 2131230766;
		/** 圈内绿线效果 */
		public static final int group_view_list_style = 2131230739;
		public static final int help_dialog_theme = 2131230733;
		public static final int image_head_default = 2131230794;
		public static final int image_head_noraml = 2131230799;
		/**
		 * 1.二维码窗口效果 2.简单动画 3.退出动画
		 */
		public static final int iv_ch = 2131230788;
		/**
		 * 1.二维码窗口效果 2.简单动画
		 */
		public static final int iv_wc_center = 2131230787;
		/** 列表选项基类样式 */
		public static final int listview_noselector_style = 2131230738;
		public static final int listview_style = 2131230737;
		public static final int little_black_text = 2131230751;
		/** 登录页按钮 */
		public static final int little_blue_text = 2131230764;
		/** 商品详情的小标签的内容 */
		public static final int little_grey_text = 2131230761;
		/** 首页 */
		public static final int little_orange_text = 2131230758;
		public static final int little_white_text = 2131230747;
		/**
		 * 1.进度适配器样式-居中 2.简单动画
		 */
		public static final int ll_mp_vc = 2131230777;
		/** 首页的集团背景 */
		public static final int ll_titleInTop = 2131230781;
		public static final int ll_wc_ho = 2131230780;
		/** 1.进度适配器样式 */
		public static final int ll_wc_hz = 2131230779;
		/** 1.进度适配器样式 */
		public static final int ll_wc_vc = 2131230778;
		public static final int lv_style = 2131230806;
		/** 门店 - 商品信息里面的分割线 */
		public static final int merchant_greyline = 2131230805;
		public static final int middle_white_text = 2131230745;
		public static final int mp_gc = 2131230789;

		/**
		 * 简单动画
		 */
		public static final int mp_lgcv = 2131230786;
		public static final int no_divider_listview_style = 2131230741;
		/** 首页 */

		public static final int nomal_black_text = 2131230749;
		/** 图片链接色蓝色 */
		public static final int nomal_blue_text = 2131230759;
		/** 商品详情的大标签 */
		public static final int nomal_grey_text = 2131230760;
		public static final int nomal_light_white_text = 2131230744;
		public static final int nomal_orange_text = 2131230757;
		public static final int nomal_red_text = 2131230750;
		public static final int nomal_white_text = 2131230743;
		public static final int pop_dialog_theme = 2131230732;
		/** 进度加载 */
		public static final int progress_dialog_theme = 2131230734;
		public static final int push_alias = 2131230811;
		/** 显示文字 style */
		public static final int push_style = 2131230810;
		public static final int push_tag = 2131230812;
		public static final int radiobtn_blue = 2131230742;
		public static final int rl_widandhei_noraml = 2131230800;
		/** 用于启动页的动画效果 */
		public static final int rotate_progress = 2131230791;
		/** 历史订单--小标签 */
		public static final int sales_history_child_amount_text_style = 2131230730;
		/** 历史订单--小标签 */
		public static final int sales_history_child_name_text_style = 2131230728;
		/** 历史订单--小标签 */
		public static final int sales_history_child_pay_text_style = 2131230729;
		/** 历史订单--小标签 */
		public static final int sales_history_child_time_text_style = 2131230727;

		/** 今日全部销售记录 */
		public static final int sales_history_group_text_style = 2131230726;
		public static final int saletitle_black_text = 2131230753;
		public static final int scale_from_center = 2131230773;
		public static final int scale_from_right = 2131230772;
		public static final int selector_topbar_text = 2131230746;
		/**
		 * separate view between et and btn
		 */
		public static final int sepview_between_etandbtn = 2131230802;
		public static final int small_grey_text = 2131230762;
		public static final int small_orange_text = 2131230763;
		public static final int topic_black_text = 2131230752;
		public static final int topic_blue_text = 2131230755;

		public static final int topic_orange_text = 2131230756;

		public static final int topic_white_text = 2131230754;

		public static final int translate_from_below = 2131230774;

		public static final int translate_from_right = 2131230775;

		public static final int transparent_listview_style = 2131230740;

		public static final int umeng_socialize_action_bar_item_im = 2131230822;
		public static final int umeng_socialize_action_bar_item_tv = 2131230823;
		public static final int umeng_socialize_action_bar_itemlayout = 2131230821;
		public static final int umeng_socialize_dialog_anim_fade = 2131230827;
		public static final int umeng_socialize_dialog_animations = 2131230826;
		public static final int umeng_socialize_divider = 2131230831;
		/** edittext padding */
		public static final int umeng_socialize_edit_padding = 2131230833;
		public static final int umeng_socialize_list_item = 2131230832;
		/** share dialog style */
		public static final int umeng_socialize_popup_dialog = 2131230825;
		public static final int umeng_socialize_popup_dialog_anim = 2131230824;
		public static final int umeng_socialize_shareboard_animation = 2131230828;
		public static final int upload_image = 2131230809;
		public static final int view_line = 2131230796;
		public static final int wc_chz = 2131230784;
		public static final int wc_cip = 2131230783;
		public static final int wc_gc = 2131230790;
		public static final int wc_lct = 2131230782;
		public static final int wc_lgcv = 2131230785;
		public static final int window_global_margin = 2131230798;
	}

	public static final class styleable {
		/**
		 * Attributes that can be used with a product_group_selector.
		 */
		public static final int[] product_group_selector = { 0x7f010009 };
		public static final int product_group_selector_rank_name = 0;
		/**
		 * Attributes that can be used with a swipelistviewstyle.
		 */
		public static final int[] swipelistviewstyle = { 0x7f010008 };
		public static final int swipelistviewstyle_right_width = 0;
		/**
		 * Attributes that can be used with a NumberPicker.
		 * 
		 * @see #NumberPicker_divider
		 * @see #NumberPicker_internalLayout
		 * @see #NumberPicker_internalMaxHeight
		 * @see #NumberPicker_internalMaxWidth
		 * @see #NumberPicker_internalMinHeight
		 * @see #NumberPicker_internalMinWidth
		 * @see #NumberPicker_selectionDivider
		 * @see #NumberPicker_selectionDividerHeight
		 * @see #NumberPicker_selectionDividersDistance
		 * @see #NumberPicker_solidColor
		 * @see #NumberPicker_virtualButtonPressedDrawable
		 */
		public static final int[] NumberPicker = { 0x7f010015, 0x7f010016, 0x7f010017, 0x7f010018, 0x7f010019,
				0x7f01001a, 0x7f01001b, 0x7f01001c, 0x7f01001d, 0x7f01001e, 0x7f01001f };
		public static final int NumberPicker_divider = 10;
		public static final int NumberPicker_internalLayout = 8;

		public static final int NumberPicker_internalMaxHeight = 5;

		public static final int NumberPicker_internalMaxWidth = 7;

		public static final int NumberPicker_internalMinHeight = 4;

		public static final int NumberPicker_internalMinWidth = 6;

		public static final int NumberPicker_selectionDivider = 1;

		public static final int NumberPicker_selectionDividerHeight = 2;

		public static final int NumberPicker_selectionDividersDistance = 3;

		public static final int NumberPicker_solidColor = 0;

		public static final int NumberPicker_virtualButtonPressedDrawable = 9;

		/**
		 * Attributes that can be used with a Panel.
		 * 
		 * @see #Panel_animationDuration
		 * @see #Panel_closedHandle
		 * @see #Panel_content
		 * @see #Panel_handle
		 * @see #Panel_linearFlying
		 * @see #Panel_openedHandle
		 * @see #Panel_position
		 * @see #Panel_weight
		 */
		public static final int[] Panel = { 0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005,
				0x7f010006, 0x7f010007 };
		public static final int Panel_animationDuration = 0;

		public static final int Panel_closedHandle = 7;

		public static final int Panel_content = 3;

		public static final int Panel_handle = 2;

		public static final int Panel_linearFlying = 4;

		public static final int Panel_openedHandle = 6;

		public static final int Panel_position = 1;

		public static final int Panel_weight = 5;

		/**
		 * Attributes that can be used with a ViewPagerIndicator.
		 * 
		 * @see #ViewPagerIndicator_vpiCirclePageIndicatorStyle
		 * @see #ViewPagerIndicator_vpiIconPageIndicatorStyle
		 * @see #ViewPagerIndicator_vpiLinePageIndicatorStyle
		 * @see #ViewPagerIndicator_vpiTabPageIndicatorStyle
		 * @see #ViewPagerIndicator_vpiTitlePageIndicatorStyle
		 * @see #ViewPagerIndicator_vpiUnderlinePageIndicatorStyle
		 */
		public static final int[] ViewPagerIndicator = { 0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e,
				0x7f01000f };
		public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;

		public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle = 1;

		public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle = 2;

		public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 4;

		public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 3;

		public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 5;
	}
}
