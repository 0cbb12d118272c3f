/*
 * A class body with no members, so every instance is identical and empty.
 */
package com.sina.ggt.httpprovider.data;

public class F10Result {
}
