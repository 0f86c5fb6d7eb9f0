package com.valtato.digsignclient;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class anim {
        public static final int progress_round=2130968577;
    }
    public static final class color {
        public static final int black=2131034112;
        public static final int black_overlay=2131034116;
        public static final int blue=2131034115;
        public static final int btn_bg=2131034130;
        public static final int bule=2131034129;
        public static final int calendar_text=2131034133;
        public static final int calendar_text_bg=2131034132;
        public static final int click_backgroud_color=2131034117;
        public static final int gblack=2131034126;
        public static final int gblue=2131034125;
        public static final int golbal_bg=2131034131;
        public static final int gpink=2131034123;
        public static final int grey=2131034120;
        public static final int gwhite=2131034122;
        public static final int gzi=2131034124;
        public static final int lightgray=2131034128;
        public static final int red=2131034114;
        public static final int rest_color=2131034134;
        public static final int section_text=2131034119;
        public static final int text_green=2131034121;
        public static final int title_pop_line=2131034118;
        public static final int txtblack=2131034127;
        public static final int white=2131034113;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=2131099648;
        public static final int activity_vertical_margin=2131099649;
    }
    public static final class drawable {
        public static final int addimage=2130837505;
        public static final int arrow=2130837506;
        public static final int arrow2=2130837507;
        public static final int back_btn_background;
        public static final int browse_button=2130837520;
        public static final int busy=2130837523;
        public static final int button=2130837524;
        public static final int button_back_normal=2130837547;
        public static final int button_back_pressed;
        public static final int button_camera=2130837549;
        public static final int button_camera_normal=2130837550;
        public static final int button_camera_pressed=2130837551;
        public static final int button_camera_switch=2130837552;
        public static final int button_close_normal=2130837553;
        public static final int button_close_pressed=2130837554;
        public static final int button_next_normal=2130837573;
        public static final int button_next_pressed=2130837574;
        public static final int button_yellow_normal=2130837583;
        public static final int button_yellow_pressed=2130837584;
        public static final int camera_btn_background=2130837585;
        public static final int close_btn_background=2130837592;
        public static final int edittext=2130837636;
        public static final int headpic_normal;
        public static final int headpic_pressed=2130837641;
        public static final int ic_arrow_left=2130837643;
        public static final int ic_arrow_right=2130837644;
        public static final int ic_cancel=2130837645;
        public static final int ic_hl_link=2130837646;
        public static final int ic_launcher=2130837647;
        public static final int ic_link=2130837648;
        public static final int ic_list=2130837649;
        public static final int ic_magnifying_glass=2130837650;
        public static final int ic_nolink=2130837651;
        public static final int icon=2130837652;
        public static final int icon1_background;
        public static final int icon2_background;
        public static final int idcard_normal;
        public static final int idcard_pressed=2130837672;
        public static final int my_progress_bar=2130837693;
        public static final int next_btn_background=2130837696;
        public static final int p_bb_show_photo2_sfz=2130837697;
        public static final int p_bb_show_photo_br=2130837698;
        public static final int p_tb_show_photo2_sfz;
        public static final int p_tb_show_photo_br;
        public static final int page_num=2130837701;
        public static final int photo_func=2130837702;
        public static final int progress_1=2130837714;
        public static final int progress_2=2130837715;
        public static final int progress_3=2130837716;
        public static final int progress_4=2130837717;
        public static final int progress_5=2130837718;
        public static final int progress_6=2130837719;
        public static final int progress_7=2130837720;
        public static final int progress_8=2130837721;
        public static final int repeat_title_bg=2130837728;
        public static final int rl_bg=2130837730;
        public static final int round_background=2130837731;
        public static final int slider=2130837734;
        public static final int top_title_shadow=2130837746;
        public static final int yellow_btn_background=2130837755;

        static {
            back_btn_background=2130837508;
            button_back_pressed=2130837548;
            headpic_normal=2130837640;
            icon1_background=2130837653;
            icon2_background=2130837654;
            idcard_normal=2130837671;
            p_tb_show_photo2_sfz=2130837699;
            p_tb_show_photo_br=2130837700;
        }
    }
    public static final class id {
        public static final int action_quit=2131297149;
        public static final int action_sign=2131297148;
        public static final int alert_layout=2131296895;
        public static final int browse_button;
        public static final int btn_pdfsign=2131296899;
        public static final int btn_quit=2131296888;
        public static final int btn_start=2131297103;
        public static final int btn_start_sign=2131296894;
        public static final int btn_upload;
        public static final int button3=2131297002;
        public static final int buttonNext=2131297008;
        public static final int buttonReturnLiving=2131297007;
        public static final int buttonServerClose=2131297013;
        public static final int buttonServerUpdate=2131297012;
        public static final int button_camera_switch;
        public static final int button_capture;
        public static final int button_resend;
        public static final int camera_preview;
        public static final int carema;
        public static final int check_alert=2131296898;
        public static final int detail_bottom=2131296892;
        public static final int docNameText=2131296957;
        public static final int edtServerID=2131297010;
        public static final int et_pwd;
        public static final int face_detail_con=2131296891;
        public static final int faceidentify_main=2131296995;
        public static final int frameLayout1=2131296996;
        public static final int gv_item_del;
        public static final int gv_item_title;
        public static final int gv_photo;
        public static final int hanvonfaceLivingView1=2131296997;
        public static final int ib_del=2131297138;
        public static final int id_tv_loadingmsg;
        public static final int iv_item_image;
        public static final int iv_sign_toubao=2131297136;
        public static final int labelimg;
        public static final int labeltxt;
        public static final int labeltxtForPhoto;
        public static final int labeltxttemp=2131297031;
        public static final int line=2131297102;
        public static final int ll_bar=2131297000;
        public static final int loadingImageView;
        public static final int lowerButtons=2131296958;
        public static final int mSurfaceView01=2131296998;
        public static final int page=2131297109;
        public static final int pageNumber=2131296960;
        public static final int pageSlider=2131296959;
        public static final int picContent;
        public static final int picContenttemp;
        public static final int progressBar1=2131297001;
        public static final int rl_detail_bottom=2131296394;
        public static final int rl_top=2131296887;
        public static final int show_photo;
        public static final int switcher=2131296952;
        public static final int tablet_cancel;
        public static final int tablet_clear;
        public static final int tablet_ok;
        public static final int tablet_view;
        public static final int temp_grid;
        public static final int textView1=2131297009;
        public static final int title=2131297108;
        public static final int topBar=2131296953;
        public static final int tv_facetitle=2131296889;
        public static final int tv_sign_toubao=2131297137;
        public static final int tv_tip=2131297145;
        public static final int tvwRUser=2131297005;
        public static final int tvwRUserCode=2131297003;
        public static final int tvwRUserLiving=2131297004;
        public static final int tvwRUserScore=2131297006;
        public static final int tvwServerShow=2131297011;
        public static final int tvwShow=2131296999;
        public static final int txt_alert_content=2131296897;
        public static final int txt_alert_title=2131296896;
        public static final int txt_title=2131297101;
        public static final int vShadow=2131296890;
        public static final int webview=2131296893;
        public static final int write_pad;

        static {
            browse_button=2131297111;
            btn_upload=2131296395;
            button_camera_switch=2131296969;
            button_capture=2131296968;
            button_resend=2131297147;
            camera_preview=2131296967;
            carema=2131296392;
            et_pwd=2131297146;
            gv_item_del=2131297115;
            gv_item_title=2131297116;
            gv_photo=2131297117;
            id_tv_loadingmsg=2131297107;
            iv_item_image=2131297114;
            labelimg=2131297139;
            labeltxt=2131297140;
            labeltxtForPhoto=2131297113;
            loadingImageView=2131297106;
            picContent=2131297029;
            picContenttemp=2131297030;
            show_photo=2131297112;
            tablet_cancel=2131297144;
            tablet_clear=2131297143;
            tablet_ok=2131297142;
            tablet_view=2131297141;
            temp_grid=2131297110;
            write_pad=2131296393;
        }
    }
    public static final class layout {
        public static final int activity_camera;
        public static final int activity_hand_write;
        public static final int activity_main=2130903073;
        public static final int activity_pdfmain=2130903085;
        public static final int buttons=2130903100;
        public static final int cuscamera;
        public static final int facelivingshow=2130903116;
        public static final int faceresult=2130903117;
        public static final int faceserver=2130903118;
        public static final int layout_picture_item;
        public static final int layout_picturefortemp;
        public static final int main=2130903145;
        public static final int myprogressdialog;
        public static final int new_main=2130903147;
        public static final int outline_entry=2130903148;
        public static final int photo_func;
        public static final int photo_func_item;
        public static final int photo_gridview;
        public static final int picker_entry=2130903153;
        public static final int signpad=2130903158;
        public static final int title=2130903160;
        public static final int write_pad;

        static {
            activity_camera=2130903049;
            activity_hand_write=2130903060;
            cuscamera=2130903104;
            layout_picture_item=2130903123;
            layout_picturefortemp=2130903124;
            myprogressdialog=2130903146;
            photo_func=2130903149;
            photo_func_item=2130903150;
            photo_gridview=2130903151;
            write_pad=2130903161;
        }
    }
    public static final class menu {
        public static final int main=2131361792;
    }
    public static final class string {
        public static final int action_quit=2131165200;
        public static final int action_sign=2131165199;
        public static final int alert_check=2131165213;
        public static final int alert_content=2131165212;
        public static final int alert_ok=2131165214;
        public static final int alert_title=2131165211;
        public static final int app_name=2131165197;
        public static final int btn_cancel=2131165204;
        public static final int btn_ok=2131165203;
        public static final int btn_quit=2131165202;
        public static final int btn_sign=2131165201;
        public static final int camera_help=2131165224;
        public static final int camera_label=2131165226;
        public static final int camera_title;
        public static final int cancel=2131165187;
        public static final int dialog_quit_title=2131165216;
        public static final int enter_password=2131165193;
        public static final int error_camera_1=2131165217;
        public static final int error_camera_2=2131165218;
        public static final int error_sign;
        public static final int hello_world=2131165198;
        public static final int link_control=2131165196;
        public static final int msg_sign_success=2131165220;
        public static final int no_media_hint=2131165185;
        public static final int no_media_warning=2131165184;
        public static final int open_failed=2131165186;
        public static final int outline_title=2131165192;
        public static final int picker_title=2131165191;
        public static final int search_backwards=2131165188;
        public static final int search_document=2131165190;
        public static final int search_forwards=2131165189;
        public static final int searching_=2131165195;
        public static final int sign_help=2131165225;
        public static final int sign_toubao=2131165215;
        public static final int text_not_found=2131165194;
        public static final int title_activity_cuscamera=2131165227;
        public static final int title_activity_main2=2131165222;
        public static final int title_activity_main_sign=2131165223;
        public static final int title_activity_pdfmain=2131165221;
        public static final int txt_cancel=2131165207;
        public static final int txt_clean=2131165206;
        public static final int txt_ok=2131165205;
        public static final int txt_tip=2131165209;
        public static final int txt_upload=2131165208;

        static {
            camera_title=2131165210;
            error_sign=2131165219;
        }
    }
    public static final class style {
        public static final int AppBaseTheme=2131230720;
        public static final int AppTheme=2131230721;
        public static final int MyDialog=2131230722;
        public static final int MyProgressDialog;
        public static final int recorder_dialog_style=2131230724;

        static {
            MyProgressDialog=2131230723;
        }
    }
}
