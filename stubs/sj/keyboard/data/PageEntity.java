// Stand-in for XhsEmoticonsKeyboard (com.github.w446108264:XhsEmoticonsKeyboard, JitPack only, not served):
// data.PageEntity, one page of the emoticon pager and the listener that makes its view.
package sj.keyboard.data;

import android.view.View;
import android.view.ViewGroup;

import java.util.UUID;

import sj.keyboard.interfaces.PageViewInstantiateListener;

public class PageEntity<T extends PageEntity> implements PageViewInstantiateListener<T> {

    protected final String uuid = UUID.randomUUID().toString();
    protected View mRootView;
    protected PageViewInstantiateListener mPageViewInstantiateItem;

    public PageEntity() {
    }

    public PageEntity(View view) {
        this.mRootView = view;
    }

    public String getUuid() {
        return uuid;
    }

    public View getRootView() {
        return mRootView;
    }

    public void setRootView(View rootView) {
        this.mRootView = rootView;
    }

    public void setIPageViewInstantiateItem(PageViewInstantiateListener pageViewInstantiateItem) {
        this.mPageViewInstantiateItem = pageViewInstantiateItem;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View instantiateItem(ViewGroup container, int position, T pageEntity) {
        if (mPageViewInstantiateItem != null) {
            return mPageViewInstantiateItem.instantiateItem(container, position, this);
        }
        return getRootView();
    }
}
