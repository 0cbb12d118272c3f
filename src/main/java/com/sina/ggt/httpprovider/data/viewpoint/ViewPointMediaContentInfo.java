/*
 * Holds only a public head image string and has no getters.
 */
package com.sina.ggt.httpprovider.data.viewpoint;

public class ViewPointMediaContentInfo {
    public String headImage;
}
