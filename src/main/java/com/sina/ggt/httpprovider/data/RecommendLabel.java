/*
 * Holds a single name string, readable and writable through its getter and setter.
 */
package com.sina.ggt.httpprovider.data;

public class RecommendLabel {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
