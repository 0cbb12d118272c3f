package com.lorneza.trade.model;

/**
 * One choice of a trade pop-up menu or filter: type is the value sent or compared ("USD",
 * "Stock", a period; null for a heading), name the text shown (or, for the level menu, the id of
 * its icon as text).
 */
public class Action {
    private String type;
    private String name;

    public Action() {
    }

    public Action(String type, String name) {
        this.type = type;
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
