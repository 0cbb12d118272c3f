/*
 * Holds taskNo, taskNature and taskId as plain Object values, each with a getter and setter. Any
 * type, null included, can be stored, so callers must cast when reading.
 */
package com.sina.ggt.httpprovider.data.integral;

public class IntegralReqRecordTask {
    private Object taskNo;
    private Object taskNature;
    private Object taskId;

    public Object getTaskId() {
        return taskId;
    }

    public void setTaskId(Object taskId) {
        this.taskId = taskId;
    }

    public Object getTaskNature() {
        return taskNature;
    }

    public void setTaskNature(Object taskNature) {
        this.taskNature = taskNature;
    }

    public Object getTaskNo() {
        return taskNo;
    }

    public void setTaskNo(Object taskNo) {
        this.taskNo = taskNo;
    }
}
