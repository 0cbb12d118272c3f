/*
 * Declares CoverHandler, an empty interface that CoversManager implements.
 */
package com.syvonix.lib.applet.cover

interface CoverHandler {
}
