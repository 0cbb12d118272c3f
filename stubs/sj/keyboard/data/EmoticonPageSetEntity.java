// Stand-in for XhsEmoticonsKeyboard (com.github.w446108264:XhsEmoticonsKeyboard, JitPack only, not served):
// data.EmoticonPageSetEntity, a set of emoticons cut into pages of line x row cells (one cell
// kept for the delete key when it is shown).
package sj.keyboard.data;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import sj.keyboard.interfaces.PageViewInstantiateListener;

public class EmoticonPageSetEntity<T> extends PageSetEntity<EmoticonPageEntity> {

    final int line;
    final int row;
    final EmoticonPageEntity.DelBtnStatus delBtnStatus;
    final List<T> emoticonList;

    @SuppressWarnings("unchecked")
    public EmoticonPageSetEntity(Builder builder) {
        super(builder);
        this.line = builder.line;
        this.row = builder.row;
        this.delBtnStatus = builder.delBtnStatus;
        this.emoticonList = builder.emoticonList;
    }

    public int getLine() {
        return line;
    }

    public int getRow() {
        return row;
    }

    public EmoticonPageEntity.DelBtnStatus getDelBtnStatus() {
        return delBtnStatus;
    }

    public List<T> getEmoticonList() {
        return emoticonList;
    }

    public static class Builder<T> extends PageSetEntity.Builder {

        protected int line;
        protected int row;
        protected EmoticonPageEntity.DelBtnStatus delBtnStatus = EmoticonPageEntity.DelBtnStatus.GONE;
        protected List<T> emoticonList;
        protected PageViewInstantiateListener pageViewInstantiateListener;

        public Builder() {
        }

        public Builder setLine(int line) {
            this.line = line;
            return this;
        }

        public Builder setRow(int row) {
            this.row = row;
            return this;
        }

        public Builder setShowDelBtn(EmoticonPageEntity.DelBtnStatus showDelBtn) {
            delBtnStatus = showDelBtn;
            return this;
        }

        public Builder setIPageViewInstantiateItem(PageViewInstantiateListener pageViewInstantiateListener) {
            this.pageViewInstantiateListener = pageViewInstantiateListener;
            return this;
        }

        public Builder setEmoticonList(List<T> emoticonList) {
            this.emoticonList = emoticonList;
            return this;
        }

        @Override
        public Builder setShowIndicator(boolean showIndicator) {
            super.setShowIndicator(showIndicator);
            return this;
        }

        @Override
        public Builder setIconUri(String iconUri) {
            super.setIconUri(iconUri);
            return this;
        }

        @Override
        public Builder setIconUri(int iconUri) {
            super.setIconUri(iconUri);
            return this;
        }

        @Override
        public Builder setSetName(String setName) {
            super.setSetName(setName);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        public EmoticonPageSetEntity<T> build() {
            List<T> all = emoticonList != null ? emoticonList : new ArrayList<T>();
            int cells = Math.max(1, line * row);
            int perPage = delBtnStatus.isShow() ? Math.max(1, cells - 1) : cells;
            LinkedList<EmoticonPageEntity> pages = new LinkedList<>();
            for (int start = 0; start < all.size() || (start == 0 && pages.isEmpty()); start += perPage) {
                EmoticonPageEntity<T> page = new EmoticonPageEntity<>();
                page.setLine(line);
                page.setRow(row);
                page.setDelBtnStatus(delBtnStatus);
                page.setEmoticonList(new ArrayList<>(all.subList(start, Math.min(all.size(), start + perPage))));
                page.setIPageViewInstantiateItem(pageViewInstantiateListener);
                pages.add(page);
                if (all.isEmpty()) {
                    break;
                }
            }
            pageEntityList = pages;
            pageCount = pages.size();
            return new EmoticonPageSetEntity<>(this);
        }
    }
}
