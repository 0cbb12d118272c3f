// Stand-in for the FinClip-style applet SDK that com.syvonix.lib.applet repackages (its host classes
// are not in the tree and no registry serves them). A call to the main process's applet
// server, queued until the service is bound.
package com.syvonix.lib.applet.ipc

data class AidlApiCall(val apiName: String, val api: (appAidlServer: AidlReceiver) -> Any?)
