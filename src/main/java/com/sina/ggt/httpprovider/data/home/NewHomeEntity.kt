/*
 * Declares a class with no properties or methods beyond those inherited from Any.
 */
package com.sina.ggt.httpprovider.data.home

class NewHomeEntity
