/*
 * Wraps a Data payload holding two lists, assistants and teachers, plus an isNewSuccess flag. Both
 * lists use the Teacher type, so the two groups share one shape here.
 */
package com.sina.ggt.httpprovider.data;

import java.util.List;

public class TeacherAndAssistantReault {
    private Data data;
    private boolean isNewSuccess;

    public Data getData() {
        return data;
    }

    public boolean isNewSuccess() {
        return isNewSuccess;
    }

    public static class Data {
        public List<Teacher> assistants;
        public List<Teacher> teachers;

        public List<Teacher> getAssistants() {
            return assistants;
        }

        public List<Teacher> getTeachers() {
            return teachers;
        }
    }
}
