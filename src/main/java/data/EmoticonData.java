package data;

/**
 * EventBus event: the user tapped the go button on the last page of the start-up guide
 * (posted by splash.GuidePagerAdapter). It carries nothing.
 */
public class EmoticonData {
}
