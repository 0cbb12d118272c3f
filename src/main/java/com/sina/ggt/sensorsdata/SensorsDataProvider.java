package com.sina.ggt.sensorsdata;

/**
 * 神策埋点管理
 */
public class SensorsDataProvider {
}
