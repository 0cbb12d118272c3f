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
        public List<Object> assistants;
        public List<Object> teachers;

        public List<Object> getAssistants() {
            return assistants;
        }

        public List<Object> getTeachers() {
            return teachers;
        }
    }
}
