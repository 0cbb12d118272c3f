/*
 * Declares an empty service interface with no endpoints.
 */
package com.sina.ggt.httpprovider.live;

public interface NewLiveApi {
}
