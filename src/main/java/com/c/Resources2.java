/*
 * Maps names to integer resource identifiers as compile-time constants, with one nested class per
 * resource type and nothing but static final int fields. Every value is laid out as 0x7fTTEEEE: a
 * top byte of 0x7f, a type byte shared by all constants in one nested class, and a 16-bit entry
 * index; for example, 2131428582 is 0x7f0b04e6, exactly what the name res_7f0b04e6 spells. Because
 * the nested classes use different type bytes, no constant in one class can equal a constant in
 * another. Java copies static final int values with constant initializers into every class that
 * reads them, so an edit here reaches those classes only when they are recompiled.
 */
package com.c;

// Resource identifiers, grouped by resource type.
public final class Resources2 {

    /**
     * Every constant here has type byte 0x03, and 0x7f030000 is 2130903040, so loading =
     * 2130903238 is entry 198, or 0x7f0300c6. The entries rise in declaration order from 0x00c6 to
     * 0x010a but skip 0x00c8 to 0x00e2 and 0x00e7 to 0x00ec, so the entry for a new constant
     * cannot be inferred by adding one to the value of the line above it.
     */
    public static final class LayoutIds {
    	/**
    	 * These are decimal int literals, and Java rejects any decimal literal above 2147483647
    	 * (0x7fffffff). A top byte of 0x7f keeps every value in this file below that limit and
    	 * positive, whatever the type byte and entry index.
    	 */
    	public static final int loading = 2130903238;
    	public static final int loading2 = 2130903239;
    	/**
    	 * This starts the second run of layout entries: 2130903267 minus the base 2130903040 is
    	 * 227, which is entry 0x00e3.
    	 */
    	public static final int hotelDetailBottomControl = 2130903267;
    	public static final int hotelDetailTopMenu = 2130903268;
    	public static final int hotelListGridItemTopMenu = 2130903269;
    	public static final int hotelListItemTopMenu = 2130903270;
    	/**
    	 * This resumes at entry 0x00ed after the gap. From here down to f_list the values rise by
    	 * exactly one per line, 30 constants covering 0x00ed through 0x010a with no holes.
    	 */
    	public static final int menuOrderCancel = 2130903277;
    	public static final int orderDetail = 2130903278;
    	public static final int orderListChild = 2130903279;
    	public static final int orderListGroupItem = 2130903280;
		public static final int create_order_page_layout = 2130903281;
		public static final int create_order_room_building_num = 2130903282;
		public static final int create_order_room_item = 2130903283;
		public static final int create_order_rooms_container = 2130903284;
		public static final int forgetAnAccount = 2130903285;
		public static final int offlineHotelList11 = 2130903286;
		public static final int orderListPage = 2130903287;
		public static final int preRoomChoicePage = 2130903288;
		public static final int roomActivity = 2130903289;
		public static final int roomActivityPhotoGall = 2130903290;
		public static final int arrayListAll = 2130903291;
		public static final int arop = 2130903292;
		public static final int area = 2130903293;
		public static final int ase = 2130903294;
		public static final int asc = 2130903295;
		public static final int build = 2130903296;
		public static final int conditionDateTime = 2130903297;
		public static final int grid = 2130903298;
		public static final int head = 2130903299;
		public static final int hotelDetailBottomPageClub = 2130903300;
		public static final int hotelDetailPageTopImage = 2130903301;
		public static final int hotelListGridItem = 2130903302;
		public static final int hotelListImageItem = 2130903303;
		public static final int hotelListItem = 2130903304;
		public static final int hotelListSearchPay = 2130903305;
		/**
		 * This is the highest layout entry: 2130903306 is 0x7f03010a, which is 266 entries above
		 * the type base.
		 */
		public static final int f_list = 2130903306;

    }

    /**
     * Every constant here has type byte 0x0b, with base 0x7f0b0000 = 2131427328. Values within the
     * class are distinct. That matters wherever several of them serve together as switch case
     * labels, because Java rejects a switch with two equal case constants.
     */
    public static final class ViewIds {
		/**
		 * The first three constants keep the hex form in their names. For example, res_7f0b04e8 =
		 * 2131427328 + 0x04e8 (1256) = 2131428584.
		 */
		public static final int res_7f0b04e6 = 2131428582;
		public static final int res_7f0b04e7 = 2131428583;
		public static final int res_7f0b04e8 = 2131428584;
		/**
		 * From here to create_order_choice_room_img, the indices continue the res_ run one per
		 * line, from 0x04e9 up to 0x04f3.
		 */
		public static final int create_order_room_service_icon_img = 2131428585;
		public static final int create_order_room_extra_bed_icon_img = 2131428586;
		public static final int create_order_room_limit_num_txt = 2131428587;
		public static final int create_order_room_name = 2131428588;
		public static final int create_order_stay_create_time_list = 2131428589;
		public static final int create_order_this_building_hotel_facilities_img = 2131428590;
		public static final int create_order_this_building_hotel_name_txt = 2131428591;
		public static final int create_order_this_building_hotel_position_img = 2131428592;
		public static final int create_order_this_building_hotel_position_txt = 2131428593;
		public static final int create_order_this_building_hotel_service_img = 2131428594;
		public static final int create_order_choice_room_img = 2131428595;
		/**
		 * dateCal jumps to 2131428732, which is entry 0x057c, so indices 0x04f4 through 0x057b
		 * have no constant in this class. The run then rises one per line to bookingHotel at
		 * 0x0589.
		 */
		public static final int dateCal = 2131428732;
		public static final int time = 2131428733;
		public static final int hotelD = 2131428734;
		public static final int rim_layout = 2131428735;
		public static final int iten_list_layout = 2131428736;
		public static final int order_menu_item = 2131428737;
		public static final int conditionTxt = 2131428738;
		public static final int peopleNumEt = 2131428739;
		public static final int roomNumEt = 2131428740;
		public static final int inTxt = 2131428741;
		public static final int outTxt = 2131428742;
		public static final int peopleAt = 2131428743;
		public static final int money = 2131428744;
		public static final int bookingHotel = 2131428745;
		/**
		 * lay1 opens a third run at 2131428769 (entry 0x05a1), after 0x058a to 0x05a0, which have
		 * no constant here. From this line to the end of the class, the values rise by one per
		 * line, 119 constants ending at 0x0617.
		 */
		public static final int lay1 = 2131428769;
		public static final int ownerhotel = 2131428770;
		public static final int roomItemImag = 2131428771;
		public static final int roomItemTv = 2131428772;
		public static final int over_scroll_view = 2131428773;
		public static final int peopleNum = 2131428774;
		public static final int roomNum = 2131428775;
		public static final int comment_layout = 2131428776;
		public static final int title = 2131428777;
		public static final int total_score_txt = 2131428778;
		public static final int comment_num_txt = 2131428779;
		public static final int score1_txt = 2131428780;
		public static final int score5_star = 2131428781;
		public static final int score2_txt = 2131428782;
		public static final int score3_txt = 2131428783;
		public static final int score4_txt = 2131428784;
		public static final int comply_txt = 2131428785;
		public static final int hotel_detail_description_layout = 2131428786;
		public static final int comment_user_name = 2131428787;
		public static final int comment_date = 2131428788;
		public static final int time_district_txt = 2131428789;
		public static final int mainRoom = 2131428790;
		public static final int hotel_comment_layout = 2131428791;
		public static final int used_room_name_txt = 2131428792;
		public static final int flagimage = 2131428793;
		/**
		 * total_score (2131428794) and total_score_txt (2131428778) are separate entries, as are
		 * hotel_service_txt and hotel_service further down, so a name without the _txt suffix does
		 * not refer to the same view.
		 */
		public static final int total_score = 2131428794;
		public static final int hotel_score_txt = 2131428795;
		public static final int hotel_use_room_txt = 2131428796;
		public static final int hotel_position_layout = 2131428797;
		public static final int hotel_comment_score_txt = 2131428798;
		public static final int hotel_position_txt = 2131428799;
		public static final int hotel_position_score_txt = 2131428800;
		public static final int hotel_facilities_layout = 2131428801;
		public static final int hotel_service_layout = 2131428802;
		public static final int roomStatus = 2131428803;
		public static final int hotel_facilities_score_txt = 2131428804;
		public static final int hotel_service_score_txt = 2131428805;
		public static final int hotel_facilities_txt = 2131428806;
		public static final int hotel_service_txt = 2131428807;
		public static final int offline_hotel_list_item_room_img = 2131428808;
		public static final int offline_hotel_list_item_room_name = 2131428809;
		public static final int hotelName = 2131428810;
		public static final int root = 2131428811;
		public static final int price = 2131428812;
		public static final int pricer = 2131428813;
		public static final int pager_hotel_top_layout = 2131428814;
		public static final int move_txt = 2131428815;
		public static final int logonSubmit = 2131428816;
		public static final int forgetAnLogon = 2131428817;
		public static final int return_txt = 2131428818;
		public static final int reserve_room_txt = 2131428819;
		public static final int commemt_txt = 2131428820;
		public static final int favorite_txt = 2131428821;
		public static final int hotel_news_txt = 2131428822;
		public static final int numCancel = 2131428823;
		public static final int hotel_group_pager_layout = 2131428824;
		public static final int city_district_info_txt = 2131428825;
		public static final int hotel_note = 2131428826;
		public static final int feedback_submit_btn = 2131428827;
		public static final int hot_room = 2131428828;
		/**
		 * Q_question (2131428829) and Question (2131428850) hold different values, so the two
		 * names cannot be swapped for each other.
		 */
		public static final int Q_question = 2131428829;
		public static final int service_type_txt = 2131428830;
		public static final int floor_name = 2131428831;
		public static final int bed_type_txt = 2131428832;
		public static final int topTvIconOll = 2131428833;
		public static final int reserve_deadline_txt = 2131428834;
		public static final int hotel_group_name = 2131428835;
		public static final int room_name_txt = 2131428836;
		public static final int roomE = 2131428837;
		public static final int hotelE = 2131428838;
		public static final int action = 2131428839;
		public static final int allScore = 2131428840;
		public static final int reserve_room_room_info_layout = 2131428841;
		public static final int amount_wifi_txt = 2131428842;
		public static final int guest_can_live_num_txt = 2131428843;
		public static final int hotel_group_pager_info_layout = 2131428844;
		public static final int hotel_group_pager_info_text = 2131428845;
		public static final int moneySymbol = 2131428846;
		public static final int discount = 2131428847;
		/**
		 * reserve_room_txt2 is entry 0x0610 and reserve_room_txt is 0x05d3, so they are two
		 * distinct identifiers, not aliases.
		 */
		public static final int reserve_room_txt2 = 2131428848;
		public static final int room_info_txt = 2131428849;
		public static final int Question = 2131428850;
		public static final int hotel_description_info_layout = 2131428851;
		public static final int served_num_txt = 2131428852;
		public static final int hotel_pager_content_layout = 2131428853;
		public static final int hotelAddr = 2131428854;
		public static final int building_name_txt = 2131428855;
		public static final int room_line = 2131428856;
		public static final int hotel_group_name_txt = 2131428857;
		public static final int type = 2131428858;
		public static final int commentCL = 2131428859;
		public static final int comment_num_layout = 2131428860;
		public static final int imageCL = 2131428861;
		public static final int period_txt = 2131428862;
		public static final int submit_btn = 2131428863;
		public static final int changeOrder = 2131428864;
		public static final int cancelOrder = 2131428865;
		public static final int phone_txt = 2131428866;
		public static final int fax_txt = 2131428867;
		public static final int hotel_detail_info_other_layout = 2131428868;
		public static final int special_detail_info_layout = 2131428869;
		public static final int hotel_service = 2131428870;
		public static final int hotel_position_img = 2131428871;
		public static final int detail_info_txt = 2131428872;
		public static final int hotelDate = 2131428873;
		public static final int peopleInf = 2131428874;
		public static final int hotelLocation = 2131428875;
		public static final int order_status_txt = 2131428876;
		public static final int order_info_room_date = 2131428877;
		public static final int order_info_number = 2131428878;
		public static final int order_info_room_length = 2131428879;
		public static final int order_info_room_price = 2131428880;
		public static final int getBack = 2131428881;
		public static final int roomNameTv = 2131428882;
		public static final int roomAddressTv = 2131428883;
		public static final int hotel_image_img = 2131428884;
		public static final int time_txt = 2131428885;
		public static final int order_info_ownerhotel = 2131428886;
		/**
		 * This is the last view constant, 2131427328 + 1559 = 2131428887, or 0x7f0b0617.
		 */
		public static final int order_info_room_date_length = 2131428887;
    }

    // Identifiers of resource type 0x08.
    public static final class Type08Ids {
		/**
		 * The base 0x7f080000 is 2131230720, so each name res_7f08XXXX equals the base plus XXXX.
		 * For example, res_7f080004 = 2131230720 + 4 = 2131230724. The run climbs by one per line
		 * to res_7f080016 = 2131230742: nineteen constants with no gaps.
		 */
		public static final int res_7f080004 = 2131230724;
		public static final int res_7f080005 = 2131230725;
		public static final int res_7f080006 = 2131230726;
		public static final int res_7f080007 = 2131230727;
		public static final int res_7f080008 = 2131230728;
		public static final int res_7f080009 = 2131230729;
		public static final int res_7f08000a = 2131230730;
		public static final int res_7f08000b = 2131230731;
		public static final int res_7f08000c = 2131230732;
		public static final int res_7f08000d = 2131230733;
		public static final int res_7f08000e = 2131230734;
		public static final int res_7f08000f = 2131230735;
		public static final int res_7f080010 = 2131230736;
		public static final int res_7f080011 = 2131230737;
		public static final int res_7f080012 = 2131230738;
		public static final int res_7f080013 = 2131230739;
		public static final int res_7f080014 = 2131230740;
		public static final int res_7f080015 = 2131230741;
		public static final int res_7f080016 = 2131230742;
    }

    // Identifiers of resource type 0x05.
    public static final class Type05Ids {
		/**
		 * This is the only type-0x05 constant: 0x7f050000 is 2131034112, and adding entry 1 gives
		 * 2131034113.
		 */
		public static final int res_7f050001 = 2131034113;
    }
    
    /**
     * Every constant here has type byte 0x07, with base 0x7f070000 = 2131165184. The 97 constants
     * fill entries 0x0003 through 0x0063 with no gaps, so each value is one more than the line
     * above it.
     */
    public static final class DimenIds {
	    public static final int createOrderBottomViewTopMenuWidth = 2131165187;
	    public static final int createOrderHotelAndRoomTitleHeight = 2131165188;
	    public static final int createOrderHotelAndRoomTitleTextSize = 2131165189;
	    public static final int createOrderHotelInfoPadding = 2131165190;
	    public static final int createOrderHotelTempCreateTimeTextSize = 2131165191;
	    public static final int createOrderHotelTitleLayoutPadding = 2131165192;
	    public static final int createOrderHotelTitleTextSize = 2131165193;
	    public static final int createOrderListItemHotelImgWidth = 2131165194;
	    public static final int createOrderListItemHotelImgXPadding = 2131165195;
	    public static final int createOrderListItemHotelImgYPadding = 2131165196;
	    public static final int createOrderListItemHotelTitleHeight = 2131165197;
	    public static final int createOrderListItemHotelTitlePadding = 2131165198;
	    public static final int createOrderListItemHotelTitleTextSize = 2131165199;
	    public static final int createOrderListItemPadding = 2131165200;
	    public static final int createOrderListItemPriceTextSize = 2131165201;
	    public static final int createOrderListItemRoomNameTextSize = 2131165202;
	    public static final int createOrderListItemServiceAndFacilitiesPaddingRight = 2131165203;
	    public static final int createOrderListItemServiceIconPaddingRight = 2131165204;
	    public static final int createOrderListItemServiceIconWidth = 2131165205;
	    public static final int createOrderListItemServiceTextSize = 2131165206;
	    public static final int createOrderListViewItemYPadding = 2131165207;
	    public static final int notime = 2131165208;
	    public static final int notime2 = 2131165209;
	    public static final int notime3 = 2131165210;
	    public static final int res_7f07001b = 2131165211;
	    public static final int bottomTopMenuWidth = 2131165212;
	    public static final int cancelTextSizeOrderFour = 2131165213;
	    public static final int createOrderBottomViewTopMenuTextSize = 2131165214;
	    /**
	     * Constants with res_ names sit inside the same consecutive run as the named ones, and
	     * their names still match their values. Here, 2131165184 + 0x1f (31) = 2131165215.
	     */
	    public static final int res_7f07001f = 2131165215;
	    public static final int infoTextSizeOrderTwo = 2131165216;
	    public static final int res_7f070021 = 2131165217;
	    public static final int res_7f070022 = 2131165218;
	    public static final int res_7f070023 = 2131165219;
	    public static final int nameTextSizeOrderOne = 2131165220;
	    public static final int res_7f070025 = 2131165221;
	    public static final int res_7f070026 = 2131165222;
	    public static final int priceTextSizeOrderFour = 2131165223;
	    public static final int res_7f070028 = 2131165224;
	    public static final int res_7f070029 = 2131165225;
	    public static final int res_7f07002a = 2131165226;
	    public static final int res_7f07002b = 2131165227;
	    public static final int topTextSizeOrderThree = 2131165228;
	    public static final int bottomTextSizeOrderFive = 2131165229;
	    public static final int middleTextSizeOrderTwo = 2131165230;
	    /**
	     * The numbers in names such as dimen45, dimen30 and dimen5 are not the values: dimen45 is
	     * entry 0x2f (47) and dimen5 is entry 0x35 (53). Each constant's value only places it
	     * within this type.
	     */
	    public static final int dimen45 = 2131165231;
	    public static final int dimen30 = 2131165232;
	    public static final int dimen20 = 2131165233;
	    public static final int dimen15 = 2131165234;
	    public static final int dimen15f = 2131165235;
	    public static final int dimen10 = 2131165236;
	    public static final int dimen5 = 2131165237;
	    public static final int ORDERLISTVIEWITEMMargin = 2131165238;
	    public static final int itemTextsizeOrderOne = 2131165239;
	    public static final int itemTextsizeOrderFive = 2131165240;
	    public static final int itemLayoutPadding = 2131165241;
	    public static final int itemLayoutPadding5 = 2131165242;
	    public static final int VIEWITEMMargin = 2131165243;
	    public static final int VIEWITEMMargin5 = 2131165244;
	    public static final int dimen65 = 2131165245;
	    public static final int ORDERLISTVIEWITEMHeight = 2131165246;
	    public static final int cancelOrderTextSize = 2131165247;
	    public static final int res_7f070040 = 2131165248;
	    public static final int res_7f070041 = 2131165249;
	    public static final int orderTopTextSize = 2131165250;
	    public static final int orderTopTextSize5 = 2131165251;
	    public static final int orderOverTextSize16 = 2131165252;
	    public static final int orderOverTextSize14 = 2131165253;
	    public static final int bottomPriceTextSize = 2131165254;
	    public static final int orderNumTextSize = 2131165255;
	    public static final int bottomTextSize = 2131165256;
	    public static final int bottomTextSize6 = 2131165257;
	    public static final int topTextSize = 2131165258;
	    public static final int topTextSize6 = 2131165259;
	    public static final int Logo = 2131165260;
	    public static final int itemTitleSize = 2131165261;
	    public static final int amount_wifi_sdt_padding = 2131165262;
	    public static final int title_room_name_padding = 2131165263;
	    public static final int hotel_group_pager_date_row_str = 2131165264;
	    public static final int hotel_group_pager_room_name_row_str = 2131165265;
	    public static final int hotel_group_pager_guest_num_row_str = 2131165266;
	    public static final int hotel_group_pager_bed_type_row_str = 2131165267;
	    public static final int hotel_group_pager_price_row_str = 2131165268;
	    public static final int hotel_group_pager_price = 2131165269;
	    public static final int overTextSize = 2131165270;
	    public static final int overTextSize18 = 2131165271;
	    public static final int orderLineSize = 2131165272;
	    public static final int overBodyTextSize = 2131165273;
	    public static final int bottomOverScrollTextSize = 2131165274;
	    public static final int takeLineSize = 2131165275;
	    public static final int priceTextSize = 2131165276;
	    public static final int bottomTextSize24 = 2131165277;
	    public static final int potosTextSize = 2131165278;
	    public static final int roomNameTextSize = 2131165279;
	    public static final int commentSize5 = 2131165280;
	    public static final int commentSize = 2131165281;
	    public static final int commentSizeTitle = 2131165282;
	    /**
	     * commentSize17 closes the run at entry 0x0063, which is 2131165283.
	     */
	    public static final int commentSize17 = 2131165283;
    }
    /**
     * Every constant here has type byte 0x06, with base 0x7f060000 = 2131099648. The three
     * constants are entries 0x09, 0x0a and 0x0b, consecutive in declaration order.
     */
    public static final class ColorIds{
    	public static final int finish_order_orange = 2131099657;
    	public static final int finished_execpt_order_name = 2131099658;
    	public static final int todo_order_green = 2131099659;
    }
    /**
     * Every constant here has type byte 0x02, with base 0x7f020000 = 2130837504. The eight named
     * constants cover entries 0x0171 to 0x0178. For example, createOrderRoomItemBackgroundSelector
     * = 2130837504 + 369 = 2130837873.
     */
    public static final class DrawableIds{
            public static final int createOrderRoomItemBackgroundSelector = 2130837873;
            public static final int createOrderRoomChoiceBg = 2130837874;
            public static final int itemTitleBg = 2130837875;
            public static final int createOrderWifiImg = 2130837876;
            public static final int createOrderStartImgLevel = 2130837877;
            public static final int createOrderPriceImgLevel = 2130837878;
            public static final int gral = 2130837879;
            public static final int reserve_deadline_bg = 2130837880;
            /**
             * The res_ block starts at entry 0x01d1, after a gap from 0x0179 to 0x01d0. Its 128
             * constants rise one per line, and each name matches its value, ending with
             * res_7f020250 = 2130837504 + 592 = 2130838096.
             */
            public static final int res_7f0201d1 = 2130837969;
            public static final int res_7f0201d2 = 2130837970;
            public static final int res_7f0201d3 = 2130837971;
            public static final int res_7f0201d4 = 2130837972;
            public static final int res_7f0201d5 = 2130837973;
            public static final int res_7f0201d6 = 2130837974;
            public static final int res_7f0201d7 = 2130837975;
            public static final int res_7f0201d8 = 2130837976;
            public static final int res_7f0201d9 = 2130837977;
            public static final int res_7f0201da = 2130837978;
            public static final int res_7f0201db = 2130837979;
            public static final int res_7f0201dc = 2130837980;
            public static final int res_7f0201dd = 2130837981;
            public static final int res_7f0201de = 2130837982;
            public static final int res_7f0201df = 2130837983;
            public static final int res_7f0201e0 = 2130837984;
            public static final int res_7f0201e1 = 2130837985;
            public static final int res_7f0201e2 = 2130837986;
            public static final int res_7f0201e3 = 2130837987;
            public static final int res_7f0201e4 = 2130837988;
            public static final int res_7f0201e5 = 2130837989;
            public static final int res_7f0201e6 = 2130837990;
            public static final int res_7f0201e7 = 2130837991;
            public static final int res_7f0201e8 = 2130837992;
            public static final int res_7f0201e9 = 2130837993;
            public static final int res_7f0201ea = 2130837994;
            public static final int res_7f0201eb = 2130837995;
            public static final int res_7f0201ec = 2130837996;
            public static final int res_7f0201ed = 2130837997;
            public static final int res_7f0201ee = 2130837998;
            public static final int res_7f0201ef = 2130837999;
            public static final int res_7f0201f0 = 2130838000;
            public static final int res_7f0201f1 = 2130838001;
            public static final int res_7f0201f2 = 2130838002;
            public static final int res_7f0201f3 = 2130838003;
            public static final int res_7f0201f4 = 2130838004;
            public static final int res_7f0201f5 = 2130838005;
            public static final int res_7f0201f6 = 2130838006;
            public static final int res_7f0201f7 = 2130838007;
            public static final int res_7f0201f8 = 2130838008;
            public static final int res_7f0201f9 = 2130838009;
            public static final int res_7f0201fa = 2130838010;
            public static final int res_7f0201fb = 2130838011;
            public static final int res_7f0201fc = 2130838012;
            public static final int res_7f0201fd = 2130838013;
            public static final int res_7f0201fe = 2130838014;
            public static final int res_7f0201ff = 2130838015;
            public static final int res_7f020200 = 2130838016;
            public static final int res_7f020201 = 2130838017;
            public static final int res_7f020202 = 2130838018;
            public static final int res_7f020203 = 2130838019;
            public static final int res_7f020204 = 2130838020;
            public static final int res_7f020205 = 2130838021;
            public static final int res_7f020206 = 2130838022;
            public static final int res_7f020207 = 2130838023;
            public static final int res_7f020208 = 2130838024;
            public static final int res_7f020209 = 2130838025;
            public static final int res_7f02020a = 2130838026;
            public static final int res_7f02020b = 2130838027;
            public static final int res_7f02020c = 2130838028;
            public static final int res_7f02020d = 2130838029;
            public static final int res_7f02020e = 2130838030;
            public static final int res_7f02020f = 2130838031;
            public static final int res_7f020210 = 2130838032;
            public static final int res_7f020211 = 2130838033;
            public static final int res_7f020212 = 2130838034;
            public static final int res_7f020213 = 2130838035;
            public static final int res_7f020214 = 2130838036;
            public static final int res_7f020215 = 2130838037;
            public static final int res_7f020216 = 2130838038;
            public static final int res_7f020217 = 2130838039;
            public static final int res_7f020218 = 2130838040;
            public static final int res_7f020219 = 2130838041;
            public static final int res_7f02021a = 2130838042;
            public static final int res_7f02021b = 2130838043;
            public static final int res_7f02021c = 2130838044;
            public static final int res_7f02021d = 2130838045;
            public static final int res_7f02021e = 2130838046;
            public static final int res_7f02021f = 2130838047;
            public static final int res_7f020220 = 2130838048;
            public static final int res_7f020221 = 2130838049;
            public static final int res_7f020222 = 2130838050;
            public static final int res_7f020223 = 2130838051;
            public static final int res_7f020224 = 2130838052;
            public static final int res_7f020225 = 2130838053;
            public static final int res_7f020226 = 2130838054;
            public static final int res_7f020227 = 2130838055;
            public static final int res_7f020228 = 2130838056;
            public static final int res_7f020229 = 2130838057;
            public static final int res_7f02022a = 2130838058;
            public static final int res_7f02022b = 2130838059;
            public static final int res_7f02022c = 2130838060;
            public static final int res_7f02022d = 2130838061;
            public static final int res_7f02022e = 2130838062;
            public static final int res_7f02022f = 2130838063;
            public static final int res_7f020230 = 2130838064;
            public static final int res_7f020231 = 2130838065;
            public static final int res_7f020232 = 2130838066;
            public static final int res_7f020233 = 2130838067;
            public static final int res_7f020234 = 2130838068;
            public static final int res_7f020235 = 2130838069;
            public static final int res_7f020236 = 2130838070;
            public static final int res_7f020237 = 2130838071;
            public static final int res_7f020238 = 2130838072;
            public static final int res_7f020239 = 2130838073;
            public static final int res_7f02023a = 2130838074;
            public static final int res_7f02023b = 2130838075;
            public static final int res_7f02023c = 2130838076;
            public static final int res_7f02023d = 2130838077;
            public static final int res_7f02023e = 2130838078;
            public static final int res_7f02023f = 2130838079;
            public static final int res_7f020240 = 2130838080;
            public static final int res_7f020241 = 2130838081;
            public static final int res_7f020242 = 2130838082;
            public static final int res_7f020243 = 2130838083;
            public static final int res_7f020244 = 2130838084;
            public static final int res_7f020245 = 2130838085;
            public static final int res_7f020246 = 2130838086;
            public static final int res_7f020247 = 2130838087;
            public static final int res_7f020248 = 2130838088;
            public static final int res_7f020249 = 2130838089;
            public static final int res_7f02024a = 2130838090;
            public static final int res_7f02024b = 2130838091;
            public static final int res_7f02024c = 2130838092;
            public static final int res_7f02024d = 2130838093;
            public static final int res_7f02024e = 2130838094;
            public static final int res_7f02024f = 2130838095;
            public static final int res_7f020250 = 2130838096;
    }
    /**
     * Every constant here has type byte 0x09, with base 0x7f090000 = 2131296256. The thirteen
     * constants are declared out of numeric order, yet together they fill entries 0x02 through
     * 0x0e exactly once. show_order_line_pic_width is entry 2 and show_order_line_pic_height is
     * entry 3, even though height is declared first.
     */
    public static final class IntegerIds{
    	public static final int show_order_line_pic_height = 2131296259;
    	public static final int show_order_line_pic_width = 2131296258;
    	/**
    	 * Sorted by value, the hotel_group_pager index constants run title_content 4, date 5,
    	 * title 6, date_sep 7, date_long 8, date_down 9 and date_up 10. The next entry for a new
    	 * constant therefore cannot be read off the previous declaration.
    	 */
    	public static final int hotel_group_pager_title_index = 2131296262;
    	public static final int visibilityXQ = 2131296269;
    	public static final int visibilityXQPirce = 2131296270;
    	public static final int hotel_group_pager_date_index = 2131296261;
    	public static final int hotel_group_pager_title_content_index = 2131296260;
    	public static final int hotel_group_pager_date_down_index = 2131296265;
    	public static final int hotel_group_pager_date_up_index = 2131296266;
    	public static final int hotel_group_pager_date_sep_index = 2131296263;
    	public static final int hotel_group_pager_date_long_index = 2131296264;
    	/**
    	 * visibilityOrderThree (entry 11) holds a lower value than visibilityOrderTwo (entry 12).
    	 * visibilityXQ and visibilityXQPirce are entries 13 and 14, the top of the range used in
    	 * this class.
    	 */
    	public static final int visibilityOrderTwo = 2131296268;
    	public static final int visibilityOrderThree = 2131296267;
    }
    /**
     * Every constant here has type byte 0x04, with base 0x7f040000 = 2130968576. The entries for
     * booklate through cinzi run from 6 to 11, one per line.
     */
    public static final class MenuIds{
    	public static final int booklate = 2130968582;
    	public static final int cancellclub = 2130968583;
    	public static final int cancl = 2130968584;
    	public static final int cancllwan = 2130968585;
    	public static final int cancn = 2130968586;
    	public static final int cinzi = 2130968587;
    	/**
    	 * menu_o starts a second run at entry 0x14 (2130968596), skipping entries 12 to 19. The
    	 * run continues through menu_o4 at 0x18 to res_7f040019, whose name again matches its
    	 * value: 2130968576 + 25 = 2130968601.
    	 */
    	public static final int menu_o = 2130968596;
    	public static final int menu_o1 = 2130968597;
    	public static final int menu_o2 = 2130968598;
    	public static final int menu_o3 = 2130968599;
    	public static final int menu_o4 = 2130968600;
    	public static final int res_7f040019 = 2130968601;
    }
}
