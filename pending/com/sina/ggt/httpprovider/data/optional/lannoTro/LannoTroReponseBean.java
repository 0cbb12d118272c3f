package com.sina.ggt.httpprovider.data.optional.lannoTro;

public class LannoTroReponseBean<T> {
}
