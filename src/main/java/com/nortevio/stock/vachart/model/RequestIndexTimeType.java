package com.nortevio.stock.vachart.model;

/**
 * Which request an indicator's last-fetch time belongs to; the name is part of the time key.
 */
public enum RequestIndexTimeType {
    QUOTE
}
