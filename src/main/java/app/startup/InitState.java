/*
 * Defines a fixed set of initialization states, numbered 1 to 5, each a shared constant. fromCode
 * turns a stored integer back into the matching constant.
 */
package app.startup;

public final class InitState {
    public static final InitState initSuccess = new InitState(1, "初始化成功");
    public static final InitState notInitialized = new InitState(2, "未初始化");
    public static final InitState initializing = new InitState(3, "正在初始化");
    public static final InitState initFailed = new InitState(4, "初始化失败");
    public static final InitState offlineUnavailable = new InitState(5, "未初始化，因为网络不可用");
    public int code;

    // The description is not stored.
    public InitState(int code, String description) {
        this.code = code;
    }

    public static InitState fromCode(int code) {
        switch (code) {
            // Any code outside 1 to 5, for example 0 or 9, maps to notInitialized, the same as
            // code 2.
            default:
                return notInitialized;

            case 1:
                return initSuccess;

            case 2:
                return notInitialized;

            case 3:
                return initializing;

            case 4:
                return initFailed;

            case 5:
                return offlineUnavailable;
        }
    }
}
