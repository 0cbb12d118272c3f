package com.sina.ggt.httpprovider.data.dragon;

public class DtBklikeData {
}
