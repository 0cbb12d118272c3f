// Stand-in for TwinklingRefreshLayout 1.0.x (not served by any registry): called when a header or
// footer has finished its closing animation.
package com.lcodecore.tkrefreshlayout;

public interface OnAnimEndListener {
    void onAnimEnd();
}
