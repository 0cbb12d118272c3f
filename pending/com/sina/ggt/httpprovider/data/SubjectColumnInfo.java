package com.sina.ggt.httpprovider.data;

import java.util.List;

public class SubjectColumnInfo {
    private List<Object> subjectColumns;

    public List<Object> getSubjectColumns() {
        return subjectColumns;
    }
}
