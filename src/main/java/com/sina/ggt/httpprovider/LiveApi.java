/*
 * An empty interface that declares no methods or constants.
 */
package com.sina.ggt.httpprovider;

public interface LiveApi {
}
