/*
 * Turns emoticon keys in text into image spans. On each EditText change, filter() fixes the icon
 * size once from the font height, removes the EmoticonSpans from the edit position to the end,
 * rescans only that tail and adds new spans at offsets shifted back by the edit start.
 * applyEmoticons runs the same scan over a whole message and either draws the spans itself or
 * hands each match to a listener. Each match is looked up in EmoticonData.emoticons, and drawing
 * skips resource ids that are not positive.
 */
package app.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.Spanned;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.emoji.EmojiReplaceListener;
import com.nortevio.ytxemotionkeyboard.utils.EmotionUtils;
import emoticon.EmoticonData;
import sj.keyboard.interfaces.EmoticonFilter;
import sj.keyboard.utils.EmoticonsKeyboardUtils;
import sj.keyboard.widget.EmoticonSpan;

public class EmoticonTextFilter extends EmoticonFilter{
    /**
     * Compiled once and shared; each call to emoticonMatcher creates a fresh Matcher, so separate
     * scans never share match state.
     */
    public final static Pattern EMOTICON_PATTERN= Pattern.compile(EmotionUtils.EMOTION_REGEX);
    /**
     * -1 means no size has been chosen yet. The first call to filter() replaces it with a size taken
     * from the EditText and keeps that size for later edits.
     */
    public  int iconSize=-1;

    // An iconSize of -1 takes the drawable's intrinsic size.
    public static void drawEmoticon(Context context, Spannable spannable,int res, int iconSize, int start, int end) {
        // A null drawable leaves the text unchanged, with no span added.
        Drawable d=EmoticonFilter.getDrawable(context,res);
        if(d!=null){
            int bottom;
            // With a fixed size the icon is square: an iconSize of 40 gives bounds 0,0,40,40. With
            // -1 the drawable's own width and height are used.
            if(iconSize==-1) {
                iconSize=d.getIntrinsicWidth();
                bottom=d.getIntrinsicHeight();
            }else{
                bottom=iconSize;
            }
            d.setBounds(0, 0, iconSize, bottom);
            EmoticonSpan span=new EmoticonSpan(d);
            // INCLUSIVE_EXCLUSIVE means text typed right at the span start joins the span, while
            // text typed right after its end does not.
            spannable.setSpan(span,start,end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }

    public static Matcher emoticonMatcher(CharSequence text){
        return EMOTICON_PATTERN.matcher(text);
    }

    public static Spannable applyEmoticons(Context context,Spannable spannable,CharSequence msg,int iconSize,EmojiReplaceListener listener) {
        Matcher matcher=emoticonMatcher(msg);
        if(matcher!=null){
            while(matcher.find()){
                String key=matcher.group();
                int resId=EmoticonData.emoticons.get(key).intValue();
                if(listener==null){
                    if(resId>0)
                        drawEmoticon(context,spannable,resId,iconSize,matcher.start(),matcher.end());
                }else{
                    // The id goes to the listener as text even when it is 0 or negative, so the
                    // listener decides what to do with unknown ids.
                    listener.onEmojiReplaced(context,spannable,""+resId,iconSize,matcher.start(),matcher.end());
                }
            }
        }
        return spannable;
    }

    // Replaces the emoticon spans from start to the end of the text.
    @Override
    public void filter(EditText editText, CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // The font height is read on the first call only, so a later change of text size does not
        // resize icons.
        iconSize=iconSize==-1? EmoticonsKeyboardUtils.getFontHeight(editText):iconSize;
        // Old spans in the rescanned range are dropped first, so an edited key that no longer
        // matches loses its image and no span is left doubled.
        removeEmoticonSpans(editText.getText(),start,text.toString().length());
        // Matches are found in this tail, so their offsets are relative to it: with start 5 and a
        // match at 2..6, the span goes on 7..11.
        CharSequence input=text.toString().substring(start,text.toString().length());
        Matcher matcher=emoticonMatcher(input);
        if(matcher!=null){
            while(matcher.find()){
                String key=matcher.group();
                int resId=EmoticonData.emoticons.get(key).intValue();
                if(resId>0)
                    drawEmoticon(editText.getContext(),editText.getText(),resId,iconSize,start+matcher.start(),start+matcher.end());
            }
        }
    }

    public final void removeEmoticonSpans(Spannable spannable,int start,int end) {
        // Equal bounds mean an empty range, for example an edit at the very end of the text, so
        // there is nothing to look up.
        if(start==end){
            return;
        }
        EmoticonSpan[] spans=spannable.getSpans(start,end,EmoticonSpan.class);
        for(int i=0;i<spans.length;i++){
            spannable.removeSpan(spans[i]);
        }
    }

}
