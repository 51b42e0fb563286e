package com.dorvimex.yueding;

public final class R {
	public static final class styleable {
		public static final int[] customProgressViewAttrs = { 0x7f01001c,
				0x7f01001d, 0x7f01001e,
				0x7f01001f };
		public static final int CustomProgressView_fixed_width = 0;
		public static final int CustomProgressView_fixed_height = 1;
		public static final int CustomProgressView_progress_color = 2;
		public static final int CustomProgressView_play_progress_color = 3;
		public static final int[] heartLayoutAttrs = { 0x7f010032,
				0x7f010033, 0x7f010034, 0x7f010035,
				0x7f010036, 0x7f010037, 0x7f010038,
				0x7f010039, 0x7f01003a, 0x7f01003b };
		public static final int HeartLayout_initX = 0;
		public static final int HeartLayout_initY = 1;
		public static final int HeartLayout_xRand = 2;
		public static final int HeartLayout_animLengthRand = 3;
		public static final int HeartLayout_xPointFactor = 4;
		public static final int HeartLayout_animLength = 5;
		public static final int HeartLayout_heart_width = 6;
		public static final int HeartLayout_heart_height = 7;
		public static final int HeartLayout_bezierFactor = 8;
		public static final int HeartLayout_anim_duration = 9;
		public static final int[] movieRecorderViewAttrs = { 0x7f010020,
				0x7f010021, 0x7f010022, 0x7f010023 };
		public static final int MovieRecorderView_is_open_camera = 0;
		public static final int MovieRecorderView_record_max_time = 1;
		public static final int MovieRecorderView_width = 2;
		public static final int MovieRecorderView_height = 3;
		public static final int[] volumeBarAttrs = { 0x7f010024, 0x7f010025,
				0x7f010026, 0x7f010027, 0x7f010028 };
		public static final int VolumeBar_itemNum = 0;
		public static final int VolumeBar_itemWidth = 1;
		public static final int VolumeBar_musicColor = 2;
		public static final int VolumeBar_randColor = 3;
		public static final int VolumeBar_musicType = 4;
		public static final int[] progressWheelAttrs = { 0x7f010029,
				0x7f01002a, 0x7f01002b, 0x7f01002c,
				0x7f01002d, 0x7f01002e, 0x7f01002f,
				0x7f010030, 0x7f010031 };
		public static final int ProgressWheel_rimWidth = 3;
		public static final int ProgressWheel_circleRadius = 6;
		public static final int ProgressWheel_fillRadius = 7;
		public static final int ProgressWheel_barWidth = 8;
		public static final int ProgressWheel_barSpinCycleTime = 5;
		public static final int ProgressWheel_spinSpeed = 4;
		public static final int ProgressWheel_rimColor = 2;
		public static final int ProgressWheel_barColor = 1;
		public static final int ProgressWheel_progressIndeterminate = 0;
		public static final int[] pinProgressButtonAttrs = { 0x7f010010,
				0x7f010011, 0x7f010012, 0x7f010013,
				0x7f010014, 0x7f010015 };
		public static final int PinProgressButton_pinned = 0;
		public static final int PinProgressButton_progress = 1;
		public static final int PinProgressButton_max = 2;
		public static final int PinProgressButton_circleColor = 3;
		public static final int PinProgressButton_progressColor = 4;
		public static final int PinProgressButton_diameter = 5;
		public static final int[] playTabStripAttrs = { 0x7f010016 };
		public static final int PlayTabStrip_left_right_margin = 0;
		public static final int[] playTabContainerAttrs = { 0x7f010017,
				0x7f010018 };
		public static final int PlayTabContainer_item_width = 0;
		public static final int PlayTabContainer_is_show_dividing = 1;
		public static final int[] roundImageViewAttrs = { 0x7f010019,
				0x7f01001a, 0x7f01001b };
		public static final int RoundImageView_borderRadius = 0;
		public static final int RoundImageView_type = 1;
		public static final int RoundImageView_circle_width = 2;
		public static final int[] proportionLayoutAttrs = { 0x7f010001,
				0x7f010002 };
		public static final int ProportionLayout_proportion = 0;
		public static final int ProportionLayout_boundcolor = 1;
		public static final int[] roundedImageViewAttrs = { 0x7f01000d,
			0x7f01000e,
			0x7f01000f };
		public static final int roundedimageview_border_thickness = 0;
		public static final int roundedimageview_border_inside_color = 1;
		public static final int roundedimageview_border_outside_color = 2;
		public static final int[] touchMaskLayoutAttrs = { 0x7f01000c };
		public static final int TouchMaskLayout_MaskDrawable = 0;
		public static final int[] slideMenuAttrs = { 0x7f010004,
			0x7f010005,
			0x7f010006,
			0x7f010007,
			0x7f010008,
			0x7f010009,
			0x7f01000a,
			0x7f01000b };
		public static final int SlideMenu_primaryShadowWidth = 0;
		public static final int SlideMenu_secondaryShadowWidth = 1;
		public static final int SlideMenu_primaryShadowDrawable = 2;
		public static final int SlideMenu_secondaryShadowDrawable = 3;
		public static final int SlideMenu_edgeSlide = 4;
		public static final int SlideMenu_edgeSlideWidth = 5;
		public static final int SlideMenu_slideDirection = 6;
		public static final int SlideMenu_interpolator = 7;
		public static final int[] slideMenuLayoutAttrs = { 0x7f010003} ;
		public static final int SlideMenu_Layout_layout_role = 0;
	};
	public static final class style {
		
		public static final int com_sina_weibo_sdk_loginview_default_style=0x7f080002;
		public static final int com_sina_weibo_sdk_loginview_silver_style=0x7f080003;
		public static final int scrshot_dlg_style=0x7f080004;
		public static final int lan_DialogWindowAnim=0x7f080005;
		public static final int notitleDialog=0x7f080007;
		public static final int snapshotDialogWindowAnim=0x7f080006;
		public static final int umeng_socialize_action_bar_itemlayout=0x7f08000a;
		public static final int umeng_socialize_action_bar_item_im=0x7f08000b;
		public static final int umeng_socialize_action_bar_item_tv=0x7f08000c;
		public static final int umeng_socialize_popup_dialog_anim=0x7f08000d;
		public static final int umeng_socialize_popup_dialog=0x7f08000e;
		public static final int umeng_socialize_dialog_animations=0x7f08000f;
		public static final int umeng_socialize_dialog_anim_fade=0x7f080010;
		public static final int umeng_socialize_shareboard_animation=0x7f080011;
		public static final int Theme_UMDialog=0x7f080012;
		public static final int Theme_UMDefault=0x7f080013;
		public static final int umeng_socialize_divider=0x7f080014;
		public static final int umeng_socialize_list_item=0x7f080015;
		public static final int umeng_socialize_edit_padding=0x7f080016;
		
		public static final int custom_rate_bar = 0x7f080017;
		public static final int custom_rate_bar_small = 0x7f080018;
		public static final int custom_rate_bar_big = 0x7f080019;

		public static final int custom_msg_dialog = 0x7f08001a;
		
		public static final int dialog_fullscreen = 0x7f08001b;
		public static final int Dialog_loading_noDim = 0x7f080026;
		public static final int AppBaseTheme=0x7f080000;
		
		
		public static final int Dialog_Fullscreen=0x7f080008;
		public static final int Notitle_Fullscreen=0x7f080009;
		
		public static final int ContentOverlay=0x7f08001d;
		
		
		public static final int win_prize_dialog = 0x7f08001c;
		
		public static final int LoginDialogStyle = 0x7f080027;
		public static final int ChatRecordDialogStyle=0x7f080028;		
		public static final int AppTheme=0x7f080001;
		public static final int activity_style=0x7f080020;
		public static final int activity_style2=0x7f080021;
		public static final int video_living_style=0x7f080022;
		public static final int activity_style_two=0x7f080023;
		public static final int PinProgressButton=0x7f080024;
		public static final int makevideo_activity_style=0x7f080025;
		public static final int default_edit_style = 0x7f080029;
		
		public static final int GuideMaskDialog = 0x7f08001f;
		public static final int NewYearUploadDialog = 0x7f08001e;
		
		public static final int dialog_anim = 0x7f08002a;
				
	};
	public static final class string {
		
		public static final int check_update_now=0x7f070188;
		public static final int check_update_timeout=0x7f07018a;
		public static final int check_update_nowifi=0x7f07018b;
		
		public static final int check_new_version=0x7f070173;
		
		public static final int config_longAnimTime=0x7f0702ea;
		public static final int config_fadeAnimTime=0x7f0702eb;
		public static final int clear_cache_success=0x7f0702ef;

		
		public static final int activity=0x7f07034f;
		public static final int action_settings=0x7f070352;
		public static final int best_book_title=0x7f07034d;
		
		public static final int apply_drawing_view_rule = 0x7f0702f6;
		public static final int apply_drawing_view_withdrawals = 0x7f0702f5;
		public static final int apply_drawing_view_hit_alipay_name = 0x7f0702f7;
		public static final int apply_drawing_view_hit_alipay_account = 0x7f0702f8;
		public static final int apply_drawing_view_hit_alipay_money = 0x7f0702f9;
		public static final int apply_drawing_view_drawing = 0x7f0702fa;
		public static final int apply_drawing_success = 0x7f0702fb;
		public static final int apply_drawing_failure = 0x7f0702fc;
		public static final int apply_drawing_view_alipay_account_input_limit = 0x7f0702fd;
		public static final int apply_drawing_view_video_auth = 0x7f0702fe;
		public static final int apply_drawing_view_id_auth = 0x7f0702ff;
		public static final int apply_competition_success_hit = 0x7f070317;
		public static final int auth_upload_photo_failure = 0x7f070358;
		public static final int auth_upload_success_tips = 0x7f070357;
		public static final int balance_not_enough_title = 0x7f0700ab; 
		public static final int balance_not_enough_msg = 0x7f0700ac;
		public static final int balance_not_enough_goto_pay = 0x7f0700ad;

		public static final int book = 0x7f0701e6;
		
		public static final int competition_share = 0x7f070343;
		public static final int competition_vote = 0x7f070340;
		public static final int competition_already_entering_match=0x7f070342;
		public static final int competition_entering_match=0x7f070341;
		public static final int competition_time_out=0x7f070331;
		public static final int competition_menu_time_out=0x7f070332;
		public static final int competition_no_data=0x7f070330;
		public static final int competition_dialog_open_danmu = 0x7f070333;
		public static final int competition_dialog_close_danmu = 0x7f070334;
		public static final int competition_dialog_report_video = 0x7f070335;
		public static final int competition_video_audit = 0x7f07031a;
		public static final int competition_video_not_pass = 0x7f070319;
		public static final int competition_audit_not_pass = 0x7f07031c;
		public static final int competition_audit = 0x7f07031b;
		public static final int confirm_establish_competition_tips = 0x7f07031e;
		public static final int competition_end = 0x7f070318;
		public static final int competition_video_hot_count = 0x7f070336;
		public static final int competition_dialog_no_report_video = 0x7f070337;
		public static final int competition_canvass = 0x7f070339;
		public static final int competition_dialog_vote_title = 0x7f07033c;
		public static final int competition_dialog_vote_confirm = 0x7f07033d;
		public static final int competition_canvass_time_out = 0x7f07033a;
		public static final int competition_vote_item_all_vote_count = 0x7f070338;
		public static final int competition_vote_success=0x7f07033b;
		public static final int competition_dialog_vote_cancel=0x7f07033e;
		public static final int competition_no_join_user=0x7f070349;
		public static final int competition_vote_count_error_tips=0x7f07034a;
		public static final int competition_dialog_vote_title_second=0x7f07033f;
		public static final int competition_join_video_no_data=0x7f070348;
		public static final int competition_send_danmu_success=0x7f070347;
		public static final int competition_guard_count=0x7f07034b;
		public static final int competition_rule_tips=0x7f070346;
		public static final int competition_tab_title_top_list=0x7f070344;
		public static final int competition_tab_title_rule=0x7f070345;
		
		public static final int competition_left_list_iten_vote_content=0x7f07034c;

		
		public static final int campaign_view_no_network=0x7f070316;
		public static final int campaign_view_hit_comment=0x7f070311;
		public static final int campaign_view_hit_fee=0x7f07030f;
		public static final int campaign_view_hit_campaign_time=0x7f070310;
		public static final int campaign_view_hit_campaign_name=0x7f07030e;
		public static final int campaign_view_privilege_count = 0x7f07032b;
		public static final int campaign_view_can_not_share_tips = 0x7f070329;
		public static final int campaign_view_create_competition_fee = 0x7f07032a;
		public static final int competition_tab_view_my_in=0x7f070312;
		public static final int competition_tab_view_my_establish=0x7f070313;
		public static final int campaign_view_bid_campaign=0x7f07030b;
		public static final int campaign_view_establish_campaign=0x7f07030c;
		public static final int campaign_view_campaign_rule=0x7f07030d;
		
		
		public static final int campaign_view_remaining_time=0x7f070320;
		public static final int campaign_view_remaining_fee=0x7f070321;
		public static final int campaign_view_competition_votecount=0x7f070324;
		public static final int campaign_view_remaining_getfee=0x7f070323;
		public static final int campaign_view_competition_end=0x7f070322;
		public static final int campaign_view_land_over_dialog_title=0x7f070325;
		public static final int campaign_view_land_over_dialog_context=0x7f070326;
		public static final int campaign_view_name_empty_tips=0x7f070327;
		public static final int campaign_view_name_fee_tips=0x7f070328;
		
		public static final int book_sel_ta = 0x7f0701dc;
		
		
		public static final int book_type_title = 0x7f0701d9;
		public static final int book_type_current_pref = 0x7f0701da;
		public static final int book_type_current_suf = 0x7f0701db;
		public static final int book_input_title = 0x7f0701e2;

		public static final int chat = 0x7f0701ee;
		public static final int chat_btn = 0x7f070150;

		public static final int chat_operate_show = 0x7f0701f3;
		public static final int chat_operate_more = 0x7f0701f5;
		public static final int chat_operate_chat = 0x7f0701f6;
		public static final int chat_operate_reward = 0x7f0701f4;
		public static final int chat_operate_record = 0x7f0701f7;
		public static final int chat_operate_show_title = 0x7f0701f8;
		public static final int chat_operate_reward_title = 0x7f0701f9;

		public static final int chat_send_btn =0x7f070200;
		public static final int chat_do_show_btn = 0x7f070201;
		public static final int chat_do_show_time_left = 0x7f070202;
		public static final int chat_do_show_btn_out_date = 0x7f070203;
		public static final int chat_do_show_btn_finish = 0x7f070204;

		public static final int chat_add_show_txt = 0x7f070205;
		public static final int chat_add_reward_txt = 0x7f070206;
		public static final int chat_add_video_txt = 0x7f070207;
		public static final int chat_add_img_txt = 0x7f07020a;
		public static final int chat_unknow_msg_tips = 0x7f07020b;
		public static final int chat_select_photo = 0x7f070209;
		
		
		public static final int book_can_input = 0x7f0701e4;
		public static final int book_can_input_suf = 0x7f0701e5;
		public static final int book_input_hint = 0x7f0701e3;
		
		
		public static final int custom_dialog_cancel=0x7f0700a0;
		public static final int custom_dialog_i_know = 0x7f0700a1;
		public static final int custom_dialog_commit = 0x7f07009e;
		public static final int custom_dialog_give_up = 0x7f0700a4;
		public static final int custom_dialog_auth = 0x7f0700a5;
		public static final int custom_dialog_ok = 0x7f07009f;
		public static final int custom_dialog_default_title = 0x7f0700a2;
		public static final int check_cur_net_tips = 0x7f0700a6;
		public static final int commit_book_btn = 0x7f0700ae;
		public static final int cancel=0x7f0702ec;
		
		public static final int app_sologan = 0x7f070190;
		public static final int app_name_long = 0x7f070065;
		public static final int app_name_short = 0x7f070066;
		
		public static final int book_video = 0x7f07006c;
		public static final int channel = 0x7f070068;
		public static final int bottombar_book = 0x7f07006a;
		public static final int bottombar_mine = 0x7f07006b;
		
		public static final int about_app_version = 0x7f070181;
		public static final int about_rate = 0x7f070182;
		public static final int about_feedback = 0x7f070183;
		public static final int about_version_update = 0x7f070184;
		public static final int about_company = 0x7f070185;
		public static final int about_copyright = 0x7f070186;
		public static final int about_copyright_suffix = 0x7f070187;
		
		
		public static final int app_name = 0x7f070064;
		public static final int custom_dialog_check=0x7f0700a3;
		
		public static final int UMToast_IsUpdating=0x7f0703a5;
		public static final int UMDialog_InstallAPK=0x7f0703a6;
		
		
		public static final int UMAppUpdate=0x7f0703a2;
		public static final int UMNotNow=0x7f0703a3;
		public static final int UMIgnore=0x7f0703a4;
		
		public static final int UMUpdateNow=0x7f0703a1;
		public static final int UMGprsCondition=0x7f0703a0;
		public static final int UMTargetSize=0x7f07039f;
		public static final int UMUpdateSize=0x7f07039e;
		
		public static final int UMNewVersion=0x7f07039c;
		
		public static final int UMUpdateTitle=0x7f07039b;
		public static final int UMUpdateContent=0x7f07039d;
		
		public static final int UMBreak_Network=0x7f07039a;
		
	
		public static final int UMUpdateCheck=0x7f0703a7;

		
		public static final int amount_new_feed = 0x7f07012e;
		
	
		public static final int and = 0x7f0701ed;
	
		
		public static final int change_next =0x7f07011d;
		
		public static final int chat_warms_tips = 0x7f07029c;
		
		public static final int agree_service_terms = 0x7f07008d;

		public static final int Connection_failure = 0x7f070382;
		public static final int The_other_party_refused_to_accept = 0x7f070381;
		public static final int The_other_party_is_not_online = 0x7f070383;
		public static final int The_other_is_on_the_phone_please = 0x7f070384;
		public static final int The_other_party_did_not_answer = 0x7f070385;
		public static final int The_other_is_hang_up = 0x7f070387;
		public static final int Has_been_cancelled = 0x7f070389;

		public static final int continue_wait = 0x7f070278;
		public static final int cancel_order = 0x7f070277;
		public static final int cancel_order_exception = 0x7f070274;
		public static final int cancel_order_success = 0x7f070275;
		public static final int comment_view_hint = 0x7f070199;
		public static final int comment_view_write_hint = 0x7f07019a;
		public static final int comment_view_no_data = 0x7f07019b;
		public static final int comment_view_replay = 0x7f07019c;
		public static final int comment_view_replay2 = 0x7f07019d;
		public static final int comment_view_no_input = 0x7f07019e;
		public static final int commit_comment_failed = 0x7f0701a1;
		public static final int commit_comment_success = 0x7f0701a2;

		public static final int auto_reply_upload = 0x7f07029d;
		public static final int auto_reply_cancel = 0x7f07029e;
		public static final int auto_reply_examples = 0x7f07029f;

		
		public static final int com_crashlytics_android_build_id=0x7f070067;
		public static final int com_facebook_logo_content_description=0x7f07000a;
		public static final int com_facebook_loginview_log_out_button=0x7f070004;
		public static final int com_facebook_loginview_log_in_button=0x7f070005;
		public static final int com_facebook_loginview_logged_in_as=0x7f070006;
		public static final int com_facebook_loginview_logged_in_using_facebook=0x7f070007;
		public static final int com_facebook_loginview_log_out_action=0x7f070008;
		public static final int com_facebook_loginview_cancel_action=0x7f070009;
		public static final int com_facebook_usersettingsfragment_log_in_button=0x7f07000b;
		public static final int com_facebook_usersettingsfragment_logged_in=0x7f07000c;
		public static final int com_facebook_usersettingsfragment_not_logged_in=0x7f07000d;
		public static final int com_facebook_placepicker_subtitle_format=0x7f07000e;
		public static final int com_facebook_placepicker_subtitle_catetory_only_format=0x7f07000f;
		public static final int com_facebook_placepicker_subtitle_were_here_only_format=0x7f070010;
		public static final int com_facebook_picker_done_button_text=0x7f070011;
		public static final int com_facebook_choose_friends=0x7f070012;
		public static final int com_facebook_nearby=0x7f070013;
		public static final int com_facebook_internet_permission_error_title=0x7f070014;
		public static final int com_facebook_internet_permission_error_message=0x7f070015;
		public static final int com_facebook_requesterror_web_login=0x7f070016;
		public static final int com_facebook_requesterror_relogin=0x7f070017;
		public static final int com_facebook_requesterror_password_changed=0x7f070018;
		public static final int com_facebook_requesterror_reconnect=0x7f070019;
		public static final int com_facebook_requesterror_permissions=0x7f07001a;
		public static final int com_facebook_dialogloginactivity_ok_button=0x7f070003;
		public static final int com_facebook_loading=0x7f07005f;
		
		
		public static final int com_sina_weibo_sdk_login=0x7f070001;
		
		public static final int com_sina_weibo_sdk_logout=0x7f070002;
		
		public static final int com_sina_weibo_sdk_login_with_weibo_account=0x7f070000;
		
		
		public static final int application_star_home_title=0x7f0702c9;
		
		public static final int application_star_home_start_content=0x7f0702ca;
		public static final int application_star_home_edit=0x7f0702cb;
		public static final int application_star_home_in_review=0x7f0702cc;
		public static final int application_star_home_view_title=0x7f0702cd;
		public static final int application_star_home_view_more=0x7f0702ce;
		public static final int application_star_bind_phone_title=0x7f0702cf;
        public static final int application_star_bind_phone_confirm=0x7f0702d0;
        public static final int application_star_bind_phone_dialog_content=0x7f0702d1;
        public static final int application_star_bind_phone_dialog_confirm=0x7f0702d2;
        public static final int application_star_bind_phone_dialog_cancel=0x7f0702d3;
        public static final int application_star_bind_phone_title_right_text=0x7f0702d4;
        public static final int application_star_edit_info_title=0x7f0702d5;
        public static final int application_star_edit_info_next_btn=0x7f0702d6;
        public static final int application_star_edit_back_dialog_comment=0x7f0702d7;
        public static final int application_star_edit_back_dialog_confirm=0x7f0702d9;
        public static final int application_star_edit_back_dialog_cancel=0x7f0702d8;
        public static final int application_star_say_hello_title=0x7f0702da;
        public static final int application_star_say_hello_submit=0x7f0702db;
        public static final int application_star_add_tag_save=0x7f0702dc;
        public static final int application_star_add_tag_title=0x7f0702dd;
        public static final int application_bind_success=0x7f0702df;
        public static final int application_star_success_tips=0x7f0702de;
        public static final int application_star_step_add_skill=0x7f0702e1;
        public static final int application_star_step_perfect_info=0x7f0702e0;
        public static final int application_star_step_finished=0x7f0702e2;
        public static final int application_star_step_on_going=0x7f0702e3;
        public static final int application_star_step_add_skill_show=0x7f0702e4;
        public static final int application_star_step_perfect_info_show=0x7f0702e5;
        public static final int application_star_step_title=0x7f0702e6;
        public static final int application_star_step_title_remove=0x7f0702e7;
        public static final int application_star_step_remove_content=0x7f0702e8;
        public static final int application_star_step_remove_success=0x7f0702e9;

		
		
	};
}
