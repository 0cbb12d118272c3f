package com.sina.ggt.httpprovider.data.optional.lannoTro;

public class LannoTroRequestBean {
}
