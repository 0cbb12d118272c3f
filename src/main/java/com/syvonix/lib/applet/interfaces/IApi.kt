// Written from its callers (the extension API registries in pending/api/bridge): an API the host
// application registers with the applet host, under the event names it answers.
package com.syvonix.lib.applet.interfaces

interface IApi {

    /** The API event names this API answers. */
    fun apis(): Array<String>?
}
