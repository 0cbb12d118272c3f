/*
 * Supplies the server address map for the given server type by delegating to
 * ServerConfig.getDomain; the context is ignored.
 */
package com.sina.ggt.domain.config;

import android.content.Context;

import domain.AbstractServerFactory;
import domain.ServerKey;

import java.util.Map;

public class ServerFactory extends AbstractServerFactory {
    @Override
    public Map<ServerKey, String> getDomain(Context context, boolean serverType) {
        return ServerConfig.getDomain(serverType);
    }
}
