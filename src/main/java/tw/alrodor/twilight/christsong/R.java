package tw.alrodor.twilight.christsong;

public final class R {
    public static final class array {
        public static final int music_list=0x7f070000;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int BLACK=0x7f080001;
        public static final int GREY=0x7f080002;
        public static final int ORANGE=0x7f080003;
        public static final int WHITE=0x7f080000;
    }
    public static final class drawable {
        public static final int add_favorite=0x7f020000;
        public static final int album=0x7f020001;
        public static final int already_add_favorite=0x7f020002;
        public static final int divide_line=0x7f020003;
        public static final int ic_launcher=0x7f020004;
        public static final int media_backward=0x7f020005;
        public static final int media_backward_push=0x7f020006;
        public static final int media_forward=0x7f020007;
        public static final int media_forward_push=0x7f020008;
        public static final int media_pause=0x7f020009;
        public static final int media_pause_push=0x7f02000a;
        public static final int media_star_push=0x7f02000b;
        public static final int media_start=0x7f02000c;
        public static final int media_stop=0x7f02000d;
        public static final int media_stop_push=0x7f02000e;
        public static final int music_book=0x7f02000f;
        public static final int music_player=0x7f020010;
        public static final int music_player2=0x7f020011;
        public static final int music_player_next_selector=0x7f020012;
        public static final int music_player_pause_selector=0x7f020013;
        public static final int music_player_prev_selector=0x7f020014;
        public static final int music_player_start_selector=0x7f020015;
        public static final int music_player_stop_selector=0x7f020016;
        public static final int notify_panel_notification_icon_bg=0x7f020017;
        public static final int widget_bg=0x7f020018;
    }
    public static final class id {
        public static final int adView=0x7f090013;
        public static final int album_icon=0x7f09000f;
        public static final int album_title=0x7f090010;
        public static final int appIcon=0x7f090033;
        public static final int approveCellular=0x7f090009;
        public static final int buttonRow=0x7f09000c;
        public static final int cancelButton=0x7f090008;
        public static final int description=0x7f090039;
        public static final int downloaderDashboard=0x7f090001;
        public static final int music_ablum=0x7f09001d;
        public static final int music_ablum_tag=0x7f09001c;
        public static final int music_all_time=0x7f090020;
        public static final int music_book_adView=0x7f090018;
        public static final int music_book_icon=0x7f090014;
        public static final int music_book_item=0x7f090015;
        public static final int music_book_menu=0x7f090017;
        public static final int music_book_view_desc=0x7f090016;
        public static final int music_current_time=0x7f09001f;
        public static final int music_divide_bottom=0x7f090021;
        public static final int music_divide_top=0x7f09001b;
        public static final int music_go_next=0x7f090026;
        public static final int music_go_pause=0x7f090024;
        public static final int music_go_prev=0x7f090022;
        public static final int music_go_seek=0x7f09001e;
        public static final int music_go_start=0x7f090023;
        public static final int music_go_stop=0x7f090025;
        public static final int music_icon=0x7f09001a;
        public static final int music_menu=0x7f090012;
        public static final int music_title=0x7f090019;
        public static final int notificationLayout=0x7f090032;
        public static final int pauseButton=0x7f090007;
        public static final int progressAsFraction=0x7f090002;
        public static final int progressAsPercentage=0x7f090003;
        public static final int progressAverageSpeed=0x7f090005;
        public static final int progressBar=0x7f090004;
        public static final int progressTimeRemaining=0x7f090006;
        public static final int progress_bar=0x7f090038;
        public static final int progress_bar_frame=0x7f090037;
        public static final int progress_text=0x7f090034;
        public static final int resumeOverCellular=0x7f09000d;
        public static final int statusText=0x7f090000;
        public static final int textPausedParagraph1=0x7f09000a;
        public static final int textPausedParagraph2=0x7f09000b;
        public static final int time_remaining=0x7f090036;
        public static final int title=0x7f090035;
        public static final int view_desc=0x7f090011;
        public static final int wg_music_ablum=0x7f09002a;
        public static final int wg_music_ablum_tag=0x7f090029;
        public static final int wg_music_go_next=0x7f090031;
        public static final int wg_music_go_pause=0x7f09002f;
        public static final int wg_music_go_prev=0x7f09002d;
        public static final int wg_music_go_start=0x7f09002e;
        public static final int wg_music_go_stop=0x7f090030;
        public static final int wg_music_name=0x7f09002c;
        public static final int wg_music_name_tag=0x7f09002b;
        public static final int widget_icon=0x7f090028;
        public static final int widget_layout=0x7f090027;
        public static final int wifiSettingsButton=0x7f09000e;
    }
    public static final class layout {
        public static final int download_market_expansion_file_layout=0x7f030000;
        public static final int music_album_cell_layout=0x7f030001;
        public static final int music_album_layout=0x7f030002;
        public static final int music_book_cell_layout=0x7f030003;
        public static final int music_book_layout=0x7f030004;
        public static final int music_player_layout=0x7f030005;
        public static final int music_widget_layout=0x7f030006;
        public static final int status_bar_ongoing_event_progress_bar=0x7f030007;
    }
    public static final class string {
        public static final int add_favorites=0x7f05001a;
        public static final int add_favorites_already=0x7f05001b;
        public static final int add_favorites_success=0x7f05001c;
        public static final int app_name=0x7f050018;
        public static final int download_apk_expansion_file_alter_back_key=0x7f050024;
        public static final int kilobytes_per_second=0x7f050014;
        public static final int music_author=0x7f050019;
        public static final int music_player_album_tag=0x7f050022;
        public static final int music_player_go_next=0x7f05001e;
        public static final int music_player_go_pause=0x7f050021;
        public static final int music_player_go_prev=0x7f05001d;
        public static final int music_player_go_start=0x7f05001f;
        public static final int music_player_go_stop=0x7f050020;
        public static final int music_player_music_name_tag=0x7f050023;
        public static final int notification_download_complete=0x7f050000;
        public static final int notification_download_failed=0x7f050001;
        public static final int state_completed=0x7f050007;
        public static final int state_connecting=0x7f050005;
        public static final int state_downloading=0x7f050006;
        public static final int state_failed=0x7f050013;
        public static final int state_failed_cancelled=0x7f050012;
        public static final int state_failed_fetching_url=0x7f050010;
        public static final int state_failed_sdcard_full=0x7f050011;
        public static final int state_failed_unlicensed=0x7f05000f;
        public static final int state_fetching_url=0x7f050004;
        public static final int state_idle=0x7f050003;
        public static final int state_paused_by_request=0x7f05000a;
        public static final int state_paused_network_setup_failure=0x7f050009;
        public static final int state_paused_network_unavailable=0x7f050008;
        public static final int state_paused_roaming=0x7f05000d;
        public static final int state_paused_sdcard_unavailable=0x7f05000e;
        public static final int state_paused_wifi_disabled=0x7f05000c;
        public static final int state_paused_wifi_unavailable=0x7f05000b;
        public static final int state_unknown=0x7f050002;
        public static final int text_button_cancel=0x7f05002e;
        public static final int text_button_cancel_verify=0x7f05002f;
        public static final int text_button_pause=0x7f05002c;
        public static final int text_button_resume=0x7f05002d;
        public static final int text_button_resume_cellular=0x7f050027;
        public static final int text_button_wifi_settings=0x7f050028;
        public static final int text_paused_cellular=0x7f050025;
        public static final int text_paused_cellular_2=0x7f050026;
        public static final int text_validation_complete=0x7f05002a;
        public static final int text_validation_failed=0x7f05002b;
        public static final int text_verifying_download=0x7f050029;
        public static final int time_remaining=0x7f050015;
        public static final int time_remaining_notification=0x7f050016;
        public static final int twilignt_sign=0x7f050017;
    }
    public static final class style {
        public static final int ButtonBackground=0x7f060003;
        public static final int NotificationText=0x7f060000;
        public static final int NotificationTextSecondary=0x7f060004;
        public static final int NotificationTextShadow=0x7f060001;
        public static final int NotificationTitle=0x7f060002;
    }
    public static final class xml {
        public static final int background_control_view=0x7f040000;
        public static final int christsong_widget_provider=0x7f040001;
    }
}
