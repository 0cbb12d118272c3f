package clearscreen;

import android.view.View;

/**
 * Container that ClearScreenHelper drives, reporting clear progress and clear and recover events.
 */
public interface ClearScreenView {

    /**
     * set view's listener
     * @param position  callback for view's current x or y, according to clear side
     */
    void setIPositionCallBack(PositionCallback position);


    void setIClearEvent(ClearScreenListener clearListener);


    void addView(View v,int pos);

    void setClearSide(ClearSide side);

}
