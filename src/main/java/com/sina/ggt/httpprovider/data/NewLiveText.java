/*
 * Holds one text post: its content, its creation time kept as unparsed text, and a nested
 * Professor carrying only a name, separate from the package's top-level Professor class.
 */
package com.sina.ggt.httpprovider.data;

public class NewLiveText {
    public String content;
    public String createdAt;
    public Professor professor;

    public String getContent() {
        return content;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Professor getProfessor() {
        return professor;
    }

    public static class Professor {
        public String name;

        public String getName() {
            return name;
        }
    }
}
