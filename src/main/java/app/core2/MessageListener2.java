/*
 * Callback contract for a quote session: it receives decoded protobuf responses, error responses
 * and disconnection, each with its Session.
 */
package app.core2;

import com.lorneza.app.stock.protobuf.BaseProto;

import app.quote.net.Session;

public interface MessageListener2 {
    void onReceiveMessage(Session session, BaseProto.BaseMsg baseMsg);

    void onDisconnected(Session session);

    void onErrorMessage(Session session, BaseProto.BaseMsg baseMsg);
}
