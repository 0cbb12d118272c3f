/*
 * Defines one final class of named int constants with no declared methods, so it has no control
 * flow and no state other than these fixed values. Each field is a compile-time constant, so any
 * class that reads one has the value copied into its own compiled code, and a change here reaches
 * that class only after it is recompiled. The values form a single unbroken run that rises by one
 * per line, from 0x7f0903af to 0x7f09057c, so no two names share a value.
 */
package com.soltetec.newstar;

// View id constants.
public final class R$id {
  /**
   * The lowest value in the class. 0x7f0903af is 0x7f090000 plus 0x3af, that is 2131296256 plus
   * 943, giving the 2131297199 shown in the trailing comment. Every line pairs a hex initializer
   * with a decimal comment, but the compiler ignores the comment, so editing only the hex would
   * leave the comment stale.
   */
  public static final int dlg_title=0x7f0903af; //2131297199
  /**
   * Each constant is one more than the line above it, so 0x7f0903af plus 1 gives 0x7f0903b0, or
   * 2131297200. With no gaps or repeats in the run, any set of these names can serve as case
   * labels in one switch without a duplicate-label compile error.
   */
  public static final int dlg_title_view=0x7f0903b0; //2131297200
  public static final int dot=0x7f0903b1; //2131297201
  public static final int down_rv=0x7f0903b2; //2131297202
  public static final int down_up=0x7f0903b3; //2131297203
  public static final int down_up_tv=0x7f0903b4; //2131297204
  public static final int download_info_progress=0x7f0903b5; //2131297205
  public static final int drag=0x7f0903b6; //2131297206
  /**
   * The four direction names are not adjacent. dragDown is 0x7f0903b7, dragLeft 0x7f0903ba,
   * dragRight 0x7f0903bb and dragUp 0x7f0903be, and dragEnd, dragImage, dragStart and dragText
   * fall between them. A range check from dragDown to dragUp would therefore also match those four
   * other names.
   */
  public static final int dragDown=0x7f0903b7; //2131297207
  public static final int dragEnd=0x7f0903b8; //2131297208
  public static final int dragImage=0x7f0903b9; //2131297209
  public static final int dragLeft=0x7f0903ba; //2131297210
  public static final int dragRight=0x7f0903bb; //2131297211
  public static final int dragStart=0x7f0903bc; //2131297212
  public static final int dragText=0x7f0903bd; //2131297213
  public static final int dragUp=0x7f0903be; //2131297214
  public static final int dragonContainer=0x7f0903bf; //2131297215
  public static final int dragonTabLayout=0x7f0903c0; //2131297216
  public static final int dragonViewPager=0x7f0903c1; //2131297217
  public static final int drawableIndicator=0x7f0903c2; //2131297218
  public static final int draweeView=0x7f0903c3; //2131297219
  public static final int dropdown_menu=0x7f0903c4; //2131297220
  public static final int dtFundChart=0x7f0903c5; //2131297221
  public static final int dtRank=0x7f0903c6; //2131297222
  public static final int dtRankingFundView=0x7f0903c7; //2131297223
  public static final int dtv_price=0x7f0903c8; //2131297224
  public static final int dtv_price_rate=0x7f0903c9; //2131297225
  /**
   * This name and duenoncliab_percent below are used exactly as spelled. A use elsewhere must
   * match the identifier character for character, because the compiler resolves the field by name
   * and then bakes in only its int value.
   */
  public static final int duenoncliab=0x7f0903ca; //2131297226
  public static final int duenoncliab_percent=0x7f0903cb; //2131297227
  public static final int dynamicLinearLayout=0x7f0903cc; //2131297228
  /**
   * These are consecutive integers, not bit flags. easeIn | easeOut is 0x7f0903cd | 0x7f0903cf,
   * which equals 0x7f0903cf, the same value as easeOut, so combining names with bitwise operators
   * loses which names were combined.
   */
  public static final int easeIn=0x7f0903cd; //2131297229
  public static final int easeInOut=0x7f0903ce; //2131297230
  public static final int easeOut=0x7f0903cf; //2131297231
  public static final int ease_rl_image=0x7f0903d0; //2131297232
  public static final int ed_input=0x7f0903d1; //2131297233
  public static final int edit=0x7f0903d2; //2131297234
  public static final int editBtn=0x7f0903d3; //2131297235
  public static final int editImage=0x7f0903d4; //2131297236
  public static final int editItemRecyclerView=0x7f0903d5; //2131297237
  public static final int editLayout=0x7f0903d6; //2131297238
  public static final int editRecyclerview=0x7f0903d7; //2131297239
  public static final int edit_chat_room_introduction=0x7f0903d8; //2131297240
  public static final int edit_chat_room_name=0x7f0903d9; //2131297241
  public static final int edit_custom_appkey=0x7f0903da; //2131297242
  public static final int edit_group_introduction=0x7f0903db; //2131297243
  public static final int edit_group_name=0x7f0903dc; //2131297244
  public static final int edit_max_bit_rate=0x7f0903dd; //2131297245
  public static final int edit_max_frame_rate=0x7f0903de; //2131297246
  public static final int edit_min_bit_rate=0x7f0903df; //2131297247
  public static final int edit_note=0x7f0903e0; //2131297248
  public static final int edit_query=0x7f0903e1; //2131297249
  public static final int edit_view=0x7f0903e2; //2131297250
  /**
   * edittext, edit_view, edit and editLayout differ only in spelling, yet Java treats each
   * spelling as a separate field with its own value. For example, edittext is 0x7f0903e3, one
   * above edit_view at 0x7f0903e2.
   */
  public static final int edittext=0x7f0903e3; //2131297251
  public static final int edittext_layout=0x7f0903e4; //2131297252
  public static final int ek_bar=0x7f0903e5; //2131297253
  public static final int electronic_card=0x7f0903e6; //2131297254
  public static final int electronic_card_count=0x7f0903e7; //2131297255
  public static final int electronic_card_title=0x7f0903e8; //2131297256
  public static final int email_contanier=0x7f0903e9; //2131297257
  public static final int emojicon=0x7f0903ea; //2131297258
  public static final int emojicon_menu_container=0x7f0903eb; //2131297259
  /**
   * empty, emptyContainer and empty_container are three separate identifiers holding 0x7f0903ec,
   * 0x7f0903ed and 0x7f0903f2. Using the wrong spelling still compiles but yields a different
   * number, so the mix-up appears only at run time.
   */
  public static final int empty=0x7f0903ec; //2131297260
  public static final int emptyContainer=0x7f0903ed; //2131297261
  public static final int emptyImage=0x7f0903ee; //2131297262
  public static final int emptyText=0x7f0903ef; //2131297263
  public static final int empty_chart=0x7f0903f0; //2131297264
  public static final int empty_choose=0x7f0903f1; //2131297265
  public static final int empty_container=0x7f0903f2; //2131297266
  public static final int empty_select=0x7f0903f3; //2131297267
  public static final int empty_text=0x7f0903f4; //2131297268
  public static final int empty_view=0x7f0903f5; //2131297269
  public static final int empty_view_logo=0x7f0903f6; //2131297270
  public static final int empty_view_new=0x7f0903f7; //2131297271
  public static final int empty_view_tv=0x7f0903f8; //2131297272
  public static final int enable_service_text=0x7f0903f9; //2131297273
  public static final int encode_failed=0x7f0903fa; //2131297274
  public static final int encode_succeeded=0x7f0903fb; //2131297275
  public static final int end=0x7f0903fc; //2131297276
  public static final int end_padder=0x7f0903fd; //2131297277
  public static final int engimate=0x7f0903fe; //2131297278
  public static final int engimate_percent=0x7f0903ff; //2131297279
  /**
   * The hex form carries here. 0x7f0903ff on the line above plus 1 becomes 0x7f090400, and the
   * decimal comment moves from 2131297279 to 2131297280, so the one-step rule still holds across
   * the carry.
   */
  public static final int enterAlways=0x7f090400; //2131297280
  public static final int enterAlwaysCollapsed=0x7f090401; //2131297281
  public static final int env_switch=0x7f090402; //2131297282
  public static final int equiinve=0x7f090403; //2131297283
  public static final int equiinve_percent=0x7f090404; //2131297284
  public static final int errorMsg=0x7f090405; //2131297285
  public static final int error_view=0x7f090406; //2131297286
  public static final int error_view_logo=0x7f090407; //2131297287
  public static final int error_view_refresh_btn=0x7f090408; //2131297288
  public static final int error_view_tv=0x7f090409; //2131297289
  public static final int etAddress=0x7f09040a; //2131297290
  public static final int et_chat=0x7f09040b; //2131297291
  public static final int et_clear_nickname=0x7f09040c; //2131297292
  public static final int et_command=0x7f09040d; //2131297293
  public static final int et_confirm_ps=0x7f09040e; //2131297294
  public static final int et_content=0x7f09040f; //2131297295
  public static final int et_id=0x7f090410; //2131297296
  public static final int et_im=0x7f090411; //2131297297
  /**
   * Each lower and upper limit pair sits on adjacent values, lower first. et_increment_upper_limit
   * is et_increment_lower_limit plus one (0x7f090413 against 0x7f090412), and the price pair
   * further down repeats the pattern at 0x7f09041e and 0x7f09041f. That relation holds only while
   * the two lines stay adjacent and in this order.
   */
  public static final int et_increment_lower_limit=0x7f090412; //2131297298
  public static final int et_increment_upper_limit=0x7f090413; //2131297299
  public static final int et_input=0x7f090414; //2131297300
  public static final int et_input_comment=0x7f090415; //2131297301
  public static final int et_input_nickname=0x7f090416; //2131297302
  public static final int et_mail_content=0x7f090417; //2131297303
  public static final int et_mail_title=0x7f090418; //2131297304
  public static final int et_mail_to=0x7f090419; //2131297305
  public static final int et_name=0x7f09041a; //2131297306
  public static final int et_new_ps=0x7f09041b; //2131297307
  public static final int et_ori_ps=0x7f09041c; //2131297308
  public static final int et_phone=0x7f09041d; //2131297309
  public static final int et_price_lower_limit=0x7f09041e; //2131297310
  public static final int et_price_upper_limit=0x7f09041f; //2131297311
  public static final int et_reason=0x7f090420; //2131297312
  public static final int et_region=0x7f090421; //2131297313
  public static final int et_rest=0x7f090422; //2131297314
  public static final int et_search_id=0x7f090423; //2131297315
  public static final int et_sendmessage=0x7f090424; //2131297316
  public static final int et_service_check=0x7f090425; //2131297317
  public static final int et_title=0x7f090426; //2131297318
  public static final int et_verify_code=0x7f090427; //2131297319
  public static final int etf_recyleview=0x7f090428; //2131297320
  public static final int ex_header=0x7f090429; //2131297321
  public static final int exam_count_tv1=0x7f09042a; //2131297322
  public static final int exam_count_tv2=0x7f09042b; //2131297323
  public static final int examineContainer=0x7f09042c; //2131297324
  public static final int exchanged_list=0x7f09042d; //2131297325
  public static final int exchanged_progress=0x7f09042e; //2131297326
  public static final int exchanged_refresh=0x7f09042f; //2131297327
  public static final int exchanged_title=0x7f090430; //2131297328
  public static final int exclusive_srl=0x7f090431; //2131297329
  /**
   * Every value has 0x7f as its top byte, so each is below 0x80000000 and is a positive int.
   * Sorting the values as signed ints therefore gives the same order as the lines, for example
   * exclusive_srl at 2131297329 before exitUntilCollapsed at 2131297330.
   */
  public static final int exitUntilCollapsed=0x7f090432; //2131297330
  /**
   * The exo_ names fill twenty-one consecutive values, 0x7f090433 through 0x7f090447. Because
   * every value is fixed here rather than assigned at use, a name in this block that nothing
   * references still occupies its number and keeps every later value where it is.
   */
  public static final int exo_artwork=0x7f090433; //2131297331
  public static final int exo_buffering=0x7f090434; //2131297332
  public static final int exo_content_frame=0x7f090435; //2131297333
  public static final int exo_controller=0x7f090436; //2131297334
  public static final int exo_controller_placeholder=0x7f090437; //2131297335
  public static final int exo_duration=0x7f090438; //2131297336
  public static final int exo_error_message=0x7f090439; //2131297337
  public static final int exo_ffwd=0x7f09043a; //2131297338
  public static final int exo_next=0x7f09043b; //2131297339
  public static final int exo_overlay=0x7f09043c; //2131297340
  public static final int exo_pause=0x7f09043d; //2131297341
  public static final int exo_play=0x7f09043e; //2131297342
  public static final int exo_position=0x7f09043f; //2131297343
  public static final int exo_prev=0x7f090440; //2131297344
  public static final int exo_progress=0x7f090441; //2131297345
  public static final int exo_repeat_toggle=0x7f090442; //2131297346
  public static final int exo_rew=0x7f090443; //2131297347
  public static final int exo_shuffle=0x7f090444; //2131297348
  public static final int exo_shutter=0x7f090445; //2131297349
  public static final int exo_subtitles=0x7f090446; //2131297350
  public static final int exo_track_selection_view=0x7f090447; //2131297351
  public static final int expand_activities_button=0x7f090448; //2131297352
  /**
   * A value comes from the line's position, not from its name. expand_collapse gets 0x7f090449
   * only because it follows expand_activities_button at 0x7f090448, so moving a line without
   * renumbering breaks the one-step sequence.
   */
  public static final int expand_collapse=0x7f090449; //2131297353
  public static final int expand_img=0x7f09044a; //2131297354
  public static final int expand_img_layout=0x7f09044b; //2131297355
  public static final int expand_layout=0x7f09044c; //2131297356
  public static final int expandable_text=0x7f09044d; //2131297357
  public static final int expanded_menu=0x7f09044e; //2131297358
  public static final int expinoncurrasset=0x7f09044f; //2131297359
  public static final int expinoncurrasset_percent=0x7f090450; //2131297360
  public static final int explosion_item_chart=0x7f090451; //2131297361
  public static final int explosion_item_established_container=0x7f090452; //2131297362
  public static final int explosion_item_established_quote_changed=0x7f090453; //2131297363
  public static final int explosion_item_established_title=0x7f090454; //2131297364
  public static final int explosion_item_fund_name=0x7f090455; //2131297365
  public static final int explosion_item_labels=0x7f090456; //2131297366
  public static final int explosion_item_one_year_container=0x7f090457; //2131297367
  public static final int explosion_item_quote_changed=0x7f090458; //2131297368
  public static final int explosion_item_quote_one_year=0x7f090459; //2131297369
  public static final int explosion_item_recommend_iv=0x7f09045a; //2131297370
  public static final int explosion_item_recommend_reason=0x7f09045b; //2131297371
  public static final int extend_menu=0x7f09045c; //2131297372
  public static final int extend_menu_container=0x7f09045d; //2131297373
  public static final int fab_clear_loss=0x7f09045e; //2131297374
  /**
   * Because fade and its neighbours are constant variables of type int, they can appear where Java
   * demands a constant expression, such as a case label or an int annotation element. A field that
   * was not final or had a non-constant initializer would be rejected there.
   */
  public static final int fade=0x7f09045f; //2131297375
  public static final int fake_root_container=0x7f090460; //2131297376
  public static final int fake_status_bar_view=0x7f090461; //2131297377
  public static final int ff_content=0x7f090462; //2131297378
  public static final int fhs_top_index=0x7f090463; //2131297379
  public static final int fill=0x7f090464; //2131297380
  public static final int fillCenter=0x7f090465; //2131297381
  public static final int fillEnd=0x7f090466; //2131297382
  public static final int fillStart=0x7f090467; //2131297383
  public static final int fill_horizontal=0x7f090468; //2131297384
  public static final int fill_vertical=0x7f090469; //2131297385
  public static final int filled=0x7f09046a; //2131297386
  public static final int finAppletLoadingLayout=0x7f09046b; //2131297387
  public static final int finAppletLoadingView=0x7f09046c; //2131297388
  public static final int finAppletWebView=0x7f09046d; //2131297389
  public static final int finWebView=0x7f09046e; //2131297390
  /**
   * The thirteen fin_applet_ names here run from 0x7f09046f to 0x7f09047b. Their shared prefix has
   * no effect on their values, which simply continue the single class-wide count from finWebView
   * at 0x7f09046e.
   */
  public static final int fin_applet_animation_delay_runnable=0x7f09046f; //2131297391
  public static final int fin_applet_animation_tag=0x7f090470; //2131297392
  public static final int fin_applet_camera_layout=0x7f090471; //2131297393
  public static final int fin_applet_delay_runnable=0x7f090472; //2131297394
  public static final int fin_applet_more_menu_item_about=0x7f090473; //2131297395
  public static final int fin_applet_more_menu_item_back_to_home=0x7f090474; //2131297396
  public static final int fin_applet_more_menu_item_feedback_and_complaint=0x7f090475; //2131297397
  public static final int fin_applet_more_menu_item_forward=0x7f090476; //2131297398
  public static final int fin_applet_pip_player=0x7f090477; //2131297399
  public static final int fin_applet_player_window=0x7f090478; //2131297400
  public static final int fin_applet_video_action_btn=0x7f090479; //2131297401
  public static final int fin_applet_video_cover=0x7f09047a; //2131297402
  public static final int fin_applet_video_title=0x7f09047b; //2131297403
  /**
   * The numbered finance_ names are grouped by kind, and each kind runs _1 to _3, so the same
   * number in successive kinds lies three apart. finance_container_1 is 0x7f09047c,
   * finance_fund_name_1 is 0x7f09047f and finance_rate_1 is 0x7f090482. Any arithmetic that steps
   * between kinds depends on this line order staying unchanged.
   */
  public static final int finance_container_1=0x7f09047c; //2131297404
  public static final int finance_container_2=0x7f09047d; //2131297405
  public static final int finance_container_3=0x7f09047e; //2131297406
  public static final int finance_fund_name_1=0x7f09047f; //2131297407
  public static final int finance_fund_name_2=0x7f090480; //2131297408
  public static final int finance_fund_name_3=0x7f090481; //2131297409
  public static final int finance_rate_1=0x7f090482; //2131297410
  public static final int finance_rate_2=0x7f090483; //2131297411
  public static final int finance_rate_3=0x7f090484; //2131297412
  public static final int finance_rate_title_1=0x7f090485; //2131297413
  public static final int finance_rate_title_2=0x7f090486; //2131297414
  public static final int finance_rate_title_3=0x7f090487; //2131297415
  public static final int finance_tag_1=0x7f090488; //2131297416
  public static final int finance_tag_2=0x7f090489; //2131297417
  public static final int finance_tag_3=0x7f09048a; //2131297418
  public static final int finance_view=0x7f09048b; //2131297419
  public static final int first=0x7f09048c; //2131297420
  public static final int firstContentLayout=0x7f09048d; //2131297421
  public static final int firstLineMoneyList=0x7f09048e; //2131297422
  public static final int firstSelectView=0x7f09048f; //2131297423
  public static final int firstText=0x7f090490; //2131297424
  public static final int first_image=0x7f090491; //2131297425
  public static final int fit=0x7f090492; //2131297426
  public static final int fitCenter=0x7f090493; //2131297427
  public static final int fitEnd=0x7f090494; //2131297428
  public static final int fitStart=0x7f090495; //2131297429
  public static final int fitToContents=0x7f090496; //2131297430
  public static final int fiveContainer=0x7f090497; //2131297431
  public static final int five_order_view=0x7f090498; //2131297432
  public static final int fixed=0x7f090499; //2131297433
  public static final int fixed_height=0x7f09049a; //2131297434
  public static final int fixed_hold_scrollview=0x7f09049b; //2131297435
  public static final int fixed_sell_buy_scrollview=0x7f09049c; //2131297436
  public static final int fixed_width=0x7f09049d; //2131297437
  public static final int fixedasseclea=0x7f09049e; //2131297438
  public static final int fixedasseclea_percent=0x7f09049f; //2131297439
  public static final int fixedasseimmo=0x7f0904a0; //2131297440
  public static final int fixedasseimmo_percent=0x7f0904a1; //2131297441
  /**
   * fl and fl_ are different fields. fl is 0x7f0904a2 (2131297442), while fl_ on a later line is
   * 0x7f0904b0 (2131297456), fourteen higher. A trailing underscore is legal in a Java identifier,
   * so fl_ compiles as a name of its own.
   */
  public static final int fl=0x7f0904a2; //2131297442
  /**
   * The run follows line order, not alphabetical order. flQuataLiaTemp takes 0x7f0904a3 and
   * flQuataLiaTempPanel 0x7f0904a4 before flAvatar gets 0x7f0904a5, so sorting these lines by name
   * without renumbering would break the one-step sequence.
   */
  public static final int flQuataLiaTemp=0x7f0904a3; //2131297443
  public static final int flQuataLiaTempPanel=0x7f0904a4; //2131297444
  public static final int flAvatar=0x7f0904a5; //2131297445
  public static final int flContent=0x7f0904a6; //2131297446
  public static final int flDynamicPanel=0x7f0904a7; //2131297447
  public static final int flGuide=0x7f0904a8; //2131297448
  public static final int flLayout=0x7f0904a9; //2131297449
  public static final int flLeftIcon=0x7f0904aa; //2131297450
  public static final int flMore=0x7f0904ab; //2131297451
  public static final int flParent=0x7f0904ac; //2131297452
  public static final int flPlayOrPause=0x7f0904ad; //2131297453
  public static final int flRoot=0x7f0904ae; //2131297454
  public static final int flSure=0x7f0904af; //2131297455
  public static final int fl_=0x7f0904b0; //2131297456
  public static final int fl_abnormal_chart_fragment=0x7f0904b1; //2131297457
  public static final int fl_ad=0x7f0904b2; //2131297458
  public static final int fl_ad_game=0x7f0904b3; //2131297459
  public static final int fl_add=0x7f0904b4; //2131297460
  public static final int fl_add_optional=0x7f0904b5; //2131297461
  public static final int fl_add_optional_no_exam=0x7f0904b6; //2131297462
  public static final int fl_add_remove_optional=0x7f0904b7; //2131297463
  public static final int fl_avatar_layout=0x7f0904b8; //2131297464
  public static final int fl_avg_container=0x7f0904b9; //2131297465
  public static final int fl_bottom_container=0x7f0904ba; //2131297466
  public static final int fl_bottom_layout=0x7f0904bb; //2131297467
  public static final int fl_bottom_tab_container=0x7f0904bc; //2131297468
  public static final int fl_button_divider=0x7f0904bd; //2131297469
  public static final int fl_buy_sell_container=0x7f0904be; //2131297470
  public static final int fl_chart=0x7f0904bf; //2131297471
  public static final int fl_chart_container=0x7f0904c0; //2131297472
  public static final int fl_chat_list=0x7f0904c1; //2131297473
  public static final int fl_checkbox_container=0x7f0904c2; //2131297474
  public static final int fl_close=0x7f0904c3; //2131297475
  public static final int fl_comment_container=0x7f0904c4; //2131297476
  public static final int fl_container=0x7f0904c5; //2131297477
  public static final int fl_container_bottom=0x7f0904c6; //2131297478
  public static final int fl_container_top=0x7f0904c7; //2131297479
  /**
   * flContent at 0x7f0904a6 and fl_content here at 0x7f0904c8 differ only by case and an
   * underscore, yet lie 34 apart. Java names are case-sensitive, so each spelling is its own
   * constant with its own value.
   */
  public static final int fl_content=0x7f0904c8; //2131297480
  public static final int fl_contract=0x7f0904c9; //2131297481
  public static final int fl_convert=0x7f0904ca; //2131297482
  public static final int fl_cover=0x7f0904cb; //2131297483
  public static final int fl_cycle_chart=0x7f0904cc; //2131297484
  public static final int fl_disturb_container=0x7f0904cd; //2131297485
  public static final int fl_empty=0x7f0904ce; //2131297486
  public static final int fl_error_item=0x7f0904cf; //2131297487
  public static final int fl_flow_layout=0x7f0904d0; //2131297488
  public static final int fl_fq_setting=0x7f0904d1; //2131297489
  public static final int fl_fq_setting_space=0x7f0904d2; //2131297490
  public static final int fl_full_chat_list=0x7f0904d3; //2131297491
  public static final int fl_guide=0x7f0904d4; //2131297492
  public static final int fl_header=0x7f0904d5; //2131297493
  public static final int fl_hold_stock=0x7f0904d6; //2131297494
  public static final int fl_hot_stock=0x7f0904d7; //2131297495
  public static final int fl_hot_stocks=0x7f0904d8; //2131297496
  public static final int fl_icon_container=0x7f0904d9; //2131297497
  public static final int fl_icon_container_bottom=0x7f0904da; //2131297498
  public static final int fl_image=0x7f0904db; //2131297499
  public static final int fl_image_video_container=0x7f0904dc; //2131297500
  public static final int fl_individual_detail_container=0x7f0904dd; //2131297501
  public static final int fl_layout=0x7f0904de; //2131297502
  public static final int fl_list_container=0x7f0904df; //2131297503
  public static final int fl_live_container=0x7f0904e0; //2131297504
  public static final int fl_live_keyboard_container=0x7f0904e1; //2131297505
  public static final int fl_live_question_keyboard_container=0x7f0904e2; //2131297506
  public static final int fl_load_more=0x7f0904e3; //2131297507
  public static final int fl_main_layout=0x7f0904e4; //2131297508
  public static final int fl_market_index=0x7f0904e5; //2131297509
  public static final int fl_more=0x7f0904e6; //2131297510
  public static final int fl_more_course=0x7f0904e7; //2131297511
  public static final int fl_no_data_container=0x7f0904e8; //2131297512
  public static final int fl_notice_container=0x7f0904e9; //2131297513
  public static final int fl_optional_head=0x7f0904ea; //2131297514
  public static final int fl_optional_news_and_notice=0x7f0904eb; //2131297515
  /**
   * fl_lanrivan sits between fl_optional_news_and_notice and fl_plate_stock_container, and its
   * value follows from that position. 0x4ec is 1260, and 2131296256 plus 1260 gives the 2131297516
   * in its comment.
   */
  public static final int fl_lanrivan=0x7f0904ec; //2131297516
  public static final int fl_plate_stock_container=0x7f0904ed; //2131297517
  public static final int fl_pop_container=0x7f0904ee; //2131297518
  public static final int fl_popular_list_layout=0x7f0904ef; //2131297519
  public static final int fl_progress_container=0x7f0904f0; //2131297520
  public static final int fl_push_message_center=0x7f0904f1; //2131297521
  public static final int fl_question=0x7f0904f2; //2131297522
  public static final int fl_quick_news=0x7f0904f3; //2131297523
  public static final int fl_quote_detail_list=0x7f0904f4; //2131297524
  public static final int fl_recommend_container=0x7f0904f5; //2131297525
  public static final int fl_relative_plate_container=0x7f0904f6; //2131297526
  public static final int fl_right_action_container=0x7f0904f7; //2131297527
  public static final int fl_risk_num_container=0x7f0904f8; //2131297528
  public static final int fl_root=0x7f0904f9; //2131297529
  public static final int fl_sh_sz_layout=0x7f0904fa; //2131297530
  public static final int fl_status_container=0x7f0904fb; //2131297531
  public static final int fl_stock_history_container=0x7f0904fc; //2131297532
  public static final int fl_teacher_info=0x7f0904fd; //2131297533
  public static final int fl_three_time_over=0x7f0904fe; //2131297534
  public static final int fl_title_bar_container=0x7f0904ff; //2131297535
  /**
   * A second carry in the hex form. 0x7f0904ff on fl_title_bar_container plus 1 becomes 0x7f090500
   * here, and the decimal comment steps from 2131297535 to 2131297536.
   */
  public static final int fl_top=0x7f090500; //2131297536
  public static final int fl_top_container=0x7f090501; //2131297537
  public static final int fl_top_hot_stock_container=0x7f090502; //2131297538
  public static final int fl_top_layout=0x7f090503; //2131297539
  public static final int fl_top_view=0x7f090504; //2131297540
  public static final int fl_unlock=0x7f090505; //2131297541
  public static final int fl_vote=0x7f090506; //2131297542
  public static final int fl_warn=0x7f090507; //2131297543
  public static final int fl_wave_container=0x7f090508; //2131297544
  public static final int fl_widget=0x7f090509; //2131297545
  public static final int fl_zan=0x7f09050a; //2131297546
  /**
   * Because the values are contiguous, a field's place in the list is its value minus 0x7f0903af,
   * plus one. flashView is 0x7f09050b, which is 348 above the first value, so it is the 349th
   * field.
   */
  public static final int flashView=0x7f09050b; //2131297547
  public static final int flip=0x7f09050c; //2131297548
  public static final int floatFragment=0x7f09050d; //2131297549
  public static final int float_cloud_video_view=0x7f09050e; //2131297550
  public static final int floating=0x7f09050f; //2131297551
  public static final int floating_header=0x7f090510; //2131297552
  public static final int flowLayout=0x7f090511; //2131297553
  public static final int flow_stock_holder_container=0x7f090512; //2131297554
  public static final int flow_stock_holder_recycler_view=0x7f090513; //2131297555
  public static final int flow_view_page=0x7f090514; //2131297556
  public static final int fly_layout=0x7f090515; //2131297557
  public static final int fns=0x7f090516; //2131297558
  public static final int fnv_view=0x7f090517; //2131297559
  public static final int folder_list=0x7f090518; //2131297560
  public static final int foot_add_stock_ll=0x7f090519; //2131297561
  public static final int forever=0x7f09051a; //2131297562
  public static final int form_anchor=0x7f09051b; //2131297563
  public static final int form_arrow=0x7f09051c; //2131297564
  public static final int form_name=0x7f09051d; //2131297565
  public static final int form_time=0x7f09051e; //2131297566
  public static final int forward=0x7f09051f; //2131297567
  public static final int fq_pop_root=0x7f090520; //2131297568
  public static final int fq_setting_after=0x7f090521; //2131297569
  public static final int fq_setting_after_content=0x7f090522; //2131297570
  public static final int fq_setting_bfq=0x7f090523; //2131297571
  public static final int fq_setting_bfq_content=0x7f090524; //2131297572
  public static final int fq_setting_pre=0x7f090525; //2131297573
  public static final int fq_setting_pre_content=0x7f090526; //2131297574
  public static final int fq_setting_title=0x7f090527; //2131297575
  public static final int fq_single_bfq=0x7f090528; //2131297576
  public static final int fq_single_hfq=0x7f090529; //2131297577
  public static final int fq_single_qfq=0x7f09052a; //2131297578
  public static final int fq_single_root=0x7f09052b; //2131297579
  public static final int fragmentContainer=0x7f09052c; //2131297580
  public static final int fragmentLayout=0x7f09052d; //2131297581
  /**
   * fragmentContainer is 0x7f09052c and fragment_container is 0x7f09052e, with fragmentLayout
   * between them. Swapping these two spellings at a use site compiles without complaint but refers
   * to a different value.
   */
  public static final int fragment_container=0x7f09052e; //2131297582
  public static final int fragment_container_bk=0x7f09052f; //2131297583
  public static final int fragment_container_hs_abnormal=0x7f090530; //2131297584
  public static final int fragment_container_kc=0x7f090531; //2131297585
  public static final int fragment_container_news=0x7f090532; //2131297586
  public static final int fragment_container_stock=0x7f090533; //2131297587
  public static final int fragment_container_view_tag=0x7f090534; //2131297588
  public static final int fragment_divider=0x7f090535; //2131297589
  public static final int fragment_middle_page=0x7f090536; //2131297590
  public static final int frc_refresh_container=0x7f090537; //2131297591
  public static final int friend_container=0x7f090538; //2131297592
  public static final int front=0x7f090539; //2131297593
  public static final int frv_stock=0x7f09053a; //2131297594
  public static final int fsv_tab_container=0x7f09053b; //2131297595
  /**
   * ft and the ten ft-prefixed names after it fill eleven consecutive values, 0x7f09053c through
   * 0x7f090546. A line inserted at the end of this block and given the next value, 0x7f090547,
   * would collide with funCardDismissLayout unless every later line were renumbered.
   */
  public static final int ft=0x7f09053c; //2131297596
  public static final int ftHigh=0x7f09053d; //2131297597
  public static final int ftIndex=0x7f09053e; //2131297598
  public static final int ftLow=0x7f09053f; //2131297599
  public static final int ftMainNetInflow=0x7f090540; //2131297600
  public static final int ftMd=0x7f090541; //2131297601
  public static final int ftNorth=0x7f090542; //2131297602
  public static final int ftPercent=0x7f090543; //2131297603
  public static final int ftSh=0x7f090544; //2131297604
  public static final int ftSz=0x7f090545; //2131297605
  public static final int ftTime=0x7f090546; //2131297606
  public static final int funCardDismissLayout=0x7f090547; //2131297607
  public static final int fundContainer=0x7f090548; //2131297608
  public static final int fundText=0x7f090549; //2131297609
  public static final int fundValueText=0x7f09054a; //2131297610
  public static final int fundView=0x7f09054b; //2131297611
  public static final int fund_assets_view=0x7f09054c; //2131297612
  public static final int fund_banner_indicator=0x7f09054d; //2131297613
  public static final int fund_banner_root=0x7f09054e; //2131297614
  public static final int fund_banner_view=0x7f09054f; //2131297615
  public static final int fund_banner_view_pager=0x7f090550; //2131297616
  public static final int fund_box_indicator_bg=0x7f090551; //2131297617
  public static final int fund_box_indicator_select=0x7f090552; //2131297618
  public static final int fund_box_list=0x7f090553; //2131297619
  public static final int fund_box_view=0x7f090554; //2131297620
  /**
   * fund_dialog_sure at 0x7f090556 comes before fund_dialog_title at 0x7f090557 only because of
   * line order. Neither value tells anything about the other, and reordering these lines without
   * renumbering would break the one-step sequence.
   */
  public static final int fund_compliance_view=0x7f090555; //2131297621
  public static final int fund_dialog_sure=0x7f090556; //2131297622
  public static final int fund_dialog_title=0x7f090557; //2131297623
  public static final int fund_explosion_list=0x7f090558; //2131297624
  public static final int fund_explosion_title_bar=0x7f090559; //2131297625
  public static final int fund_explosion_view=0x7f09055a; //2131297626
  public static final int fund_flow_refresh_iv=0x7f09055b; //2131297627
  public static final int fund_flow_refresh_pb=0x7f09055c; //2131297628
  public static final int fund_flow_search_iv=0x7f09055d; //2131297629
  public static final int fund_main_refresh_layout=0x7f09055e; //2131297630
  public static final int fund_novice_first_iv=0x7f09055f; //2131297631
  public static final int fund_novice_first_tv=0x7f090560; //2131297632
  public static final int fund_novice_right=0x7f090561; //2131297633
  public static final int fund_novice_root=0x7f090562; //2131297634
  public static final int fund_novice_second_iv=0x7f090563; //2131297635
  public static final int fund_novice_second_tv=0x7f090564; //2131297636
  public static final int fund_novice_third_iv=0x7f090565; //2131297637
  public static final int fund_novice_third_tv=0x7f090566; //2131297638
  public static final int fund_novice_view=0x7f090567; //2131297639
  public static final int fund_recommend_list=0x7f090568; //2131297640
  public static final int fund_recommend_title_bar=0x7f090569; //2131297641
  public static final int fund_recommend_view=0x7f09056a; //2131297642
  public static final int fund_status_bar=0x7f09056b; //2131297643
  public static final int fund_trend_view=0x7f09056c; //2131297644
  public static final int fund_wealth_first=0x7f09056d; //2131297645
  public static final int fund_wealth_second=0x7f09056e; //2131297646
  public static final int fund_wealth_third=0x7f09056f; //2131297647
  public static final int fund_wealth_title_bar=0x7f090570; //2131297648
  public static final int fvScreenMode=0x7f090571; //2131297649
  /**
   * gLoading continues the count from fvScreenMode at 0x7f090571, giving 0x7f090572. The value is
   * decided purely by position, so a name's first letter or case has no part in it.
   */
  public static final int gLoading=0x7f090572; //2131297650
  public static final int gTableTitle=0x7f090573; //2131297651
  public static final int gem_index=0x7f090574; //2131297652
  /**
   * gestureProgress and gesture_progress are separate fields on adjacent values, 0x7f090575
   * (2131297653) and 0x7f090576 (2131297654). Mixing up the two spellings changes the value by
   * exactly one and draws no compiler warning.
   */
  public static final int gestureProgress=0x7f090575; //2131297653
  public static final int gesture_progress=0x7f090576; //2131297654
  public static final int ghost_view=0x7f090577; //2131297655
  public static final int ghost_view_holder=0x7f090578; //2131297656
  public static final int gift_chat_text_track=0x7f090579; //2131297657
  public static final int gift_layout=0x7f09057a; //2131297658
  public static final int gift_live_text_track_view=0x7f09057b; //2131297659
  /**
   * The highest and last value is 0x7f09057c, or 2131297660. 0x57c minus 0x3af is 461, so the
   * class holds 462 constants with no gap, matching the 462 lines from dlg_title to here. A
   * constant added after this line would need 0x7f09057d to keep the run unbroken.
   */
  public static final int gift_track=0x7f09057c; //2131297660
}
