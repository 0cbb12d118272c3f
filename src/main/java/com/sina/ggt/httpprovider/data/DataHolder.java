/*
 * A final class with no fields or methods, so it cannot be subclassed.
 */
package com.sina.ggt.httpprovider.data;

public final class DataHolder {
}
