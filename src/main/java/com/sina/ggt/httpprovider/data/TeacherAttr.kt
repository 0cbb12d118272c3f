/*
 * Holds one TeacherInfo value under the single attribute property.
 */
package com.sina.ggt.httpprovider.data

data class TeacherAttr(val attribute: TeacherInfo)
