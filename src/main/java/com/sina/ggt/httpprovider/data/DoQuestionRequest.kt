package com.sina.ggt.httpprovider.data

// 提交题目
data class DoQuestionRequest(
        var problemId: String? = ""
)
