/*
 * String constants for the question-and-answer event names, each starting with the room id used by
 * NewLiveConnectionApi. With SOURCE retention the annotation is discarded at compile time and only
 * the constant values are used.
 */
package com.sina.ggt.mqttprovider.newlive;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface NewLiveMqEvent {

    /* 名师问答 */
    String ASK_AND_ANSWER_ASK = "silver_askAndAnswer_ask";

    //精选名师通知列表
    String ASK_AND_ANSWER_ON_THRE_LIST = "silver_askAndAnswer_onTheList";

    //精选名师新提问
    String ASK_AND_ANSWER_PROBLEM_ADD = "silver_askAndAnswer_problemAdd";

    //精选名师通知倒计时和提问次数
    String ASK_AND_ANSWER_THRESHOLD_UPDATE = "silver_askAndAnswer_thresholdUpdate";

    //精选名师变更问题总额
    String ASK_AND_ANSWER_ASK_COUNT = "silver_askAndAnswer_askCount";

    //提及通知
    String ASK_AND_ANSWER_MENTION = "silver_askAndAnswer_mention";

}
