package com.soltetec.newstar.module.integral.support.widget

/**
 * @description 类描述 完成任务结果弹窗类型
 */
enum class TaskResultType {
    /**
     * 正常态
     */
    NORMAL,

    /**
     * 异常态
     */
    ERROR,

    /**
     * 声明点击进入股票
     */
    STOCK_SUCCESS,

    /**
     * 完成声明
     */
    STOCK_SUCCESS_NO_JUMP,

    /**
     * 权限成功态
     */
    PERMISSION_SUCCESS,

    /**
     * 走对应类型
     */
    NORMAL_SUCCESS
}
