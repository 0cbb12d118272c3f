/*
 * Source-retained annotation used only to hold launcher push command names compared against a
 * message's cmd.
 */
package com.sina.ggt.mqttprovider.launcher;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LauncherMqEvent {
    /**
     * 老师回复提问的回答了你的提问
     */
    String ASK_AND_ANSWER_TEACHER_REPLAY = "teacher_twtd_push";
}
