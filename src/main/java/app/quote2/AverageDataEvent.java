package app.quote2;

/**
 * EventBus event telling a contract chart screen that new average-price data is available.
 */
public class AverageDataEvent {
}
