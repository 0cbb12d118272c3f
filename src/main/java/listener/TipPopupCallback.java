package listener;

/** Closes the tip popup that the chart's host page shows over the chart. */
public interface TipPopupCallback {
    void dismiss();
}
