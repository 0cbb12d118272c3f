// Stand-in for Tencent X5/TBS browser SDK (it downloads a native web engine at run time):
// a console message from a page.
package com.tencent.smtt.export.external.interfaces;

public interface ConsoleMessage {
    String message();

    String sourceId();

    int lineNumber();
}
