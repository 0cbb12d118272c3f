package com.sina.ggt.mqttprovider.live;

import com.sina.ggt.mqttprovider.common.IMessageListener;

/**
 * Listener of live-room pushes: gets the messages of the topics and cmds registered with
 * addTopics/addEvents, as the common MQTT listener does.
 */
public abstract class LiveMessageListener<T> extends IMessageListener<T> {
}
