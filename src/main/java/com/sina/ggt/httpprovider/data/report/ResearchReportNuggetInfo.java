/*
 * Holds one research report item: id, reportId, newsId, title, content, orgName, publishDate,
 * ratingId, score, straddle and tarPrice as strings, plus a nested Author with id and name.
 * author, newsId and title are public; the rest are private, and each field has a getter.
 */
package com.sina.ggt.httpprovider.data.report;

public class ResearchReportNuggetInfo {
    public Author author;
    private String content;
    private String id;
    public String newsId;
    private String orgName;
    private String publishDate;
    private String ratingId;
    private String reportId;
    private String score;
    private String straddle;
    private String tarPrice;
    public String title;

    public Author getAuthor() {
        return author;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public String getNewsId() {
        return newsId;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getPublishDate() {
        return publishDate;
    }

    /** Report id as the arbitrage-space list sends it (other lists use id). */
    public String getReportId() {
        return reportId;
    }

    public String getRatingId() {
        return ratingId;
    }

    public String getScore() {
        return score;
    }

    public String getStraddle() {
        return straddle;
    }

    public String getTarPrice() {
        return tarPrice;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Static nested, so an Author exists without a report; both fields are public strings that
     * also have getters.
     */
    public static class Author {
        public String id;
        public String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
