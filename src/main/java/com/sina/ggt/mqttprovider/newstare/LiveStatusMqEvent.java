/*
 * Source-only annotation whose string constants name the events for the two live-status
 * subscriptions.
 */
package com.sina.ggt.mqttprovider.newstare;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LiveStatusMqEvent {

    String LIVE_BOX_STATUS = "miniliveFileBoxStatus";

    String LIVE_STATUS = "miniliveVideoStatus";
}
