package com.sina.ggt.httpprovider.utils;

public class ControlledRunner<T> {
    private String cancelPreviousThenRun;

    public String getCancelPreviousThenRun() {
        return cancelPreviousThenRun;
    }
}
