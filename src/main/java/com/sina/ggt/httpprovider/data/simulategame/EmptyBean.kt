package com.sina.ggt.httpprovider.data.simulategame

/**
 *没有数据
 */
class EmptyBean {
}
