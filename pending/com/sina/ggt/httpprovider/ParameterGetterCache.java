package com.sina.ggt.httpprovider;

import z40.c_2;
import z40.v_2;

/**
 * Pairs the objects returned by getCache and cacheInterceptor behind one interface.
 */
public interface ParameterGetterCache {

    c_2 getCache();

    v_2 cacheInterceptor();
}
