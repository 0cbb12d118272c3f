package com.sina.ggt.httpprovider.data.optional.group;

public class AddOptionGroupBean {
}
