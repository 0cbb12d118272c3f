package com.sina.ggt.httpprovider.utils;

public class JsonUtilExtension {
}
