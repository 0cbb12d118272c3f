/*
 * Supplies the page address map for the given server type by delegating to PageConfig.getDomain;
 * the context is not used.
 */
package com.sina.ggt.domain.config;

import android.content.Context;

import domain.AbstractPageFactory;
import domain.PageKey;

import java.util.Map;

public class PageFactory extends AbstractPageFactory {
    @Override
    public Map<PageKey, String> getDomain(Context context, boolean serverType) {
        return PageConfig.getDomain(serverType);
    }
}
