package com.dorvimex.yueding;

public final class R {

    public static final class layout {
        /** 关于界面
    	 */
    	public static final int about_view=0x7f030000;
    	/** 创建棒约赛
    	 */
    	public static final int activity_create_competition=0x7f030001;
    	/**
    	 * 主界面
    	 */    	
    	public static final int activity_main = 0x7f030002;
    	public static final int activity_recorder=0x7f030003;
    	public static final int activity_recorder_progress=0x7f030004;
    	public static final int activity_rule_view=0x7f030005;
    	public static final int activity_video_living=0x7f030006;
    	/** 颜值比赛视频描述界面
    	 */
    	public static final int add_describe_video_view=0x7f030007;
    	public static final int add_tag_view=0x7f030008;
    	public static final int alipay_item=0x7f030009;
    	/**明星申请技能认证界面
    	 */
    	public static final int applicatioin_star_activity=0x7f03000a;
    	public static final int application_say_hello_framelayout=0x7f03000b;
    	public static final int application_star_step_item=0x7f03000c;
    	public static final int application_star_step_view=0x7f03000d;
    	
    	/** 明星申请界面
    	 */
    	public static final int application_star_view=0x7f03000e;
    	public static final int apply_drawing_id_auth_view=0x7f03000f;
    	public static final int apply_drawing_view=0x7f030010;
    	/**
    	 * 自动回复界面(明星)
    	 */
    	public static final int auto_reply_layout=0x7f030011;
    	public static final int banner_activity_layuot=0x7f030012;
    	/**
    	 * banner 情侣空间
    	 */
    	public static final int banner_couple_layout=0x7f030013;
    	public static final int banner_couple_view=0x7f030014;
    	/**
    	 * banner
    	 */
    	public static final int banner_item=0x7f030015;
    	/**
    	 * banner伸缩布局(holder banner)
    	 */
    	public static final int banner_view=0x7f030016;
    	public static final int boardcast_view=0x7f030017;
    	public static final int bonus_toast_layout=0x7f030018;
    	public static final int book_form_input_edit=0x7f030019;
    	/**档期预定界面 */
    	public static final int book_form_view=0x7f03001a;
    	public static final int book_star_item = 0x7f03001b;
    	/**预定系统中的条目布局*/
    	public static final int book_star_list_item=0x7f03001c;
    	public static final int book_type_item=0x7f03001d;
    	public static final int book_type_line_item=0x7f03001e;
    	public static final int book_type_view=0x7f03001f;
    	public static final int bottom_bar_book=0x7f030020;
    	public static final int bottom_bar_item=0x7f030021;
    	public static final int bottom_bar_layout=0x7f030022;
    	public static final int bounty_money_item=0x7f030023;
    	public static final int card_sure_view=0x7f030024;
    	public static final int chat_activity=0x7f030025;
    	public static final int chat_bubble_item=0x7f030026;
    	public static final int chat_card_left=0x7f030027;
    	public static final int chat_card_right=0x7f030028;
    	/** 聊天输入条
    	 */
    	public static final int chat_input_edit=0x7f030029;
    	public static final int chat_make_video=0x7f03002a;
    	/** 聊天更多
    	 */
    	public static final int chat_more_layout=0x7f03002b;
    	/**
    	 * 聊天操作更多
    	 */
    	public static final int chat_operate_more_view=0x7f03002c;
    	/**
    	 * 聊天操作打赏
    	 */
    	public static final int chat_operate_reward_view=0x7f03002d;
    	public static final int chat_operate_show_view=0x7f03002e;
    	
    	public static final int chat_titlebar=0x7f03002f;
    	public static final int choice_music_item_view=0x7f030030;
    	public static final int choice_star_skill_item_view=0x7f030031;
    	public static final int choice_votes_edittext_dialog=0x7f030032;
    	public static final int clip_picture_layout=0x7f030033;
    	public static final int clothes_category_item=0x7f030034;
    	public static final int coin_animation_view=0x7f030035;
    	public static final int com_coin_to_time_infos_list_item=0x7f030036;
    	/** 评论条目*/
    	public static final int comment_list_item=0x7f030037;
    	public static final int competition_detail_layout=0x7f030038;
    	/** 颜值比赛详情界面
    	 */
    	public static final int competition_detail_layout_view=0x7f030039;
    	public static final int competition_my_in_item=0x7f03003a;
    	public static final int competition_nodata_view=0x7f03003b;
    	/**
    	 * 棒约赛规则界面
    	 */
    	public static final int competition_rule_view=0x7f03003c;
    	/**
    	 * 主导航标签中央按钮,棒约赛选项卡布局
    	 */
    	public static final int competition_tab_view=0x7f03003d;
    	/**
    	 *公用, 仿ios的普通dialog
    	 */
    	public static final int custom_common_dialog=0x7f03003e;
    	/**
    	 * 公用, 仿ios的输入dialog
    	 */
    	public static final int custom_edittext_dialog=0x7f03003f;
    	/**
    	 * 公用, 仿ios的提示文本内容的dialog
    	 */
    	public static final int custom_msg_dialog=0x7f030040;
    	/**
    	 * 仿ios的输入dialog(包括获取验证码和密码登录功能)
    	 */
    	public static final int custom_new_edittext_dialog=0x7f030041;
    	/**
    	 * 默认填充Activity的布局
    	 */
    	public static final int defalut_activity_layout=0x7f030042;
    	public static final int default_dialog_mine=0x7f030043;
    	public static final int default_dialog_rank=0x7f030044;
    	public static final int default_dialog_report=0x7f030045;
    	/**
    	 * 公用,横着排列的标题(带有big-icon的)
    	 */
    	public static final int default_hor_item=0x7f030046;
    	public static final int default_image_view=0x7f030047;
    	/**
    	 * 公用,简单的输入编辑框
    	 */
    	public static final int default_input_edit=0x7f030048;
    	public static final int default_left_menu_gold_coin=0x7f030049;
    	/**
    	 * 公用,垂直方向布局的dialog
    	 */
    	public static final int default_linearlayout_dialog=0x7f03004a;
    	public static final int default_no_data_layout=0x7f03004b;
    	/**
    	 * 公用,带下拉上拉的列表布局
    	 */
    	public static final int default_pulllistview=0x7f03004c;
    	/**
    	 * 公用,RecyclerView布局
    	 */
    	public static final int default_recyclerview=0x7f03004d;
    	public static final int default_tabview_layout=0x7f03004e;
    	public static final int default_userhome_layout=0x7f03004f;
    	/*** 举报Dialog等弹出dialog*/
    	public static final int dialog_textview=0x7f030050;
    	public static final int dialog_wait_view=0x7f030051;
    	public static final int discover_book_item=0x7f030052;
    	public static final int discover_user_item_view=0x7f030053;
    	public static final int do_order_finished_item=0x7f030054;
    	public static final int do_order_unfinished_item=0x7f030055;
    	public static final int dressing_by_screening_dialog_view=0x7f030056;
    	public static final int dynamic_star_item_view=0x7f030057;
    	public static final int dynamic_star_layout=0x7f030058;
    	public static final int edit_text=0x7f030059;
    	
    	/**
    	 * 表情条目
    	 */
    	public static final int emoji_item=0x7f03005a;
    	public static final int entring_competition_user_item_view=0x7f03005b;
    	public static final int establish_campaign_view=0x7f03005c;
    	public static final int exclusive_textview_item=0x7f03005d;
    	public static final int fee_list_dialog=0x7f03005e;
    	/**意见反馈界面*/
    	public static final int feed_back_view=0x7f03005f;
    	public static final int gallery_itemview=0x7f030060;
    	public static final int getui_notification=0x7f030061;
    	public static final int gift_animation_view=0x7f030062;
    	public static final int gift_num_item=0x7f030063;
    	public static final int gift_sel_item=0x7f030064;
    	/**
    	 * 群聊界面
    	 */
    	public static final int group_chat_activity=0x7f030065;
    	/**
    	 * 群聊填充的内容
    	 */
    	public static final int group_chat_feed_item=0x7f030066;
    	public static final int group_chat_item=0x7f030067;
    	public static final int group_feed_item=0x7f030068;
    	/**
    	 * 守护列表条目
    	 */
    	public static final int guard_list_view_item=0x7f030069;
    	public static final int guide_page_layout=0x7f03006a;
    	public static final int guide_video_view=0x7f03006b;
    	public static final int guide_view_item=0x7f03006c;
    	/**
    	 * 引导界面
    	 */
    	public static final int guide_view_shiping=0x7f03006d;
    	public static final int guide_view_shiping_grid_view_image=0x7f03006e;
    	public static final int guide_view_shiping_login_viewstub=0x7f03006f;
    	public static final int guide_view_shiping_userinfo_viewstub=0x7f030070;
    	/** 帮助与反馈界面*/
    	public static final int help_and_feedback_view=0x7f030071;
    	/*** 主页排行榜下面的条目布局*/
    	public static final int home_best_item=0x7f030072;
    	/*首页明星list列表的条目*/
    	public static final int home_best_item_new=0x7f030073;
    	public static final int home_best_list_item_new=0x7f030074;
    	/*首页遮罩*/
    	public static final int home_mask_view=0x7f030075;
    	/**
    	 * 最新列表下面的条目
    	 */
    	public static final int home_new_list_item=0x7f030076;
    	/*** 首页顶上部分布局*/
    	public static final int home_tabview_layout=0x7f030077;
    	/**
    	 * 主页选项卡布局
    	 */
    	public static final int homepage_tab=0x7f030078;
    	/**
    	 * 公用,横排的标签
    	 */
    	public static final int hot_play_tag_item=0x7f030079;
    	public static final int hot_play_tag_item_big=0x7f03007a;
    	public static final int in_come_rank_item=0x7f03007b;
    	public static final int in_come_view=0x7f03007c;
    	public static final int increment_popup_dialog=0x7f03007d;
    	public static final int input_identify_view=0x7f03007e;
    	/**
    	 * 邀请好友
    	 * */
    	public static final int invite_friend_layout = 0x7f03007f;
    	/**
    	 * 邀请好友，好友列表
    	 * */
    	public static final int invite_friends_list_item=0x7f030080;
    	public static final int left_menu=0x7f030081;
    	public static final int listview=0x7f030082;
    	public static final int listview_item_layout=0x7f030083;
    	public static final int loading = 0x7f030084;
    	public static final int loading_next_page=0x7f030085;
    	/**
    	 * 用来替换页面内容 
    	 * */
    	public static final int loading_view = 0x7f030086;
    	public static final int loading_view2=0x7f030087;
    	/**
    	 * 用来添加到当前的布局中
    	 * */
    	public static final int loading_view_wrapcontent=0x7f030088;
    	public static final int loding_video_live=0x7f030089;
    	
    	/** 登陆主界面的按钮 */
    	public static final int login_btn_item = 0x7f03008a;
    	/** 登陆主界面 正在登陆*/
    	public static final int login_ing_bg = 0x7f03008b;
    	/**
    	 * 登陆主界面的布局【全屏】
    	 */
		public static final int login_main = 0x7f03008c;
		public static final int login_main_dialog=0x7f03008d;
		public static final int main=0x7f03008e;
		public static final int main_content=0x7f03008f;
		public static final int match_detail_layout=0x7f030090;
		public static final int match_detail_layout_view_no_data=0x7f030091;
		public static final int match_detail_msg_item_view=0x7f030092;
		public static final int match_report_top_view=0x7f030093;
		public static final int message_list_item=0x7f030094;
		public static final int message_setting_view=0x7f030095;
		public static final int message_view=0x7f030096;
		public static final int mine_activity=0x7f030097;
		public static final int mode_select_listview_item=0x7f030098;
		public static final int modify_password_view=0x7f030099;
		public static final int movie_recorder_view=0x7f03009a;
		public static final int my_book_tabview_layout=0x7f03009b;
		public static final int my_info_view=0x7f03009c;
		public static final int my_skill_add_view=0x7f03009d;
		public static final int new_star_page_item=0x7f03009e;
		public static final int new_star_page_layout=0x7f03009f;
		public static final int notification=0x7f0300a0;
		public static final int notification_inc=0x7f0300a1;
		/**
		 * 上下扩展的布局,带内容扩展
		 */
		public static final int operate_bottom_text_item=0x7f0300a2;
		public static final int operate_item=0x7f0300a3;
		public static final int operate_right_text_item=0x7f0300a4;
		/**
		 * 更多操作填充
		 */
		public static final int operate_right_text_item_hign=0x7f0300a5;
		public static final int order_finished_item=0x7f0300a6;
		public static final int order_info_sure_view=0x7f0300a7;
		public static final int order_unfinished_item=0x7f0300a8;
		/** 填写基本信息*/
		public static final int perfect_information=0x7f0300a9;
		public static final int personal_homepage=0x7f0300aa;
		public static final int personal_homepage_top=0x7f0300ab;
		/**
		 * 登录注册界面
		 */
		public static final int phone_login_register=0x7f0300ac;
		public static final int phone_login_register_layout=0x7f0300ad;
		/** 手机登录找回密码*/
		public static final int phone_retrieve_password=0x7f0300ae;
		public static final int photo_fullscreen=0x7f0300af;
		public static final int photo_name_viterical=0x7f0300b0;
		public static final int play_setting_view=0x7f0300b1;
		/**
		 * 作品详情的选项卡布局
		 */
		public static final int play_tab_container=0x7f0300b2;
		public static final int play_tab_strip_text=0x7f0300b3;
		/**
		 * 列表底部数据加载中的布局
		 */
		public static final int pull_listview_footer=0x7f0300b4;
		/**
		 * 公用的下提的动画,包含:animProgress,箭头,文本
		 */
		public static final int pull_listview_header=0x7f0300b5;
		public static final int rating_dialog=0x7f0300b6;
		public static final int recharge_view=0x7f0300b7;
		public static final int release_video_view=0x7f0300b8;
		public static final int revise_book_view=0x7f0300b9;
		public static final int reward_item=0x7f0300ba;
		/**
		 * 右侧栏布局
		 */
		public static final int right_menu=0x7f0300bb;
		public static final int right_menu_child_layout=0x7f0300bc;
		public static final int right_menu_child_view=0x7f0300bd;
		public static final int right_menu_head_view=0x7f0300be;
		public static final int rotate_icon=0x7f0300bf;
		public static final int see_star_skill_video=0x7f0300c0;
		public static final int sel_star_item=0x7f0300c1;
		public static final int sel_star_list_item=0x7f0300c2;
		public static final int sel_star_view=0x7f0300c3;
		/**
		 * 颜值比赛，视频描述界面选择封面
		 */
		public static final int sel_video_cover_view=0x7f0300c4;
		public static final int setting_view=0x7f0300c5;
		public static final int shake_umeng_socialize_scrshot_snapshot=0x7f0300c6;
		public static final int shake_umeng_socialize_share_dlg=0x7f0300c7;
		public static final int share_content_view_item=0x7f0300c8;
		public static final int share_content_view_layout=0x7f0300c9;
		public static final int shoot_video_layout=0x7f0300ca;
		/**
		 * 给用户推荐列表的layout
		 */
		public static final int show_push_image_view=0x7f0300cb;
		/**
		 * 帮棒约赛技能选项卡展示的控件
		 */
		public static final int show_type_item=0x7f0300cc;
		public static final int sina_weibo_share=0x7f0300cd;
		public static final int skill_gridview_item=0x7f0300ce;
		public static final int skill_gridview_view=0x7f0300cf;
		/** 左侧菜单*/
		public static final int slide_left_menu=0x7f0300d0;
		/** 广场视频列表布局*/
		public static final int square_item_view=0x7f0300d1;
		/** 星游主页[中间信息栏]*/
		public static final int star_center_layout=0x7f0300d2;
		/**
		 * 星游主页[中间信息栏]
		 */
		public static final int star_center_main_layout=0x7f0300d3;
		/**
		 * 颜值比赛规则开头
		 */
		public static final int star_center_view_normal_rule_view=0x7f0300d4;
		public static final int star_dynamic_label=0x7f0300d5;
		/**
		 * 对于Dialog,成为守护相关界面
		 */
		public static final int star_guard__dialog_layout=0x7f0300d6;
		/**
		 * 明星中心曝光层的布局
		 */
		public static final int star_welfare_item_view=0x7f0300d7;
		public static final int star_welfare_layout=0x7f0300d8;
		/**
		 * 启动界面
		 */
		public static final int start_page=0x7f0300d9;
		public static final int task_tips_dialog=0x7f0300da;
		/**
		 * 视频详情的layout
		 */
		public static final int template_video_detail_layout=0x7f0300db;
		/**
		 * 公用的线条文本选项卡条目
		 */
		public static final int text_line_tab_item=0x7f0300dc;
		public static final int text_two_line_pic_left=0x7f0300dd;
		public static final int textview_item=0x7f0300de;
		public static final int textview_star_label=0x7f0300df;
		public static final int toast_info=0x7f0300e0;
		/**
		 * 导航栏所在位置的布局
		 */
		public static final int top_bar_layout=0x7f0300e1;
		public static final int two_line_text_item=0x7f0300e2;
		public static final int umeng_bak_at_list=0x7f0300e3;
		public static final int umeng_bak_at_list_item=0x7f0300e4;
		public static final int umeng_bak_platform_item_simple=0x7f0300e5;
		public static final int umeng_bak_platform_selector_dialog=0x7f0300e6;
		public static final int umeng_common_download_notification=0x7f0300e7;
		public static final int umeng_fb_activity_contact=0x7f0300e8;
		public static final int umeng_fb_activity_conversation=0x7f0300e9;
		public static final int umeng_fb_list_header=0x7f0300ea;
		public static final int umeng_fb_list_item=0x7f0300eb;
		public static final int umeng_fb_new_reply_alert_dialog=0x7f0300ec;
		public static final int umeng_socialize_actionbar=0x7f0300ed;
		public static final int umeng_socialize_at_item=0x7f0300ee;
		public static final int umeng_socialize_at_overlay=0x7f0300ef;
		public static final int umeng_socialize_at_view=0x7f0300f0;
		public static final int umeng_socialize_base_alert_dialog=0x7f0300f1;
		public static final int umeng_socialize_base_alert_dialog_button=0x7f0300f2;
		public static final int umeng_socialize_bind_select_dialog=0x7f0300f3;
		public static final int umeng_socialize_comment_content=0x7f0300f4;
		public static final int umeng_socialize_comment_detail=0x7f0300f5;
		public static final int umeng_socialize_comment_detail_nomap=0x7f0300f6;
		public static final int umeng_socialize_comment_item=0x7f0300f7;
		public static final int umeng_socialize_comment_more=0x7f0300f8;
		public static final int umeng_socialize_comment_view=0x7f0300f9;
		public static final int umeng_socialize_composer_header=0x7f0300fa;
		public static final int umeng_socialize_facebook_login_activity_layout=0x7f0300fb;
		public static final int umeng_socialize_failed_load_page=0x7f0300fc;
		public static final int umeng_socialize_full_alert_dialog=0x7f0300fd;
		public static final int umeng_socialize_full_alert_dialog_item=0x7f0300fe;
		public static final int umeng_socialize_full_curtain=0x7f0300ff;
		public static final int umeng_socialize_oauth_dialog=0x7f030100;
		public static final int umeng_socialize_post_comment=0x7f030101;
		public static final int umeng_socialize_post_comment_platform=0x7f030102;
		public static final int umeng_socialize_post_share=0x7f030103;
		public static final int umeng_socialize_pull_to_refresh_header=0x7f030104;
		public static final int umeng_socialize_shareboard_item=0x7f030105;
		public static final int umeng_socialize_simple_spinner_item=0x7f030106;
		public static final int umeng_socialize_titile_bar=0x7f030107;
		public static final int umeng_socialize_titile_bar_comment=0x7f030108;
		public static final int umeng_socialize_ucenter=0x7f030109;
		public static final int umeng_socialize_ucenter_platform_item=0x7f03010a;
		public static final int umeng_update_dialog=0x7f03010b;
		public static final int unfinish_tips_dialog=0x7f03010c;
		//明星技能
		public static final int user_home_skill_item_view=0x7f03010d;
		/** 星游主页动态的自定义条目*/
		public static final int userhome_item_dynamic=0x7f03010e;
		/** 星游主页守护的自定义条目*/
		public static final int userhome_item_guard=0x7f03010f;
		/** 星游主页横向皮肤的自定义条目*/
		public static final int userhome_item_horizontal=0x7f030110;
		/** 星游主页明星技能的自定义条目*/
		public static final int userhome_item_skill=0x7f030111;
		/** 星游主页纵向皮肤的自定义条目*/
		public static final int userhome_item_vertical=0x7f030112;
		/**
		 * 主页
		 */
		public static final int userhome_layout=0x7f030113;
		/** 星游主页整体布局*/
		public static final int userhome_pertain_layout=0x7f030114;
		
		//视频认证的dialog layout
		public static final int video_auth_dialog = 0x7f030115;
		public static final int video_detail_activity=0x7f030116;
		public static final int video_detail_item_header=0x7f030117;
		public static final int video_detail_item_header_comment=0x7f030118;
		public static final int video_fullscreen_layout=0x7f030119;
		
	    /**
	     * 视频界面更换头像
	     */
		public static final int video_live_change_image_view=0x7f03011a;
		public static final int video_live_connect_view=0x7f03011b;
		public static final int video_live_finish_dialog=0x7f03011c;
		public static final int video_live_gift_layout=0x7f03011d;
		/** 视频直播礼物条目 */
		public static final int video_live_gift_view=0x7f03011e;
		/** 视频直播礼物条目没有钱的dialog */
		public static final int video_live_no_money_dialog = 0x7f03011f;
		public static final int video_live_recharge_view=0x7f030120;
		public static final int video_live_search_view=0x7f030121;
		public static final int video_living_entrance_view=0x7f030122;
		/**
		 * 视频直播加载界面
		 */
		public static final int video_living_loading_view=0x7f030123;
		/**
		 * 视频直播
		 */
		public static final int video_living_view=0x7f030124;
		
		/**
		 * 视频播放状态提示
		 */
		public static final int video_play_state=0x7f030125;
		public static final int video_play_state_new=0x7f030126;
		/**
		 * 模板样式所在的layout
		 */
		public static final int video_play_view=0x7f030127;
		
		public static final int video_play_view_new=0x7f030128;
		
		/**颜值比赛评论列表，每个图片单选的布局*/
		public static final int vote_item_view=0x7f030129;
		public static final int wallet_view=0x7f03012a;
		
		public static final int wave_animation_view=0x7f03012b;
		public static final int withdrawals_record_item=0x7f03012c;
		public static final int withdrawals_record_view=0x7f03012d;
    }
    
    public static final class integer {
    	
        public static final int anim_duration = 0x7f0c0001;
        public static final int heart_anim_bezier_factor = 0x7f0c0000;
    }
    
    public static final class id {
    	public static final int LINE=2131427339;
    	public static final int MMRECT=2131427338;
        public static final int MRECT = 2131427337;
        
        public static final int RECT = 2131427336;
         public static final int about_company = 2131427346 ;
         public static final int about_copyright = 2131427345;
         public static final  int about_copyright_desc =2131427347;
         public static final  int about_copyright_desc_suffix =2131427348;
         public static final  int about_feedback =2131427343;
         public static final  int about_item =2131427341;
         public static final  int about_logo =2131427340;
         public static final  int about_rate =2131427342;
         public static final  int about_version_update =2131427344;
    	
    	/** 返回按钮 */
    	public static final int action_bar_back=0x7f0b0572;
    	public static final int action_bar_left_layout = 0x7f0b0570;
    	
    	public static final int action_bar_logo=0x7f0b0573;
    	public static final int action_bar_one_btn = 0x7f0b0575;
    	public static final int action_bar_three_btn = 0x7f0b0577;
    	/** 导航栏标题 */
        public static final int action_bar_title=0x7f0b0574;
        public static final int action_bar_two_btn = 0x7f0b0576;
        public static final int action_bar_txt_btn = 0x7f0b0578;
        public static final int action_bar_txt_btn_2 = 0x7f0b0579;

        public static final int action_title_layout=0x7f0b0571;
         public static final int activity_video_living_bottom_center_view=0x7f0b003b;
         public static final int activity_video_living_bottom_center_view_normal=0x7f0b003e;
           public static final int activity_video_living_bottom_center_view_star=0x7f0b003c;
           public static final int activity_video_living_bottom_layout=0x7f0b003a;
           public static final int activity_video_living_bottom_left_btn=0x7f0b0042;
           public static final int activity_video_living_bottom_local_user_img=0x7f0b003f;
           public static final int activity_video_living_bottom_right_btn=0x7f0b0043;
           public static final int activity_video_living_bottom_star_income_value=0x7f0b003d;
           public static final int activity_video_living_close=0x7f0b0039;
           public static final int activity_video_living_finish_loading_view=0x7f0b0048;
           public static final int activity_video_living_gift_layout=0x7f0b0046;
           public static final int activity_video_living_loading_view=0x7f0b0047;
           public static final int activity_video_living_local_surface=0x7f0b0032;
           public static final int activity_video_living_opposite_surface=0x7f0b0033;
           public static final int activity_video_living_root_layout=0x7f0b0030;
           public static final int activity_video_living_surface_layout=0x7f0b0031;
           public static final int activity_video_living_swich_tips=0x7f0b0045;
           public static final int activity_video_living_talk_time=0x7f0b0044;
           public static final int activity_video_living_user_city=0x7f0b0038;
           public static final int activity_video_living_user_city_divider=0x7f0b0037;
           public static final int activity_video_living_user_img=0x7f0b0035;
           public static final int activity_video_living_user_name=0x7f0b0036;
           public static final int activity_video_living_userinfo=0x7f0b0034;
           public static final int activity_video_living_voice_anim=0x7f0b0040;
           public static final int activity_video_living_volumeBar=0x7f0b0041;
           
          /** 颜值比赛视频描述界面确定按钮*/
           public static final int add_describe_video_confirm =0x7f0b004c;
           /**颜值比赛视频描述界面标签栏*/
           public static final int add_describe_video_content =0x7f0b0049;
           /**颜值比赛视频描述界面描述界面*/
           public static final int add_describe_video_edit =0x7f0b004b;
           /**颜值比赛视频描述界面封面图片*/
           public static final int add_describe_video_img =0x7f0b004a;
           public static final int alipay_item_coin =0x7f0b0050;
           public static final int alipay_item_coin_give=0x7f0b0052;
           public static final int alipay_item_coin_value=0x7f0b0051;
           public static final int alipay_item_exchange=0x7f0b0053;
           public static final int alipay_item_money=0x7f0b0054;
           public static final int alipay_item_view=0x7f0b004f;
           public static final int app_logo =0x7f0b02e4;
           public static final int app_logo_province =0x7f0b02e5;
           public static final int app_name =0x7f0b02e6;
           public static final int app_name_title =0x7f0b02e3;
           public static final int app_need_size =0x7f0b02e9;
           public static final int app_progress =0x7f0b02ea;
           public static final int app_size =0x7f0b02e8;
           public static final int app_version =0x7f0b02e7;
           public static final int application_say_hello_framelayout =0x7f0b0057;
           public static final int application_star_action_bar =0x7f0b0055;
           public static final int application_star_content_frame =0x7f0b0056;
           public static final int application_star_step_addskill_view =0x7f0b005f;
           public static final int application_star_step_item_btn =0x7f0b0058;
           public static final int application_star_step_item_reason =0x7f0b005b;
           public static final int application_star_step_item_text_layout =0x7f0b0059;
           public static final int application_star_step_item_title =0x7f0b005a;
           public static final int application_star_step_loading =0x7f0b005c;
           public static final int application_star_step_no_data =0x7f0b005d;
           public static final int application_star_step_perfect_info_view =0x7f0b005e;
           public static final int application_star_view_img =0x7f0b0061;
           public static final int application_star_view_loading =0x7f0b0064;
           public static final int application_star_view_more =0x7f0b0063;
           public static final int application_star_view_start_btn =0x7f0b0062;
           public static final int application_star_view_title =0x7f0b0060;
           public static final int auto_reply_content =0x7f0b0074;
           public static final int auto_reply_examples =0x7f0b0072;
           public static final int auto_reply_image =0x7f0b0070;
           public static final int auto_reply_image_layout =0x7f0b006f;
           public static final int auto_reply_new =0x7f0b0076;
           public static final int auto_reply_play =0x7f0b0071;
    }
	
}
