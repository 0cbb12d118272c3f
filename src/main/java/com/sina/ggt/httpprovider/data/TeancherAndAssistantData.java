/*
 * Holds a list of Assistant and a list of Teacher, each read through a getter and null until
 * filled.
 */
package com.sina.ggt.httpprovider.data;

import java.util.List;

public class TeancherAndAssistantData {
    private List<Assistant> assistants;
    private List<Teacher> teachers;

    public List<Assistant> getAssistants() {
        return assistants;
    }

    public List<Teacher> getTeachers() {
        return teachers;
    }
}
