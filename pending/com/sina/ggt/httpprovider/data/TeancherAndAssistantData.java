package com.sina.ggt.httpprovider.data;

import java.util.List;

public class TeancherAndAssistantData {
    private List<Object> assistants;
    private List<Object> teachers;

    public List<Object> getAssistants() {
        return assistants;
    }

    public List<Object> getTeachers() {
        return teachers;
    }
}
