package com.sina.ggt.httpprovider.data

data class SendBoxReq(var concernCode: String, //关注字符串
                      var boxSort: Int,//箱标 分
                      var boxId: String//箱标
)
