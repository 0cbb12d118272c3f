// Stand-in for the MPAndroidChart fork "newchart" (not published; 2.x-style x-index entries on the MPAndroidChart stand-in's code, in the fork's package): finds the highlight for a touch point.
package com.newchart.charting.highlight;

public interface IHighlighter {
    Highlight getHighlight(float x, float y);
}
