/*
 * Holds a subject with its name, introduction and list of columns, each column carrying a colCode,
 * a colName, a backImage and two flags. Every field is private and exposed through getters only.
 */
package com.sina.ggt.httpprovider.data;

import java.util.List;

public class SubjectColumnInfo {
    private List<SubjectColumns> subjectColumns;
    private String name;
    private String introduction;

    public List<SubjectColumns> getSubjectColumns() {
        return subjectColumns;
    }

    public String getName() { return name; }

    public String getIntroduction() { return introduction; }

    public static class SubjectColumns {
        private String colCode;
        private boolean notEmpty;
        /**
         * isConcern is an int rather than a boolean, so callers compare its number instead of
         * testing a flag; it reads 0 when unset.
         */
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
