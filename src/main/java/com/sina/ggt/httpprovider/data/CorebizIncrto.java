/*
 * Holds three untyped lists, productions, professions and regions, each readable through a getter.
 */
package com.sina.ggt.httpprovider.data;

import java.util.List;

public class CorebizIncrto {
    public List<Object> productions;
    public List<Object> professions;
    public List<Object> regions;

    public List<Object> getProductions() {
        return productions;
    }

    public List<Object> getProfessions() {
        return professions;
    }

    public List<Object> getRegions() {
        return regions;
    }

    /**
     * Data is a separate nested shape with a flag, a color, a class name and a string figure; no
     * field of the outer class holds one.
     */
    public static class Data {
        public boolean corebizincrto;
        public String color;
        public String classname;
        public String tcorebizincome;
    }
}
