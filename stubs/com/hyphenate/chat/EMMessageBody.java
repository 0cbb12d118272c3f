// Stand-in for the Easemob (Hyphenate) IM SDK 3.x (native code and a remote IM service):
// base of the message bodies.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
