/*
 * Base class for stare listeners. The manager hands every incoming JSON message to each registered
 * listener. shouldProcess keeps a message only if its topic is among the listener's topics and its
 * cmd field is among its events. onMessageReceived then converts the kept message to the
 * subclass's type argument and calls onMessage. Topics and events must be set before messages
 * arrive, or nothing passes the filter.
 */
package com.sina.ggt.mqttprovider.stare;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.json.JSONObject;

@NBSInstrumented
public abstract class IStareMessageListener<T> {

    private String[] topics;

    private String[] events;

    /**
     * Reads the first type argument of the direct generic superclass, so the listener must be
     * written like new IStareMessageListener<Foo>() {...}. A raw subclass makes the cast fail;
     * onMessageReceived catches and prints that failure.
     */
    public Type getType() {
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public abstract void onMessage(T object);

    public void onMessageReceived(String topic, final JSONObject message) {
        if (shouldProcess(topic, message)) {
            try {
                Type type = getType();
                // A String listener receives the whole message text. Any other type is parsed by
                // Gson from the data field alone, and a parse failure or missing field is printed
                // and dropped.
                if (type == String.class) {
                    onMessage((T) (!(message instanceof JSONObject) ? message.toString() : NBSJSONObjectInstrumentation.toString(message)));
                } else {
                    String data_s = message.get("data").toString();
                    onMessage(NBSGsonInstrumentation.fromJson(new Gson(), data_s, type));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Replaces rather than appends; addTopics below behaves the same way.
     */
    public final void addEvents(String... events) {
        this.events = events;
    }

    public final void addTopics(String... topics) {
        this.topics = topics;
    }

    /**
     * With topics empty or unset this returns false. With events unset, or no cmd field in the
     * message, the caught exception also yields false. Example: topics [silver_server_time],
     * events [serverTime] and a cmd of serverTime passes.
     */
    public boolean shouldProcess(String topic, final JSONObject message) {
        try {
            if (topics != null && topics.length > 0) {
                boolean topicMatched = false;
                for (String item : topics) {
                    if (item.equals(topic)) {
                        topicMatched = true;
                        break;
                    }
                }
                if (!topicMatched) {
                    return false;
                }

                String cmd = message.getString("cmd");
                boolean eventMatched = false;
                for (String item : events) {
                    if (item.equals(cmd)) {
                        eventMatched = true;
                        break;
                    }
                }
                return eventMatched;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }
}
