/*
 * Declares an empty class that has no members or behavior.
 */
package com.soltetec.newstar.module.select.northwardcapital.northstar.data

class GuideNorthMap {
}
