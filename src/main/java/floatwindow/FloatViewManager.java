package floatwindow;

/**
 * Process-wide holder of the content currently shown in the global float window.
 */
public final class FloatViewManager {

    private static volatile FloatViewManager instance;

    private FloatWindowView currentView;

    private FloatViewManager() {
    }

    public static FloatViewManager getInstance() {
        if (instance == null) {
            synchronized (FloatViewManager.class) {
                if (instance == null) {
                    instance = new FloatViewManager();
                }
            }
        }
        return instance;
    }

    /** Makes view the float window's content. */
    public void attach(FloatWindowView view) {
        currentView = view;
    }

    public FloatWindowView getCurrentView() {
        return currentView;
    }

    /** Hides the current content (it stays attached and can be restored). */
    public void hide() {
        if (currentView != null) {
            currentView.hide();
        }
    }

    /** Shows the current content again if it wants to be shown. */
    public void restore() {
        if (currentView != null && currentView.isPendingShow()) {
            currentView.show();
        }
    }

    /** Hides the current content, lets go of its player and forgets it. */
    public void release() {
        FloatWindowView view = currentView;
        currentView = null;
        if (view != null) {
            view.hide();
            view.detachPlayer();
        }
    }
}
