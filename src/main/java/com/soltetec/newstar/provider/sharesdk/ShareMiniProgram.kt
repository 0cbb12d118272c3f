/*
 * Enum of share entries; gh and path are constructor-only, so only url stays readable.
 */
package com.soltetec.newstar.provider.sharesdk

enum class ShareMiniProgram(gh: String, path: String, val url: String) {
    TEST("gh_000000000000", "pages/topLine/index", "http://www.baidu.com");//测试分享链接
}
