/*
 * Base listener that filters messages by topic and by the "cmd" field, then converts accepted JSON
 * with Gson into the type argument declared by the concrete subclass and passes it to onMessage.
 */
package com.sina.ggt.mqttprovider.common;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.json.JSONObject;

@SuppressWarnings("unchecked")
public abstract class IMessageListener<T> {

    private String[] topics;

    private String[] events;

    public final void addTopics(String... topics) {
        this.topics = topics;
    }

    public final void addEvents(String... events) {
        this.events = events;
    }

    // 取子类声明的泛型参数类型，用于反序列化
    public Type getType() {
        // Needs a subclass that directly extends this class with a concrete type argument, for
        // example new IMessageListener<MqResult<Foo>>(){} yields MqResult<Foo>; otherwise the cast
        // fails.
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }


    /**
     * Parse failures are printed and onMessage is not called.
     */
    public void onMessageReceived(String topic, JSONObject message) {
        if (shouldProcess(topic, message)) {
            try {
                Type type = getType();
                T object = new Gson().fromJson(message.toString(), type);
                onMessage(object);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public abstract void onMessage(T info);

    /**
     * Example: topics {"t"}, events {"a"}; topic "t" with cmd "a" passes, cmd "b" or topic "x"
     * does not. Empty or unset topics pass nothing.
     */
    public boolean shouldProcess(String topic, JSONObject message) {
        try {
            if (topics != null && topics.length > 0) {
                boolean isEqual = false;
                for (int i = 0, n = topics.length; i < n; i++) {
                    if (topics[i].equals(topic)) {
                        isEqual = true;
                        break;
                    }
                }
                if (isEqual) {
                    // A missing "cmd" throws, which the catch below turns into false.
                    String e = message.getString("cmd");

                    boolean isEvent = false;
                    for (int i = 0, n = events.length; i < n; i++) {
                        if (events[i].equals(e)) {
                            isEvent = true;
                            break;
                        }
                    }
                    return isEvent;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
