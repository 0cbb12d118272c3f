/*
 * Live-room listener that, after the inherited topic and command filter, switches on "cmd" and
 * decodes the payload into a typed model for one of several empty callbacks that subclasses
 * override. Most branches decode the "data" field with Gson; the room-push branch decodes the
 * whole message and the status-switch branch passes one string field.
 */
package com.sina.ggt.mqttprovider.listener;

import com.google.gson.Gson;
import com.sina.ggt.httpprovider.data.NewLiveComment;
import com.sina.ggt.httpprovider.data.NewLiveRoom;
import com.sina.ggt.httpprovider.data.PushInfo;
import com.sina.ggt.httpprovider.data.RedEnvelope;
import com.sina.ggt.httpprovider.data.gift.Gift;
import com.sina.ggt.httpprovider.data.headline.AskAndAnswerTeacherInfo;
import com.sina.ggt.httpprovider.data.headline.LiveStatusInfo;
import com.sina.ggt.mqttprovider.live.Event;
import com.sina.ggt.mqttprovider.live.LiveMessageListener;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveRoomMessageListener extends LiveMessageListener {


    public void onMessage(NewLiveComment newLiveComment) {

    }

    public void onDelMessage(NewLiveComment newLiveComment) {

    }

    public void onLiveRoomInfo(NewLiveRoom newLiveRoom) {

    }

    public void onPushInfo(PushInfo pushInfo) {

    }

    public void onlineCountChanged(long onlineUserCount) {

    }

    public void onReciveGift(Gift gift) {

    }

    public void onRalteZa(String roomNo) {

    }

    public void onLiveStatus(LiveStatusInfo liveStatusInfo) {

    }

    /**
     * Final and empty, so subclasses use the typed callbacks instead of the generic one.
     */
    @Override
    public final void onMessage(Object object) {

    }

    public void redEnvelope(RedEnvelope redEnvelope) {

    }

    public void onAskAndAnswerTeacherReplay(AskAndAnswerTeacherInfo askAndAnswerTeacherInfo) {

    }

    /**
     * Replaces the generic Gson conversion with per-command decoding.
     */
    @Override
    public void onMessageReceived(String topic, JSONObject message) {
        if (shouldProcess(topic, message)) {
            try {
                String cmd = message.getString("cmd");
                if (cmd.equals(Event.MESSAGE) || cmd.equals(Event.ROOM_PERIOD_DYNAMIC)) {
                    NewLiveComment newLiveComment = new Gson().fromJson(message.get("data").toString(), NewLiveComment.class);
                    onMessage(newLiveComment);
                } else if (cmd.equals(Event.DELETE) || cmd.equals(Event.DELINTERACT)) {
                    // Any failure decoding a delete payload is swallowed and onDelMessage is not
                    // called.
                    try {
                        NewLiveComment newLiveComment = new Gson().fromJson(message.get("data").toString(), NewLiveComment.class);
                        onDelMessage(newLiveComment);
                    } catch (Exception e) {
                    }
                } else if (cmd.equals(Event.ROOMINFO)) {
                    NewLiveRoom newLiveRoom = new Gson().fromJson(message.get("data").toString(), NewLiveRoom.class);
                    onLiveRoomInfo(newLiveRoom);
                } else if (cmd.equals(Event.USER_COUNT)) {
                    JSONObject data = message.getJSONObject("data");
                    // Reads data.onlineUserCount as an int and widens it to long.
                    long onlineUserCount = data.getInt("onlineUserCount");
                    onlineCountChanged(onlineUserCount);
                } else if (cmd.equals(Event.ZAN_COUNT)) {
                } else if (cmd.equals(Event.ROOMPUSHINFO)) {
                    // Unlike the others, this decodes the full message, not its "data" field.
                    PushInfo pushInfo = new Gson().fromJson(message.toString(), PushInfo.class);
                    onPushInfo(pushInfo);
                } else if (cmd.equals(Event.RED_ENVELOPE)) {
                    redEnvelope(new Gson().fromJson(message.getString("data"), RedEnvelope.class));
                } else if (cmd.equals("sendgift")) {
                    Gift gift = new Gson().fromJson(message.getString("data"), Gift.class);
                    onReciveGift(gift);
                } else if (cmd.equals("LIVE_STATUS_SWITCH")) {
                    // Passes the top-level "currentProgramInfo" string, not a "data" payload.
                    onRalteZa(message.getString("currentProgramInfo"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
