/*
 * Named thread carrying a volatile finished flag, so a finish call is seen by the thread reading
 * isFinished.
 */
package danmaku.control;

public class RenderThread extends Thread{
    public volatile boolean finished;

    public RenderThread(String threadName) {
        super(threadName);
    }

    public boolean isFinished() {
        return finished;
    }

    public void finish() {
        finished = true ;
    }
}
