package util;

import android.content.Context;
import android.widget.TextView;

import com.sina.ggt.httpprovider.data.viewpoint.SupportsInfo;

import java.util.List;

import app.util.LikeTextEllipsizer;

/** Texts of a view point's detail page: the like line and the comment-count header. */
public final class ViewPointTextHelper {
    private ViewPointTextHelper() {
    }

    /**
     * Shows names (the likers, joined) cut to the view's line limit and followed by
     * "等N人觉得很赞"; the view must already be laid out. Nothing is shown without likers.
     */
    public static void setSupportNames(List<SupportsInfo> supports, Context context, TextView view, String names, int supportCount) {
        if (view == null) {
            return;
        }
        if (supports == null || supports.isEmpty() || names == null || names.isEmpty()) {
            view.setText("");
            return;
        }
        view.setText(LikeTextEllipsizer.ellipsizeWithLikes(context, supportCount, view, names));
    }

    /** For example, 12 gives "12条评论"; 0 or less gives "评论". */
    public static String formatCommentCount(long count) {
        return (count > 0 ? count + "条" : "") + "评论";
    }
}
