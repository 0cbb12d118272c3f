package com.sina.ggt.httpprovider.data;

import java.util.List;

public class SubjectColumnInfo {
    private List<SubjectColumnInfo> subjectColumns;

    public List<SubjectColumnInfo> getSubjectColumns() {
        return subjectColumns;
    }

    public static class SubjectColumns {
        private String colCode;
        private boolean notEmpty;
        private int isConcern;
        private String backImage;
        private String colName;

        public String getColCode() {
            return colCode;
        }

        public boolean isNotEmpty() {
            return notEmpty;
        }

        public int getIsConcern() {
            return isConcern;
        }

        public String getBackImage() {
            return backImage;
        }

        public String getColName() {
            return colName;
        }
    }
}
