package com.lorneza.data.fq;

/**
 * One ex-rights adjustment (复权) rule of a stock from the reinstatement API: the rule text and the
 * end of the period it applies to (To, epoch seconds). Field names follow the server's JSON.
 */
public class FqInfo {
    public String Rule;
    public long To;
}
