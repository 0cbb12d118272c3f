/*
 * Two public string fields, npgrt and tagrt, each with a getter.
 */
package com.sina.ggt.httpprovider.data;

public class MainIndex {
    public String npgrt;
    public String tagrt;

    public String getNpgrt() {
        return npgrt;
    }

    public String getTagrt() {
        return tagrt;
    }
}
