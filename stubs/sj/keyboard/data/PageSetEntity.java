// Stand-in for XhsEmoticonsKeyboard (com.github.w446108264:XhsEmoticonsKeyboard, JitPack only, not served):
// data.PageSetEntity, a set of pages shown under one tool bar icon.
package sj.keyboard.data;

import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

public class PageSetEntity<T extends PageEntity> {

    protected final String uuid = UUID.randomUUID().toString();
    protected int pageCount;
    protected String iconUri;
    protected String setName;
    protected boolean isShowIndicator = true;
    protected LinkedList<T> pageEntityList = new LinkedList<>();

    public PageSetEntity() {
    }

    @SuppressWarnings("unchecked")
    public PageSetEntity(Builder builder) {
        this.pageCount = builder.pageCount;
        this.isShowIndicator = builder.isShowIndicator;
        this.pageEntityList = builder.pageEntityList;
        this.iconUri = builder.iconUri;
        this.setName = builder.setName;
    }

    public String getUuid() {
        return uuid;
    }

    public int getPageCount() {
        return pageEntityList == null ? 0 : pageEntityList.size();
    }

    public String getIconUri() {
        return iconUri;
    }

    public String getSetName() {
        return setName;
    }

    public boolean isShowIndicator() {
        return isShowIndicator;
    }

    public List<T> getPageEntityList() {
        return pageEntityList;
    }

    public static class Builder<T> {

        protected int pageCount;
        protected boolean isShowIndicator = true;
        protected LinkedList<T> pageEntityList = new LinkedList<>();
        protected String iconUri;
        protected String setName;

        public Builder() {
        }

        public Builder setPageCount(int pageCount) {
            this.pageCount = pageCount;
            return this;
        }

        public Builder setShowIndicator(boolean showIndicator) {
            isShowIndicator = showIndicator;
            return this;
        }

        public Builder setIconUri(String iconUri) {
            this.iconUri = iconUri;
            return this;
        }

        public Builder setIconUri(int iconUri) {
            this.iconUri = String.valueOf(iconUri);
            return this;
        }

        public Builder setSetName(String setName) {
            this.setName = setName;
            return this;
        }

        public PageSetEntity<PageEntity> build() {
            return new PageSetEntity<>(this);
        }
    }
}
