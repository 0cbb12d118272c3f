/*
 * Fires per-category, per-period triggers on one background HandlerThread and calls the registered
 * TaskCallback on each run. schedule creates or reuses a ScheduledTask stored under a
 * category_code key and posts it to the handler. Each run re-posts itself after period
 * milliseconds while it is active. cancel clears the active flag and removes any queued copy.
 * Posting, removal and re-posting all lock the manager, so a task cancelled while it executes does
 * not re-queue itself.
 */
package quote.schedule;

import android.os.Handler;
import android.os.HandlerThread;

import com.nortevio.logutil.Logger;

import java.util.HashMap;
import java.util.Map;

import chart.model.KLinePeriod;

public class QuoteTaskManager implements ScheduleListener {
  public HandlerThread thread;
  public Handler handler;
  public TaskCallback callback;
  /**
   * Entries are never removed. A cancelled task stays here inactive, and the next schedule for the
   * same key reuses it.
   */
  public Map<String, ScheduledTask> tasks = new HashMap<>();

  @Override
  public void schedule(String category, KLinePeriod lineType, long delay, long period) {
    String key = buildKey(category, lineType);
    ScheduledTask task = tasks.get(key);
    if (task == null) {
      task = new ScheduledTask(category, lineType, delay, period);
      tasks.put(key, task);
      postTask(task);
    } else {
      removeTask(task);
      postTask(task);
    }
  }

  @Override
  public final void setCallback(TaskCallback callback) {
    this.callback = callback;
  }

  @Override
  public void cancel(String category, KLinePeriod lineType) {
    String key = buildKey(category, lineType);
    removeTask(tasks.get(key));
  }

  public final synchronized void removeTask(ScheduledTask task) {
    if (task != null) {
      // Clearing active first stops a run that is already executing from re-posting itself.
      task.active = false;
    }
    if (handler != null && task != null) {
      handler.removeCallbacks(task);
    }
  }

  /**
   * Starts a new HandlerThread and Handler when none exists or the previous thread has stopped, so
   * postTask always has a live looper.
   */
  public final synchronized void ensureThread() {
    if (thread == null || !thread.isAlive()) {
      thread = new HandlerThread("QuoteTaskManager");
      thread.start();

      handler = new Handler(thread.getLooper());
    }
  }

  /**
   * For example, category "A" with a lineType whose code is "X" gives the key "A_X".
   */
  public final String buildKey(String category, KLinePeriod lineType) {
    return category + "_" + lineType.code;
  }

  public final synchronized void postTask(ScheduledTask task) {
    if (task != null) {
      ensureThread();
      task.active = true;

      if (task.getDelay() == 0) {//不延时，直接post到子线程
        handler.post(task);
      } else {
        // A nonzero delay still waits period milliseconds. For example, delay 500 with period 3000
        // gives a first run after 3000 ms.
        handler.postDelayed(task, task.getPeriod());
      }
    }

  }

  public class ScheduledTask implements Runnable {
    public String category;
    public KLinePeriod lineType;
    public long delay;//距离第一次执行间隔时长(这参数目前没有作区分,都当成period)
    public long period;//循环期(间隔时长)
    public boolean active;

    public ScheduledTask(String category, KLinePeriod lineType, long delay, long period) {
      this.category = category;
      this.lineType = lineType;
      this.delay = delay;
      this.period = period;
    }

    public long getDelay() {
      return delay;
    }

    public long getPeriod() {
      return period;
    }

    /**
     * Runs on the handler thread, so onTrigger is called off the thread that scheduled the task.
     */
    public void execute() {
      Logger.info(String.format("=====startSchedule=====category: %s, lineType: %s",
          category,
          lineType.code));
      if (callback != null) {
        callback.onTrigger(category, lineType);
      }
    }

    @Override
    public final void run() {
      execute();
      // Takes the same lock as removeTask, so a cancel cannot interleave with the re-post.
      // removeCallbacks drops any copy already queued, so only one stays pending. With a period of
      // 0 the task runs once.
      synchronized (QuoteTaskManager.this) {
        if (period > 0 && handler != null && active) {
          handler.removeCallbacks(this);
          handler.postDelayed(this, period);
        }
      }
    }

  }
}
