/*
 * Tells apart the two integral pages: the points home page and the task page.
 */
package com.soltetec.newstar.module.integral

enum class IntegralPageType {
    INTEGRAL_CENTER,//积分首页
    INTEGRAL_TASK,//积分任务页
}
