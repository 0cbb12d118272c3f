/*
 * Maps drawable resource names to the int ids that Android resource lookups take, as a flat table
 * of compile-time constants with no methods and no mutable state. An id is meaningful only against
 * the compiled resource table the platform resolves it in, so every value here has to agree with
 * that table. Every id shares 0x7f08 in its upper half and rises by exactly one from each line to
 * the next. The order of the lines is the order of the names sorted character by character, which
 * is why related-looking names sit together and numbered names do not follow numeric order.
 */
package com.soltetec.newstar;

/**
 * The class is final and has only static final int fields, so it holds no instance state. Each
 * field is a compile-time constant, so javac copies its value into every class that reads it, and
 * a changed value reaches such a class only when that class is recompiled. Being constant
 * expressions, the fields can also serve as case labels in a switch over a resource id.
 */
public final class R$drawable {
	/**
	 * Values follow the standard Android resource id layout: a 0x7f package byte, a 0x08 type byte
	 * and a 16-bit entry index. Here the index starts at 0x469, which is 1129, and each later
	 * field takes the next index. All values are positive, because the top byte 0x7f is below
	 * 0x80, and none of them is zero.
	 */
	public static final int em_call_recording_off=0x7f080469;
	public static final int em_call_recording_on=0x7f08046a;
	public static final int em_call_request_connect=0x7f08046b;
	public static final int em_call_request_disconnect=0x7f08046c;
	public static final int em_call_scale_fill=0x7f08046d;
	public static final int em_call_scale_fit=0x7f08046e;
	public static final int em_call_sound_on=0x7f08046f;
	/**
	 * A name that extends another name sorts directly after it. So em_call_speaker (0x470) comes
	 * before em_call_speaker_off (0x471) and em_call_speaker_on (0x472), and the off and on order
	 * comes from the characters, not from any meaning.
	 */
	public static final int em_call_speaker=0x7f080470;
	public static final int em_call_speaker_off=0x7f080471;
	public static final int em_call_speaker_on=0x7f080472;
	public static final int em_call_video=0x7f080473;
	public static final int em_call_video_default=0x7f080474;
	public static final int em_call_video_off=0x7f080475;
	public static final int em_call_video_on=0x7f080476;
	public static final int em_call_zoomin=0x7f080477;
	public static final int em_camera_switch_normal=0x7f080478;
	public static final int em_camera_switch_pressed=0x7f080479;
	/**
	 * em_camera_switch_normal, _pressed and _selector get the neighbouring ids 0x478 to 0x47a only
	 * because their names sort together. Nothing in these constants ties one to another, so any
	 * link between them has to be expressed outside this class.
	 */
	public static final int em_camera_switch_selector=0x7f08047a;
	public static final int em_chat_error_item_bg=0x7f08047b;
	public static final int em_chat_file_normal=0x7f08047c;
	public static final int em_chat_file_pressed=0x7f08047d;
	public static final int em_chat_file_selector=0x7f08047e;
	public static final int em_chat_video_call_normal=0x7f08047f;
	public static final int em_chat_video_call_pressed=0x7f080480;
	public static final int em_chat_video_call_selector=0x7f080481;
	public static final int em_chat_video_normal=0x7f080482;
	public static final int em_chat_video_pressed=0x7f080483;
	public static final int em_chat_video_selector=0x7f080484;
	public static final int em_chat_voice_call_normal=0x7f080485;
	public static final int em_chat_voice_call_pressed=0x7f080486;
	public static final int em_chat_voice_call_selector=0x7f080487;
	/**
	 * em_checkbox_bg_gray_selector takes 0x488 and em_checkbox_bg_selector takes 0x489, because g
	 * sorts before s. That makes the plain selector the higher id of the two.
	 */
	public static final int em_checkbox_bg_gray_selector=0x7f080488;
	public static final int em_checkbox_bg_selector=0x7f080489;
	public static final int em_click_circle_green=0x7f08048a;
	public static final int em_click_circle_red=0x7f08048b;
	public static final int em_click_circle_transparent=0x7f08048c;
	public static final int em_close=0x7f08048d;
	public static final int em_conference_member_cover=0x7f08048e;
	public static final int em_contact_list_normal=0x7f08048f;
	public static final int em_contact_list_selected=0x7f080490;
	public static final int em_context_menu_item_bg=0x7f080491;
	public static final int em_conversation_normal=0x7f080492;
	public static final int em_conversation_selected=0x7f080493;
	public static final int em_create_group=0x7f080494;
	public static final int em_debug_item_selector=0x7f080495;
	public static final int em_default_avatar=0x7f080496;
	public static final int em_desktop_share=0x7f080497;
	/**
	 * Sorting goes by character, so em_dx_checkbox_gray_on (0x498) precedes em_dx_checkbox_off
	 * (0x499) because g comes before o. As a result the off and on pair at 0x499 and 0x49a is not
	 * adjacent to the gray variant's expected position.
	 */
	public static final int em_dx_checkbox_gray_on=0x7f080498;
	public static final int em_dx_checkbox_off=0x7f080499;
	public static final int em_dx_checkbox_on=0x7f08049a;
	public static final int em_empty_photo=0x7f08049b;
	public static final int em_group_icon=0x7f08049c;
	public static final int em_groups_icon=0x7f08049d;
	public static final int em_ic_right_arrow=0x7f08049e;
	public static final int em_icon_account=0x7f08049f;
	public static final int em_icon_mute_normal=0x7f0804a0;
	public static final int em_icon_mute_on=0x7f0804a1;
	public static final int em_icon_pwd=0x7f0804a2;
	public static final int em_icon_speaker_normal=0x7f0804a3;
	public static final int em_icon_speaker_on=0x7f0804a4;
	public static final int em_indicator_selector=0x7f0804a5;
	public static final int em_indicator_shape_normal=0x7f0804a6;
	public static final int em_indicator_shape_select=0x7f0804a7;
	public static final int em_input_bg=0x7f0804a8;
	public static final int em_login_error_icon=0x7f0804a9;
	public static final int em_logo_uidemo=0x7f0804aa;
	public static final int em_main_bottom_item_bg=0x7f0804ab;
	public static final int em_mm_title_act_btn=0x7f0804ac;
	public static final int em_mm_title_act_btn_normal=0x7f0804ad;
	public static final int em_mm_title_act_btn_pressed=0x7f0804ae;
	public static final int em_mm_title_back=0x7f0804af;
	public static final int em_msg_state_fail_resend=0x7f0804b0;
	public static final int em_new_friends_icon=0x7f0804b1;
	public static final int em_nickename_input_bg=0x7f0804b2;
	public static final int em_photogrid_list_selector=0x7f0804b3;
	public static final int em_profile_headphoto_update_icon=0x7f0804b4;
	public static final int em_roominfo_add_btn=0x7f0804b5;
	public static final int em_roominfo_add_btn_normal=0x7f0804b6;
	public static final int em_roominfo_add_btn_pressed=0x7f0804b7;
	public static final int em_seabar_input=0x7f0804b8;
	public static final int em_search_bar_icon_normal=0x7f0804b9;
	public static final int em_settings_normal=0x7f0804ba;
	public static final int em_settings_selected=0x7f0804bb;
	public static final int em_show_head_toast_bg=0x7f0804bc;
	public static final int em_smiley_add_btn=0x7f0804bd;
	public static final int em_smiley_add_btn_nor=0x7f0804be;
	public static final int em_smiley_add_btn_pressed=0x7f0804bf;
	public static final int em_smiley_minus_btn=0x7f0804c0;
	public static final int em_smiley_minus_btn_nor=0x7f0804c1;
	public static final int em_smiley_minus_btn_pressed=0x7f0804c2;
	/**
	 * em_splash (0x4c3) and em_splash_logo (0x4c4) again show a name and its extension taking
	 * consecutive ids. The ids form an unbroken run, so keeping them in name order after a name is
	 * added means shifting every later value. An id saved as a number may therefore refer to
	 * another drawable once resources change, so it should be read from this class each time
	 * rather than stored.
	 */
	public static final int em_splash=0x7f0804c3;
	public static final int em_splash_logo=0x7f0804c4;
	public static final int em_tab_chat_bg=0x7f0804c5;
	public static final int em_tab_contact_list_bg=0x7f0804c6;
	public static final int em_tab_setting_bg=0x7f0804c7;
	public static final int em_to_group_details_normal=0x7f0804c8;
	public static final int em_unread_count_bg=0x7f0804c9;
	public static final int em_unread_dot=0x7f0804ca;
	public static final int em_video_recorder_start_btn=0x7f0804cb;
	public static final int em_video_recorder_stop_btn=0x7f0804cc;
	/**
	 * em_welcom_logo closes the em_ run at 0x4cd. From 0x469 that is 0x64 steps, which gives 101
	 * em_ fields.
	 */
	public static final int em_welcom_logo=0x7f0804cd;
	/**
	 * emoji_angel takes 0x4ce, the very next value after the em_ run. The underscore in em_ (0x5F)
	 * sorts before the o of emoji (0x6F), so every em_ name precedes every emoji name.
	 */
	public static final int emoji_angel=0x7f0804ce;
	public static final int emoji_angry=0x7f0804cf;
	public static final int emoji_astonished=0x7f0804d0;
	public static final int emoji_beer=0x7f0804d1;
	/**
	 * emoji_beer (0x4d1) and emoji_beers (0x4d2) differ only by a trailing s, yet they are
	 * separate entries. Passing the wrong one gives a different drawable rather than an error,
	 * since both ids are valid.
	 */
	public static final int emoji_beers=0x7f0804d2;
	public static final int emoji_blush=0x7f0804d3;
	public static final int emoji_broken_heart=0x7f0804d4;
	public static final int emoji_chart_with_downwards_trend=0x7f0804d5;
	public static final int emoji_chart_with_upwards_trend=0x7f0804d6;
	public static final int emoji_cherry_blossom=0x7f0804d7;
	public static final int emoji_chestnut=0x7f0804d8;
	public static final int emoji_clap=0x7f0804d9;
	public static final int emoji_cold_sweat=0x7f0804da;
	public static final int emoji_confounded=0x7f0804db;
	public static final int emoji_confused=0x7f0804dc;
	public static final int emoji_crescent_moon=0x7f0804dd;
	public static final int emoji_cry=0x7f0804de;
	public static final int emoji_disappointed=0x7f0804df;
	public static final int emoji_disappointed_relieved=0x7f0804e0;
	public static final int emoji_dog=0x7f0804e1;
	public static final int emoji_fearful=0x7f0804e2;
	public static final int emoji_flushed=0x7f0804e3;
	public static final int emoji_frowning=0x7f0804e4;
	public static final int emoji_ghost=0x7f0804e5;
	public static final int emoji_gift=0x7f0804e6;
	public static final int emoji_good=0x7f0804e7;
	/**
	 * The emoji_h5 run covers the numbers 0 to 104: 105 fields from 0x4e8 to 0x550, which is 0x68
	 * steps. Its numbers are ordered as text, not as integers.
	 */
	public static final int emoji_h5_0=0x7f0804e8;
	public static final int emoji_h5_1=0x7f0804e9;
	/**
	 * emoji_h5_10 is 0x4ea, just two above emoji_h5_0 at 0x4e8. After 0 and 1 the text order
	 * places 10, then 100 to 104, and only then 11.
	 */
	public static final int emoji_h5_10=0x7f0804ea;
	public static final int emoji_h5_100=0x7f0804eb;
	public static final int emoji_h5_101=0x7f0804ec;
	public static final int emoji_h5_102=0x7f0804ed;
	public static final int emoji_h5_103=0x7f0804ee;
	public static final int emoji_h5_104=0x7f0804ef;
	public static final int emoji_h5_11=0x7f0804f0;
	public static final int emoji_h5_12=0x7f0804f1;
	public static final int emoji_h5_13=0x7f0804f2;
	public static final int emoji_h5_14=0x7f0804f3;
	public static final int emoji_h5_15=0x7f0804f4;
	public static final int emoji_h5_16=0x7f0804f5;
	public static final int emoji_h5_17=0x7f0804f6;
	public static final int emoji_h5_18=0x7f0804f7;
	public static final int emoji_h5_19=0x7f0804f8;
	/**
	 * emoji_h5_2 is 0x4f9, which is emoji_h5_0 plus 17, not plus 2. Adding 2 to 0x4e8 gives 0x4ea,
	 * which is emoji_h5_10. Finding the nth image therefore needs an explicit table of these
	 * fields rather than arithmetic on emoji_h5_0.
	 */
	public static final int emoji_h5_2=0x7f0804f9;
	public static final int emoji_h5_20=0x7f0804fa;
	public static final int emoji_h5_21=0x7f0804fb;
	public static final int emoji_h5_22=0x7f0804fc;
	public static final int emoji_h5_23=0x7f0804fd;
	public static final int emoji_h5_24=0x7f0804fe;
	public static final int emoji_h5_25=0x7f0804ff;
	public static final int emoji_h5_26=0x7f080500;
	public static final int emoji_h5_27=0x7f080501;
	public static final int emoji_h5_28=0x7f080502;
	public static final int emoji_h5_29=0x7f080503;
	public static final int emoji_h5_3=0x7f080504;
	public static final int emoji_h5_30=0x7f080505;
	public static final int emoji_h5_31=0x7f080506;
	public static final int emoji_h5_32=0x7f080507;
	public static final int emoji_h5_33=0x7f080508;
	public static final int emoji_h5_34=0x7f080509;
	public static final int emoji_h5_35=0x7f08050a;
	public static final int emoji_h5_36=0x7f08050b;
	public static final int emoji_h5_37=0x7f08050c;
	public static final int emoji_h5_38=0x7f08050d;
	public static final int emoji_h5_39=0x7f08050e;
	public static final int emoji_h5_4=0x7f08050f;
	public static final int emoji_h5_40=0x7f080510;
	public static final int emoji_h5_41=0x7f080511;
	public static final int emoji_h5_42=0x7f080512;
	public static final int emoji_h5_43=0x7f080513;
	public static final int emoji_h5_44=0x7f080514;
	public static final int emoji_h5_45=0x7f080515;
	public static final int emoji_h5_46=0x7f080516;
	public static final int emoji_h5_47=0x7f080517;
	public static final int emoji_h5_48=0x7f080518;
	public static final int emoji_h5_49=0x7f080519;
	public static final int emoji_h5_5=0x7f08051a;
	public static final int emoji_h5_50=0x7f08051b;
	public static final int emoji_h5_51=0x7f08051c;
	public static final int emoji_h5_52=0x7f08051d;
	public static final int emoji_h5_53=0x7f08051e;
	public static final int emoji_h5_54=0x7f08051f;
	public static final int emoji_h5_55=0x7f080520;
	public static final int emoji_h5_56=0x7f080521;
	public static final int emoji_h5_57=0x7f080522;
	public static final int emoji_h5_58=0x7f080523;
	public static final int emoji_h5_59=0x7f080524;
	public static final int emoji_h5_6=0x7f080525;
	public static final int emoji_h5_60=0x7f080526;
	public static final int emoji_h5_61=0x7f080527;
	public static final int emoji_h5_62=0x7f080528;
	public static final int emoji_h5_63=0x7f080529;
	public static final int emoji_h5_64=0x7f08052a;
	public static final int emoji_h5_65=0x7f08052b;
	public static final int emoji_h5_66=0x7f08052c;
	public static final int emoji_h5_67=0x7f08052d;
	public static final int emoji_h5_68=0x7f08052e;
	public static final int emoji_h5_69=0x7f08052f;
	public static final int emoji_h5_7=0x7f080530;
	public static final int emoji_h5_70=0x7f080531;
	public static final int emoji_h5_71=0x7f080532;
	public static final int emoji_h5_72=0x7f080533;
	public static final int emoji_h5_73=0x7f080534;
	public static final int emoji_h5_74=0x7f080535;
	public static final int emoji_h5_75=0x7f080536;
	public static final int emoji_h5_76=0x7f080537;
	public static final int emoji_h5_77=0x7f080538;
	public static final int emoji_h5_78=0x7f080539;
	public static final int emoji_h5_79=0x7f08053a;
	public static final int emoji_h5_8=0x7f08053b;
	public static final int emoji_h5_80=0x7f08053c;
	public static final int emoji_h5_81=0x7f08053d;
	public static final int emoji_h5_82=0x7f08053e;
	public static final int emoji_h5_83=0x7f08053f;
	public static final int emoji_h5_84=0x7f080540;
	public static final int emoji_h5_85=0x7f080541;
	public static final int emoji_h5_86=0x7f080542;
	public static final int emoji_h5_87=0x7f080543;
	public static final int emoji_h5_88=0x7f080544;
	public static final int emoji_h5_89=0x7f080545;
	public static final int emoji_h5_9=0x7f080546;
	public static final int emoji_h5_90=0x7f080547;
	public static final int emoji_h5_91=0x7f080548;
	public static final int emoji_h5_92=0x7f080549;
	public static final int emoji_h5_93=0x7f08054a;
	public static final int emoji_h5_94=0x7f08054b;
	public static final int emoji_h5_95=0x7f08054c;
	public static final int emoji_h5_96=0x7f08054d;
	public static final int emoji_h5_97=0x7f08054e;
	public static final int emoji_h5_98=0x7f08054f;
	/**
	 * emoji_h5_99 ends the run at 0x550, since 99 is the last name in text order among those
	 * starting with 9.
	 */
	public static final int emoji_h5_99=0x7f080550;
	/**
	 * emoji_hankey (0x551) follows all emoji_h5 names because the digit 5 (0x35) sorts below the
	 * letter a (0x61).
	 */
	public static final int emoji_hankey=0x7f080551;
	public static final int emoji_heart=0x7f080552;
	public static final int emoji_heart_eyes=0x7f080553;
	public static final int emoji_hibiscus=0x7f080554;
	public static final int emoji_hushed=0x7f080555;
	public static final int emoji_innocent=0x7f080556;
	public static final int emoji_joy=0x7f080557;
	public static final int emoji_kissing=0x7f080558;
	public static final int emoji_kissing_heart=0x7f080559;
	public static final int emoji_mask=0x7f08055a;
	public static final int emoji_mega=0x7f08055b;
	public static final int emoji_moneybag=0x7f08055c;
	public static final int emoji_muscle=0x7f08055d;
	public static final int emoji_neutral_face=0x7f08055e;
	public static final int emoji_no_mouth=0x7f08055f;
	public static final int emoji_ok_hand=0x7f080560;
	public static final int emoji_one_hundred=0x7f080561;
	public static final int emoji_ox=0x7f080562;
	public static final int emoji_pig=0x7f080563;
	public static final int emoji_pray=0x7f080564;
	public static final int emoji_relaxed=0x7f080565;
	public static final int emoji_relieved=0x7f080566;
	public static final int emoji_scream=0x7f080567;
	public static final int emoji_see_no_evil=0x7f080568;
	public static final int emoji_sleeping=0x7f080569;
	public static final int emoji_smirk=0x7f08056a;
	public static final int emoji_sob=0x7f08056b;
	public static final int emoji_stuck_out_tongue_closed_eyes=0x7f08056c;
	public static final int emoji_sweat=0x7f08056d;
	public static final int emoji_tada=0x7f08056e;
	public static final int emoji_thumbsdown=0x7f08056f;
	public static final int emoji_v=0x7f080570;
	/**
	 * emoji_wave at 0x571 ends the emoji names. From 0x4ce to 0x571 is 0xa3 steps, so there are
	 * 164 emoji fields, 105 of them in the emoji_h5 run.
	 */
	public static final int emoji_wave=0x7f080571;
	/**
	 * emotion_aini starts at 0x572, after every emoji name, because at the fourth character the j
	 * of emoji sorts before the t of emotion. The emotion run holds 140 fields.
	 */
	public static final int emotion_aini=0x7f080572;
	public static final int emotion_aiqing=0x7f080573;
	public static final int emotion_aixin=0x7f080574;
	public static final int emotion_aoman=0x7f080575;
	public static final int emotion_baiyan=0x7f080576;
	public static final int emotion_bangbangtang=0x7f080577;
	public static final int emotion_baobao=0x7f080578;
	public static final int emotion_baojing=0x7f080579;
	public static final int emotion_baoquan=0x7f08057a;
	public static final int emotion_bianbian=0x7f08057b;
	public static final int emotion_bianpao=0x7f08057c;
	public static final int emotion_biezui=0x7f08057d;
	public static final int emotion_bishi=0x7f08057e;
	public static final int emotion_bizui=0x7f08057f;
	public static final int emotion_cahan=0x7f080580;
	public static final int emotion_caidao=0x7f080581;
	public static final int emotion_caiqiu=0x7f080582;
	public static final int emotion_chajing=0x7f080583;
	public static final int emotion_chaopiao=0x7f080584;
	public static final int emotion_chexiang=0x7f080585;
	public static final int emotion_ciya=0x7f080586;
	public static final int emotion_dabing=0x7f080587;
	public static final int emotion_daku=0x7f080588;
	public static final int emotion_dangao=0x7f080589;
	public static final int emotion_dao=0x7f08058a;
	public static final int emotion_dashan=0x7f08058b;
	public static final int emotion_dashuai=0x7f08058c;
	public static final int emotion_denglong=0x7f08058d;
	public static final int emotion_dengpao=0x7f08058e;
	public static final int emotion_deyi=0x7f08058f;
	public static final int emotion_diaoxie=0x7f080590;
	public static final int emotion_duoyun=0x7f080591;
	public static final int emotion_facai=0x7f080592;
	public static final int emotion_fadai=0x7f080593;
	public static final int emotion_fadou=0x7f080594;
	public static final int emotion_fakuang=0x7f080595;
	public static final int emotion_fan=0x7f080596;
	public static final int emotion_fanu=0x7f080597;
	public static final int emotion_feiji=0x7f080598;
	public static final int emotion_feiwen=0x7f080599;
	public static final int emotion_fendou=0x7f08059a;
	public static final int emotion_fengche=0x7f08059b;
	public static final int emotion_ganga=0x7f08059c;
	public static final int emotion_gouwu=0x7f08059d;
	public static final int emotion_gouying=0x7f08059e;
	public static final int emotion_guzhang=0x7f08059f;
	public static final int emotion_haixiu=0x7f0805a0;
	public static final int emotion_hanxiao=0x7f0805a1;
	public static final int emotion_haqian=0x7f0805a2;
	public static final int emotion_hecai=0x7f0805a3;
	public static final int emotion_henai=0x7f0805a4;
	public static final int emotion_huaixiao=0x7f0805a5;
	public static final int emotion_huishou=0x7f0805a6;
	public static final int emotion_huitou=0x7f0805a7;
	public static final int emotion_jidong=0x7f0805a8;
	public static final int emotion_jie=0x7f0805a9;
	public static final int emotion_jiewu=0x7f0805aa;
	public static final int emotion_jingkong=0x7f0805ab;
	public static final int emotion_jingya=0x7f0805ac;
	public static final int emotion_kafei=0x7f0805ad;
	public static final int emotion_kaiche=0x7f0805ae;
	public static final int emotion_keai=0x7f0805af;
	public static final int emotion_kelian=0x7f0805b0;
	public static final int emotion_ketou=0x7f0805b1;
	public static final int emotion_kge=0x7f0805b2;
	public static final int emotion_koubi=0x7f0805b3;
	public static final int emotion_ku=0x7f0805b4;
	public static final int emotion_kuaikule=0x7f0805b5;
	public static final int emotion_kulou=0x7f0805b6;
	public static final int emotion_kun=0x7f0805b7;
	public static final int emotion_lanqiu=0x7f0805b8;
	public static final int emotion_lenghan=0x7f0805b9;
	public static final int emotion_liuhan=0x7f0805ba;
	public static final int emotion_liulei=0x7f0805bb;
	public static final int emotion_liwu=0x7f0805bc;
	public static final int emotion_meigui=0x7f0805bd;
	public static final int emotion_nanguo=0x7f0805be;
	public static final int emotion_naozhong=0x7f0805bf;
	/**
	 * emotion_no (0x5c0) and emotion_ok (0x5c1) sit in plain letter order like the rest of the
	 * run. Their names, like all names here, are used exactly as written.
	 */
	public static final int emotion_no=0x7f0805c0;
	public static final int emotion_ok=0x7f0805c1;
	public static final int emotion_ouhuo=0x7f0805c2;
	public static final int emotion_pachong=0x7f0805c3;
	public static final int emotion_pijiu=0x7f0805c4;
	public static final int emotion_pingpang=0x7f0805c5;
	public static final int emotion_qiang=0x7f0805c6;
	public static final int emotion_qiaoda=0x7f0805c7;
	public static final int emotion_qidao=0x7f0805c8;
	public static final int emotion_qingwa=0x7f0805c9;
	public static final int emotion_qinqin=0x7f0805ca;
	public static final int emotion_qiudale=0x7f0805cb;
	public static final int emotion_quantou=0x7f0805cc;
	public static final int emotion_ruo=0x7f0805cd;
	public static final int emotion_se=0x7f0805ce;
	public static final int emotion_shafa=0x7f0805cf;
	public static final int emotion_shandian=0x7f0805d0;
	public static final int emotion_shengli=0x7f0805d1;
	public static final int emotion_shiai=0x7f0805d2;
	public static final int emotion_shouqiang=0x7f0805d3;
	public static final int emotion_shuai=0x7f0805d4;
	public static final int emotion_shuangxi=0x7f0805d5;
	public static final int emotion_shui=0x7f0805d6;
	public static final int emotion_taiyang=0x7f0805d7;
	public static final int emotion_tiaopi=0x7f0805d8;
	public static final int emotion_tiaosheng=0x7f0805d9;
	public static final int emotion_tiaotiao=0x7f0805da;
	public static final int emotion_touxiao=0x7f0805db;
	public static final int emotion_tu=0x7f0805dc;
	public static final int emotion_weiqu=0x7f0805dd;
	public static final int emotion_weixiao=0x7f0805de;
	public static final int emotion_woshou=0x7f0805df;
	public static final int emotion_xia=0x7f0805e0;
	public static final int emotion_xiamian=0x7f0805e1;
	public static final int emotion_xiangjiao=0x7f0805e2;
	public static final int emotion_xianwen=0x7f0805e3;
	public static final int emotion_xiayu=0x7f0805e4;
	public static final int emotion_xigua=0x7f0805e5;
	public static final int emotion_xinsui=0x7f0805e6;
	public static final int emotion_xiongmao=0x7f0805e7;
	public static final int emotion_xu=0x7f0805e8;
	public static final int emotion_yao=0x7f0805e9;
	public static final int emotion_yingxian=0x7f0805ea;
	public static final int emotion_yiwen=0x7f0805eb;
	public static final int emotion_youchexiang=0x7f0805ec;
	public static final int emotion_youhengheng=0x7f0805ed;
	public static final int emotion_youjian=0x7f0805ee;
	public static final int emotion_youtaiji=0x7f0805ef;
	public static final int emotion_yueliang=0x7f0805f0;
	public static final int emotion_yun=0x7f0805f1;
	public static final int emotion_zaijian=0x7f0805f2;
	public static final int emotion_zhadan=0x7f0805f3;
	public static final int emotion_zhijing=0x7f0805f4;
	public static final int emotion_zhuakuang=0x7f0805f5;
	public static final int emotion_zhuanjie=0x7f0805f6;
	public static final int emotion_zhuanquan=0x7f0805f7;
	public static final int emotion_zhuqiu=0x7f0805f8;
	public static final int emotion_zhutou=0x7f0805f9;
	public static final int emotion_zouma=0x7f0805fa;
	public static final int emotion_zuochetou=0x7f0805fb;
	public static final int emotion_zuohengheng=0x7f0805fc;
	/**
	 * emotion_zuotaiji, at 0x5fd, is the last emotion field: 0x572 plus 0x8b steps, which gives
	 * 140 entries with no gaps.
	 */
	public static final int emotion_zuotaiji=0x7f0805fd;
	/**
	 * The exo_controls fields follow the emotion run because x sorts after m at the second
	 * character. Their six ids run from 0x5fe to 0x603.
	 */
	public static final int exo_controls_fastforward=0x7f0805fe;
	public static final int exo_controls_fullscreen_enter=0x7f0805ff;
	public static final int exo_controls_fullscreen_exit=0x7f080600;
	public static final int exo_controls_next=0x7f080601;
	public static final int exo_controls_pause=0x7f080602;
	/**
	 * exo_controls_play holds the highest value here, 0x603. From the first field at 0x469 that is
	 * 0x19a steps, so the class holds 411 fields with one distinct id each. Because no id is
	 * shared, any value in this range maps back to exactly one name.
	 */
	public static final int exo_controls_play=0x7f080603;
}
