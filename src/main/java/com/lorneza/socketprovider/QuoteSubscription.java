package com.lorneza.socketprovider;

import app.quote.net.Task;
import app.quote.net.TaskGroup;

/**
 * One subscription of quote data; unsubscribe() stops all of its requests.
 */
public class QuoteSubscription {
    private final TaskGroup group;

    public QuoteSubscription(TaskGroup group) {
        this.group = group;
    }

    public QuoteSubscription(Task task) {
        this(new TaskGroup());
        if (task != null) {
            group.addTask(task);
        }
    }

    public void unsubscribe() {
        group.cancelAll();
    }
}
