// Stand-in for XhsEmoticonsKeyboard (com.github.w446108264:XhsEmoticonsKeyboard, JitPack only, not served):
// interfaces.PageViewInstantiateListener, makes the view of one emoticon page.
package sj.keyboard.interfaces;

import android.view.View;
import android.view.ViewGroup;

import sj.keyboard.data.PageEntity;

public interface PageViewInstantiateListener<T extends PageEntity> {
    View instantiateItem(ViewGroup container, int position, T pageEntity);
}
