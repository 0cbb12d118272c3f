/*
 * Holds one user's profile; only cTime lacks a default, info defaults to null, sex to zero.
 */
package com.sina.ggt.httpprovider.data.fenveren

data class Creator(var cTime:Long?,
                   var image:String?="",
                   var info:String?=null,
                   var nickName:String?="",
                   var userCode:String?="",
                   var sex:Int=0)
