/*
 * Declares no members, so implementing it adds no methods or behavior.
 */
package com.nortevio.silver;

public interface INoproguard {

}
