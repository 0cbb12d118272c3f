/*
 * Implementers must provide both methods, since neither has a default body.
 */
package callback;

/**
 * 轮询请求回调：onStart 在一次请求开始时调用，onStop 在该请求停止时调用
 */
public interface RequestCallback {

    void onStart(String key1, String key2);

    void onStop(String key);
}
