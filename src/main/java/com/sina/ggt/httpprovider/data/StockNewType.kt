/*
 * Maps integer type codes to labelled entries and falls back to TYPE_DEFAULT for any unknown code.
 */
package com.sina.ggt.httpprovider.data

enum class StockNewType (var type: Int, var desc: String){

    TYPE_DEFAULT(0,"- -"), //默认
    TYPE_1(1,"榜单类型"),
    TYPE_2(2,"主力净流入"),
    TYPE_3(3,"北向净流入"),
    TYPE_4(4,"热门股票"),
    TYPE_5(5,"国家队持仓"),
    TYPE_6(6,"业绩预告"),
    TYPE_7(7,"技术面优选");

    companion object {
        /**
         * Scans the entries in declaration order and returns the first one whose type matches. For
         * example, getType(3) gives TYPE_3 and getType(9) gives TYPE_DEFAULT.
         */
        fun getType(type: Int): StockNewType {
            values().forEach {
                if (type == it.type){
                    return it
                }
            }
            return TYPE_DEFAULT
        }
    }
}
