/*
 * Mutable state of one chart label: a title line, a prefix-plus-value line, rising and selected
 * flags, a Marker that locates its data point, and drawState, which the renderer writes after each
 * draw.
 */
package chart.label;

import org.joda.time.DateTime;

public class LabelData {
    public String title = "";               // line1
    public String prefix = "";              // line2
    public String value = "";               // line2
    public boolean rising = false;          // 标志是上涨状态还是下降状态
    public boolean selected;                // 标志是否选中

    public DateTime time;
    public Marker marker = new Marker();    // 方便查找定位点（绘制依赖）

    /*
      0: hidden
      1: render OK
     */
    public int drawState = 0;

    public static class Marker {
        public int index = -1;  // 定位索引
        public float offset;    // 指示当前点的偏移

        public boolean hasIndex() {
            return index >= 0;
        }
    }
}
