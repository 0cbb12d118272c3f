package app.room.video;

/**
 * 占位类
 */
public class Placeholder {
}
