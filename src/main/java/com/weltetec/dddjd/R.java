package com.weltetec.dddjd;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class anim {
        public static final int fade_in=0x7f040000;
        public static final int fade_out=0x7f040001;
        public static final int from_bottom=0x7f040002;
        public static final int to_bottom=0x7f040003;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int board=0x7f020000;
        public static final int button_blue=0x7f020001;
        public static final int button_gray=0x7f020002;
        public static final int button_red=0x7f020003;
        public static final int clock=0x7f020004;
        public static final int green_button=0x7f020005;
        public static final int green_button_focused=0x7f020006;
        public static final int green_button_normal=0x7f020007;
        public static final int icon=0x7f020008;
        public static final int icon100=0x7f020009;
        public static final int list_item_normal=0x7f02000a;
        public static final int list_item_selected=0x7f02000b;
        public static final int list_item_selector=0x7f02000c;
        public static final int qq=0x7f02000d;
        public static final int red_button=0x7f02000e;
        public static final int red_button_focused=0x7f02000f;
        public static final int red_button_normal=0x7f020010;
        public static final int round_blue=0x7f020011;
        public static final int round_gray=0x7f020012;
        public static final int round_green=0x7f020013;
        public static final int round_red=0x7f020014;
        public static final int sample_yuanbao=0x7f020015;
        public static final int tag_shake=0x7f020016;
        public static final int text_bg=0x7f020017;
        public static final int wx=0x7f020018;
    }
    public static final class id {
        public static final int chat=0x7f07000d;
        public static final int dlg_content=0x7f070000;
        public static final int dlg_frame_title=0x7f070002;
        public static final int gameTitle=0x7f07000a;
        public static final int imageView1=0x7f070001;
        public static final int message=0x7f070010;
        public static final int paihang_header=0x7f070008;
        public static final int paihang_msg=0x7f070009;
        public static final int paihang_scroll=0x7f07000c;
        public static final int pop_layout=0x7f07000f;
        public static final int shake_result=0x7f070003;
        public static final int shake_result_continue=0x7f070006;
        public static final int shake_result_get=0x7f070007;
        public static final int shake_result_text=0x7f070004;
        public static final int shake_result_tip=0x7f070005;
        public static final int share=0x7f07000e;
        public static final int textView1=0x7f07000b;
        public static final int wx_cancel=0x7f070013;
        public static final int wx_to_friend=0x7f070011;
        public static final int wx_to_friends=0x7f070012;
    }
    public static final class layout {
        public static final int dialog_progress=0x7f030000;
        public static final int layout_dlg_frame=0x7f030001;
        public static final int layout_shake_result=0x7f030002;
        public static final int paihang_item=0x7f030003;
        public static final int paihang_list=0x7f030004;
        public static final int pop_wx=0x7f030005;
        public static final int webbrowser=0x7f030006;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
    }
    public static final class style {
        public static final int dialog=0x7f060001;
        public static final int popwin_anim_style=0x7f060000;
    }
}
