package app.util;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.sina.ggt.httpprovider.data.viewpoint.KeyRandomComment;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * View helpers of the comment areas (news video detail, view-point detail): showing and hiding,
 * the "latest / hottest" sort tabs, and the quick comment texts offered for a keyword.
 */
public final class CommentViewHelper {

    private static final Random RANDOM = new Random();

    private CommentViewHelper() {
    }

    public static void show(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void hide(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public static void setTextColorRes(TextView view, int colorRes) {
        if (view != null) {
            view.setTextColor(ContextCompat.getColor(view.getContext(), colorRes));
        }
    }

    /** The selected sort tab is dark, the other grey; latestSelected picks "latest". */
    public static void setSortTabColors(TextView sortLatestView, TextView sortHotView, boolean latestSelected) {
        int selected = com.hyphenate.im.R.color.color_333333;
        int normal = com.hyphenate.im.R.color.color_999999;
        setTextColorRes(sortLatestView, latestSelected ? selected : normal);
        setTextColorRes(sortHotView, latestSelected ? normal : selected);
    }

    /** The sort tabs react only while there are comments to sort. */
    public static void setSortEnabled(TextView sortLatestView, TextView sortHotView, long commentCount) {
        boolean enabled = commentCount > 0;
        if (sortLatestView != null) {
            sortLatestView.setEnabled(enabled);
        }
        if (sortHotView != null) {
            sortHotView.setEnabled(enabled);
        }
    }

    /**
     * A random one of the quick comments whose text holds the typed input (all of them when
     * nothing is typed); "" when none fits.
     */
    public static String pickRandomComment(List<KeyRandomComment> list, String inputStr) {
        if (list == null || list.isEmpty()) {
            return "";
        }
        List<String> candidates = new ArrayList<>();
        for (KeyRandomComment comment : list) {
            String content = comment == null ? null : comment.getContent();
            if (TextUtils.isEmpty(content)) {
                continue;
            }
            if (TextUtils.isEmpty(inputStr) || content.contains(inputStr)) {
                candidates.add(content);
            }
        }
        if (candidates.isEmpty()) {
            return "";
        }
        return candidates.get(RANDOM.nextInt(candidates.size()));
    }
}
