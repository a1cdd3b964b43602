package com.pelvabex.pos;

/** 存放所有ui相关的资源的定义索引 */
public final class R {

	public static final class color {

		public static final int white = 0x7f0a0000;
		public static final int black = 0x7f0a0001;
		public static final int transparent = 0x7f0a0002;
		public static final int app_black = 0x7f0a0003;
		public static final int app_blue = 0x7f0a0004;
		public static final int app_light_blue = 0x7f0a000a;
		public static final int app_sky_blue = 0x7f0a000b;
		public static final int app_orange = 0x7f0a000c;
		public static final int app_light_orange = 0x7f0a000d;
		public static final int app_grey = 0x7f0a000e;
		public static final int app_cyan = 0x7f0a000f;
		public static final int app_red = 0x7f0a0010;
		public static final int app_darkgrey = 0x7f0a0011;
		public static final int light_white_text = 0x7f0a0007;
		public static final int edit_blue_bg = 0x7f0a0008;
		public static final int edit_hint = 0x7f0a0009;

        public static final int login_blue_bg_n = 0x7f0a0005;
        public static final int login_blue_bg_s = 0x7f0a0006;

        public static final int corners_grey_bg = 0x7f0a0016;
        public static final int cart_top_bar_bg = 0x7f0a0017;
        public static final int grey_bg = 0x7f0a0015;
        public static final int grey_line = 0x7f0a0014;
        public static final int grey_border = 0x7f0a0018;
        public static final int grey_disabled = 0x7f0a0019;
        public static final int topnavbar_bg = 0x7f0a0013;
        public static final int block_text = 0x7f0a0012;

        public static final int dimslide_grey = 0x7f0a001b;
        public static final int slide_grey = 0x7f0a001a;
        public static final int panel_bg = 0x7f0a001c;
        public static final int indicator_blue = 0x7f0a001d;

        public static final int progress_bg = 0x7f0a001e;
        public static final int recorder_bg = 0x7f0a001f;
	    public static final int pick_bg = 0x7f0a0021;
	    public static final int orange = 0x7f0a0022;
        public static final int light = 0x7f0a0023;
        public static final int darkgray = 0x7f0a0024;
        public static final int skyblue = 0x7f0a0025;
        public static final int lightgray = 0x7f0a0026;
        public static final int lightblue = 0x7f0a0028;
        public static final int red = 0x7f0a0027;
        public static final int lightgreen = 0x7f0a0029;
        public static final int nature = 0x7f0a002a;
        public static final int name = 0x7f0a002b;
        public static final int scan = 0x7f0a002c;
        public static final int quicksale_backgroud_grey=0x7f0a002d;
        public static final int background_histroy_title_content_color=0x7f0a0034;
        public static final int dialog_grey=0x7f0a0020;
        public static final int tb_munion_item_force=0x7f0a0035;
        
        
        public static final int base_data = 0x7f0a0031;
        public static final int sales_management=0x7f0a002e;
        public static final int purchase_management=0x7f0a002f;
        public static final int storage_management=0x7f0a0030;
        
        public static final int group_backgroud=0x7f0a0032;
        public static final int group_text_color=0x7f0a0033;

		public static final int umeng_socialize_comments_bg=0x7f0a0036;

		public static final int umeng_socialize_color_group=0x7f0a0037;
		public static final int umeng_socialize_list_item_textcolor=0x7f0a0038;
		public static final int umeng_socialize_list_item_bgcolor=0x7f0a0039;
		public static final int umeng_socialize_divider=0x7f0a003a;

		public static final int umeng_socialize_text_time=0x7f0a003b;
		public static final int umeng_socialize_text_title=0x7f0a003c;
		public static final int umeng_socialize_text_friends_list=0x7f0a003d;
		public static final int umeng_socialize_text_share_content=0x7f0a003e;
		public static final int umeng_socialize_ucenter_bg=0x7f0a003f;
		public static final int umeng_socialize_text_ucenter=0x7f0a0040;
		public static final int umeng_socialize_edit_bg=0x7f0a0041;

		public static final int umeng_socialize_grid_divider_line=0x7f0a0042;

		public static final int vpi__background_holo_dark = 0x7f0a0043;
		public static final int vpi__background_holo_light = 0x7f0a0044;
		public static final int vpi__bright_foreground_holo_dark = 0x7f0a0045;
		public static final int vpi__bright_foreground_holo_light = 0x7f0a0046;
		public static final int vpi__bright_foreground_disabled_holo_dark = 0x7f0a0047;
		public static final int vpi__bright_foreground_disabled_holo_light = 0x7f0a0048;
		public static final int vpi__bright_foreground_inverse_holo_dark = 0x7f0a0049;
		public static final int vpi__bright_foreground_inverse_holo_light = 0x7f0a004a;

		public static final int default_circle_indicator_fill_color = 0x7f0a004b;
		public static final int default_circle_indicator_page_color = 0x7f0a004c;
		public static final int default_circle_indicator_stroke_color = 0x7f0a004d;
		public static final int default_line_indicator_selected_color = 0x7f0a004e;
		public static final int default_line_indicator_unselected_color = 0x7f0a004f;
		public static final int default_title_indicator_footer_color = 0x7f0a0050;
		public static final int default_title_indicator_selected_color = 0x7f0a0051;
		public static final int default_title_indicator_text_color = 0x7f0a0052;
		public static final int default_underline_indicator_selected_color = 0x7f0a0053;
		

		public static final int selector_text_color_white = 0x7f0a0054;

	}

	public static final class array {
		public static final int business_item = 0x7f090000;
		public static final int aty_sales_sel_selector = 0x7f090002;
		public static final int aty_purchase_selector = 0x7f090003;
		public static final int aty_refund_sel_selector = 0x7f090004;
		public static final int aty_refund_history_sel_selector = 0x7f090005;

		public static final int statiscits_collect_money = 0x7f090001;
		public static final int storage_menu=0x7f090006;
		public static final int find_item_name = 0x7f090009;

		public static final int product_statu = 0x7f09000a;

		public static final int homepage_goods_name = 0x7f090007;

		public static final int storage_filter = 0x7f09000b;
		public static final int personal_item_name = 0x7f090008;
		public static final int statistics_type = 0x7f09000c;
		public static final int function_item_name = 0x7f09000d;
		public static final int trans_type_name = 0x7f09000e;
		public static final int trans_type_id = 0x7f09000f;
		public static final int transfer_type = 0x7f090010;

		public static final int accounts_topic_name = 0x7f090012;

		public static final int accounts_item_name = 0x7f090011;

		public static final int expense_item = 0x7f090015;

		public static final int permission_manage = 0x7f090013;

		public static final int print_setting = 0x7f090014;

		public static final int storage_show_amount = 0x7f090016;
		public static final int storage_show_amount_code = 0x7f090017;
		public static final int storage_order_progress = 0x7f09001a;
		public static final int storage_order_way = 0x7f09001b;
		public static final int goods_order_way_code = 0x7f090019;
		public static final int storage_order_pro_code = 0x7f090018;
		public static final int sale_show_amount = 0x7f090021;
		public static final int sale_show_amount_code = 0x7f090022;
		public static final int sale_order_pro_code = 0x7f090023;
		public static final int sale_order_progress = 0x7f090024;
		public static final int sale_order_way = 0x7f090025;
		/* 采购订单 */
		public static final int purchase_show_amount = 0x7f09001c;
		public static final int purchase_show_amount_code = 0x7f09001d;

		public static final int purchase_order_pro_code = 0x7f09001e;
		public static final int purchase_order_progress = 0x7f09001f;
		public static final int purchase_order_way = 0x7f090020;
		
		/**更多功能模块*/
		public static final int more_function_title=0x7f090026;
		public static final int more_function_sail=0x7f090027;
		public static final int more_function_purchase=0x7f090028;
		public static final int more_function_storage=0x7f090029;
		public static final int more_function_basicdata=0x7f09002a;
	}

	public static final class attr {
		public static final int position = 0x7f010001;
		public static final int animationDuration = 0x7f010000;

		public static final int handle = 0x7f010002;
		public static final int content = 0x7f010003;
		public static final int linearFlying = 0x7f010004;
		public static final int weight = 0x7f010005;

		public static final int openedHandle = 0x7f010006;
		public static final int closedHandle = 0x7f010007;
		public static final int right_width = 0x7f010008;
		public static final int rank_name = 0x7f010009;
		public static final int vpiCirclePageIndicatorStyle = 0x7f01000a;
		public static final int vpiIconPageIndicatorStyle = 0x7f01000b;
		public static final int vpiLinePageIndicatorStyle = 0x7f01000c;

		public static final int vpiTitlePageIndicatorStyle = 0x7f01000d;
		public static final int vpiTabPageIndicatorStyle = 0x7f01000e;
		public static final int vpiUnderlinePageIndicatorStyle = 0x7f01000f;
        public static final int centered = 0x7f010010;
        public static final int selectedColor = 0x7f010011;
        public static final int strokeWidth = 0x7f010012;
        public static final int unselectedColor = 0x7f010013;

        public static final int numberPickerStyle = 0x7f010014;
        public static final int solidColor = 0x7f010015;
		public static final int selectionDivider = 0x7f010016;
		public static final int selectionDividerHeight = 0x7f010017;
		public static final int selectionDividersDistance = 0x7f010018;
		public static final int internalMinHeight = 0x7f010019;
		public static final int internalMaxHeight = 0x7f01001a;
		public static final int internalMinWidth = 0x7f01001b;
		public static final int internalMaxWidth = 0x7f01001c;
		public static final int internalLayout = 0x7f01001d;
		public static final int virtualButtonPressedDrawable = 0x7f01001e;

		public static final int divider = 0x7f01001f;
	}

	public static final class bool {
		public static final int default_circle_indicator_centered = 0x7f0c0000;
		public static final int default_circle_indicator_snap = 0x7f0c0001;
		public static final int default_line_indicator_centered = 0x7f0c0002;
		public static final int default_title_indicator_selected_bold = 0x7f0c0003;
		public static final int default_underline_indicator_fades = 0x7f0c0004;
	}

	public static final class anim {
		public static final int slide_in_from_bottom = 0x7f040006;
		public static final int slide_out_to_bottom = 0x7f040007;
		public static final int translate_bottom_in = 0x7f040008;
		public static final int translate_bottom_out = 0x7f040009;
		public static final int translate_from_right = 0x7f04000a;
		public static final int translate_to_right = 0x7f04000b;
		public static final int scale_in_center = 0x7f040002;
		public static final int scale_out_right = 0x7f040005;
		public static final int scale_out_center = 0x7f040004;
		public static final int scale_in_right = 0x7f040003;
		public static final int anim_loading=0x7f040000;
		public static final int loading_anim=0x7f040001;
        public static final int umeng_socialize_fade_in = 0x7f04000c;
        public static final int umeng_socialize_fade_out = 0x7f04000d;
        public static final int umeng_socialize_shareboard_animation_in = 0x7f04000e;
        public static final int umeng_socialize_shareboard_animation_out = 0x7f04000f;
        public static final int umeng_socialize_slide_in_from_bottom = 0x7f040010;
        public static final int umeng_socialize_slide_out_from_bottom = 0x7f040011;
	}

	public static final class dimen {

        public static final int activity_horizontal_margin=0x7f070000;
        public static final int activity_vertical_margin=0x7f070001;
		public static final int nomal_text_size=0x7f070002;
        public static final int little_text_size=0x7f070004;
		public static final int middle_text_size=0x7f070003;
		public static final int name_text_size=0x7f070006;
		public static final int small_text_size=0x7f070005;
		public static final int topic_text_size=0x7f070007;
        public static final int collect_money=0x7f070009;

		public static final int swipe_delete_width=0x7f07000a;
		public static final int swipe_sub_delete_width=0x7f07000b;

        /** 顶部导航 */
        public static final int top_navbar_padding = 0x7f07000d;
        public static final int top_navbar_height = 0x7f07000e;
        public static final int top_navbar_margin_top = 0x7f07000f;

        public static final int bottom_navbar_height = 0x7f07000c;

		public static final int common_line_item_icon_margin=0x7f070010;
		public static final int common_line_item_little_height=0x7f070015;
		public static final int common_line_item_vertical_padding=0x7f070011;
		public static final int common_line_item_tag_width=0x7f070014;
		public static final int common_line_item_height=0x7f070012;

		public static final int associate_item_margin=0x7f070016;
		public static final int associate_item_blue_text_size=0x7f070008;

		public static final int group_item_height=0x7f070013;
		public static final int group_item_margin_left_right=0x7f070094;
		public static final int group_item_margin_bottom=0x7f070095;
		public static final int group_item_component_margin=0x7f070096;
		public static final int group_item_txt_size=0x7f070093;

		public static final int child_item_height=0x7f07009c;
		public static final int child_item_margin_left_right=0x7f07009b;
		public static final int child_item_margin_top=0x7f07009d;
		public static final int child_item_margin_bottom=0x7f07009e;
		public static final int child_item_component_margin=0x7f07009f;
		public static final int child_item_txt_size=0x7f07009a;

		/** 按钮相关 */
		public static final int button_vertial_padding=0x7f07001c;
		public static final int button_height=0x7f070021;
		public static final int button_width=0x7f070022;
		
        public static final int button_line_width=0x7f070089;
        public static final int button_line_height=0x7f07008a;
        public static final int button_cancle_width=0x7f07008c;
        public static final int button_cancle_height=0x7f07008b;
		public static final int normal_margin=0x7f070085;
        public static final int normal_listitem_height=0x7f070084;
		public static final int text_in_loading=0x7f070087;
		public static final int text_margin_bottom=0x7f070088;
        public static final int more_function_title_color_margin=0x7f070086;
        
		public static final int history_item_space=0x7f070023;
		public static final int goods_status_width=0x7f070024;
		
		public static final int recorder_input_height=0x7f07001e;

		/** 搜索框 */
		public static final int search_bar_height=0x7f07001d;
		public static final int search_bar_vertical_margin=0x7f070020;
		public static final int search_bar_horizontal_margin=0x7f07001f;

		public static final int cart_number_height=0x7f07003f;

		public static final int alphabet_size=0x7f0700a0;
		public static final int back_btn_height=0x7f070081;
		public static final int back_btn_width=0x7f070080;
		public static final int back_img_height=0x7f07007a;
		public static final int back_img_width=0x7f070079;
		public static final int big_label_height=0x7f07005c;
		public static final int big_label_width=0x7f07005b;
		public static final int blue_line_height=0x7f07004f;
		public static final int bottom_view_height=0x7f070069;
		public static final int button_horizontal_padding=0x7f07001b;
		public static final int content_margin_top=0x7f07006a;
		public static final int create_associate_customertype_height=0x7f070045;
		public static final int create_associate_customertype_margin=0x7f070046;
		public static final int create_associate_item_height=0x7f070048;
		public static final int create_associate_item_margin=0x7f07004b;
		public static final int create_associate_item_marginleft=0x7f070049;
		public static final int create_associate_line_margin=0x7f07004a;
		public static final int create_associate_padding=0x7f070047;
		public static final int create_associate_save_height=0x7f07004c;
		public static final int create_associate_save_ly_margintop=0x7f07004e;
		public static final int create_associate_save_tv_padding=0x7f07004d;
		public static final int date_pick_month_txt_size=0x7f070098;
		public static final int date_pick_month_value_txt_size=0x7f070099;
		public static final int date_pick_year_value_txt_size=0x7f070097;
		public static final int default_circle_indicator_radius=0x7f0700a3;
		public static final int default_circle_indicator_stroke_width=0x7f0700a4;
		public static final int default_line_indicator_gap_width=0x7f0700a6;
		public static final int default_line_indicator_line_width=0x7f0700a5;
		public static final int default_line_indicator_stroke_width=0x7f0700a7;
		public static final int default_title_indicator_clip_padding=0x7f0700a8;
		public static final int default_title_indicator_footer_indicator_height=0x7f0700aa;
		public static final int default_title_indicator_footer_indicator_underline_padding=0x7f0700ab;
		public static final int default_title_indicator_footer_line_height=0x7f0700a9;
		public static final int default_title_indicator_footer_padding=0x7f0700ac;
		public static final int default_title_indicator_text_size=0x7f0700ad;
		public static final int default_title_indicator_title_padding=0x7f0700ae;
		public static final int default_title_indicator_top_padding=0x7f0700af;
		public static final int dialog_border_size=0x7f070033;
		public static final int dialog_button_space=0x7f070032;
		public static final int dialog_height=0x7f070057;
		public static final int dialog_line_margin=0x7f07002f;
		public static final int dialog_line_size=0x7f070035;
		public static final int dialog_margin=0x7f070034;
		public static final int dialog_print_width=0x7f070054;
		public static final int dialog_text_size=0x7f070030;
		public static final int dialog_title_text_size=0x7f070031;
		public static final int dialog_width=0x7f070055;
		public static final int discount_horizontal_padding=0x7f070042;
		public static final int discount_vertial_padding=0x7f070043;
		public static final int edit_box_height=0x7f070025;
		public static final int edit_box_padding=0x7f070026;
		public static final int edit_horizontal_padding=0x7f07005a;
		public static final int edit_number_width=0x7f07002c;
		public static final int fivedp=0x7f070053;
		public static final int forget_btn_width=0x7f070066;
		public static final int fourty=0x7f070058;
		public static final int global_btn_height=0x7f070073;
		public static final int global_btn_width=0x7f070065;
		public static final int global_editText_height=0x7f07007c;
		public static final int global_edittext_size=0x7f07007d;
		public static final int global_tv_size=0x7f07007b;
		public static final int global_view_di=0x7f070068;
		public static final int horizontal_little_space=0x7f07001a;
		public static final int image_head_height=0x7f070077;
		public static final int import_associate_hide_lyheight=0x7f070050;
		public static final int label_space=0x7f070060;
		public static final int layout_view_distance=0x7f070072;
		public static final int line_checkbox_margin=0x7f070028;
		public static final int line_width=0x7f07002d;
		public static final int listAmout_item=0x7f070092;
		public static final int list_space=0x7f07002b;
		public static final int little_label_height=0x7f07005e;
		public static final int little_label_width=0x7f07005d;
		public static final int loding_margin=0x7f070027;
		public static final int login_drawable_padding=0x7f070039;
		public static final int login_h_margin=0x7f070037;
		public static final int login_img_hight=0x7f070071;
		public static final int login_v_margin=0x7f070038;
		public static final int merchant_grey_line_height=0x7f070090;
		public static final int merchant_grey_line_marginleft=0x7f07008e;
		public static final int merchant_image_height=0x7f07008d;
		public static final int merchant_split_line_width=0x7f07008f;
		public static final int middle_container_height=0x7f07006b;
		public static final int middle_et_width=0x7f07007e;
		public static final int normal_btn_margin=0x7f070075;
		public static final int normal_ll_margin=0x7f070076;
		public static final int one_hundred=0x7f070070;
		public static final int owe_list_little_padding=0x7f070029;
		public static final int owe_list_padding=0x7f07002a;
		public static final int payment_describe=0x7f070091;
		public static final int person_button_space=0x7f070017;
		public static final int person_line_little_space=0x7f070019;
		public static final int person_line_space=0x7f070018;
		public static final int portrait_size=0x7f070036;
		public static final int registe_btn_width=0x7f070067;
		public static final int registe_height=0x7f07006e;
		public static final int register_left=0x7f07006d;
		public static final int register_margin=0x7f07003a;
		public static final int sale_type_marginleft=0x7f070059;
		public static final int sale_type_space=0x7f070044;
		public static final int sep_between_2et=0x7f07007f;
		public static final int sepview=0x7f070083;
		public static final int simple_dialog_width=0x7f070056;
		public static final int specical_btn_height=0x7f070074;
		public static final int stock_goods_height=0x7f070041;
		public static final int stock_line_space=0x7f070040;
		public static final int storage_horizontal_space=0x7f07003d;
		public static final int storage_little_margin=0x7f07003c;
		public static final int storage_margin=0x7f07003b;
		public static final int storage_tag_vertial_padding=0x7f07003e;
		public static final int store_drop_size=0x7f07002e;
		public static final int tendp=0x7f070051;
		public static final int time_label_width=0x7f07005f;
		public static final int titleInTop=0x7f070078;
		public static final int tweentydp=0x7f070052;
		public static final int umeng_socialize_pad_window_height=0x7f0700a1;
		public static final int umeng_socialize_pad_window_width=0x7f0700a2;
		public static final int view_line=0x7f070082;
		public static final int view_margin=0x7f07006c;
		public static final int window_margin_bottom=0x7f070062;
		public static final int window_margin_left=0x7f070064;
		public static final int window_margin_right=0x7f070063;
		public static final int window_margin_top=0x7f070061;
		public static final int zero_point_one=0x7f07006f;
	}

	public static final class drawable {
		public static final int bitmap=0x7f02001b;
		public static final int bitmap_press=0x7f02001c;
		public static final int bg_base_pressed=0x7f020007;

		public static final int bg_scan_capture=0x7f020015;
		public static final int bg_scan_line=0x7f020016;
		public static final int bg_progressbar_selector=0x7f020010;
		public static final int bg_progressbar=0x7f02000f;

		public static final int bg_sure_mark=0x7f020017;

		public static final int bg_report_0=0x7f020012;
		public static final int bg_report_1=0x7f020013;
		public static final int bg_report_2=0x7f020014;
		public static final int bg_pick_shape=0x7f02000e;
		public static final int bg_item_pressed=0x7f02000b;
		public static final int btn_cancel_back=0x7f020024;
		public static final int bg_tips_shape=0x7f020018;
		public static final int bg_gray_shape=0x7f02000a;
		public static final int bg_blue_shape=0x7f020008;
		public static final int bg_crop_texture=0x7f020009;
		public static final int bg_photo_frame=0x7f02000d;
		public static final int bg_item_s=0x7f02000c;
		public static final int bg_regst_edt=0x7f020011;
		public static final int ad_default=0x7f020000;
		public static final int alipay_n=0x7f020001;
		public static final int alipay_s=0x7f020002;

		public static final int auth_follow_cb_unc=0x7f020005;
		public static final int auth_follow_cb_chd=0x7f020004;

		public static final int auth_title_back=0x7f020006;

		public static final int bindmobile=0x7f020019;
		public static final int bindwx=0x7f02001a;
		public static final int alipayicon	=0x7f020003;

		public static final int btn_add=0x7f02001d;
		public static final int btn_back=0x7f02001e;
		public static final int btn_back_n=0x7f02001f;
		public static final int btn_back_nor=0x7f020020;
		public static final int btn_back_s=0x7f020021;
		public static final int btn_blue_bg=0x7f020022;
		public static final int btn_blue_click=0x7f020023;
		public static final int btn_filter=0x7f020025;
		public static final int btn_goods_add=0x7f020026;
		public static final int btn_goods_sub=0x7f020027;
		public static final int btn_indicator_0=0x7f020028;
		public static final int btn_indicator_1=0x7f020029;
		public static final int btn_indicator_2=0x7f02002a;
		public static final int btn_indicator_3=0x7f02002b;
		public static final int btn_input=0x7f02002c;
		public static final int btn_jump=0x7f02002d;
		public static final int btn_loding_experience=0x7f02002e;
		public static final int btn_loding_login=0x7f02002f;
		public static final int btn_loding_register=0x7f020030;
		public static final int btn_login=0x7f020031;
		public static final int btn_orange_bg=0x7f020032;
		public static final int btn_recorder=0x7f020035;
		public static final int btn_save_bg=0x7f020036;
		public static final int btn_pause=0x7f020033;
		public static final int btn_play=0x7f020034;
	}
}
