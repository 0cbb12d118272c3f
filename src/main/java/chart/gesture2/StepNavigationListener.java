/*
 * Callback for moving one step back or one step forward.
 */
package chart.gesture2;

public interface StepNavigationListener {
    void onPrevStep();
    void onNextStep();
}
