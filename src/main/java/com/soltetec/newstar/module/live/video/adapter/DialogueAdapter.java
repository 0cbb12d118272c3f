/*
 * Feeds a RecyclerView with question-and-answer rows built from NewUserScript items, plus one
 * trailing footer row whenever the list is non-empty. getItemCount and getItemViewType agree on
 * where the footer sits, and onCreateViewHolder inflates the matching layout. onBindViewHolder
 * fills only normal rows, each from the script at the same position. Callers supply data through
 * setScripts or addScripts, and each of these redraws the whole list. Callers may also register an
 * AnswerClickListener that receives links tapped inside the answer text.
 */
package com.soltetec.newstar.module.live.video.adapter;

import android.graphics.Bitmap;
import androidx.recyclerview.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.soltetec.newstar.R;
import com.soltetec.newstar.module.NBApplication;
import com.soltetec.newstar.support.utils.TimeFormatter;
import com.soltetec.newstar.support.widget.PatternTextView;
import com.soltetec.newstar.base.round.RoundedImageView;
import com.sina.ggt.httpprovider.data.NewUserScript;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class DialogueAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing data. Its indices match adapter positions 0 to size - 1, and the footer takes
     * position size.
     */
    private List<NewUserScript> scripts = new ArrayList<>();
    private int normalViewType = 0;
    /**
     * View type ids compared in onCreateViewHolder. Any type other than 0 gets the footer layout.
     */
    private int footerViewType = -1;
    /**
     * Null until setAnswerListener is called. The link callback checks for null at tap time, so
     * the listener may be set after rows are bound.
     */
    AnswerClickListener answerListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == normalViewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_answer, parent, false);
            return new NormalViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_news_footer, parent, false);
            return new FooterViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NormalViewHolder) {
            NormalViewHolder normalHolder = (NormalViewHolder) holder;

            // Both branches set the top margin because holders are recycled and would otherwise
            // keep the margin from a previous position. The first row gets 9dp and the others 5dp;
            // at density 2.0 that is 18px versus 10px after the int cast.
            if (position == 0) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) normalHolder.root.getLayoutParams();
                layoutParams.setMargins(0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9f,
                        normalHolder.root.getResources().getDisplayMetrics()), 0, 0);
                normalHolder.root.setLayoutParams(layoutParams);
            } else {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) normalHolder.root.getLayoutParams();
                layoutParams.setMargins(0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f,
                        normalHolder.root.getResources().getDisplayMetrics()), 0, 0);
                normalHolder.root.setLayoutParams(layoutParams);
            }

            NewUserScript script = scripts.get(position);
            // Both answer views are hidden first, then only answerText is shown again below, so
            // answerImage always ends up GONE.
            normalHolder.answerText.setVisibility(View.GONE);
            normalHolder.answerImage.setVisibility(View.GONE);

            normalHolder.askName.setText(script.getNickName());
            normalHolder.question.setContentText(script.getQuestion());
            normalHolder.date.setText(String.format("提问于 %s", TimeFormatter.format(script.getAskTime())));


            // Loads the teacher photo as a Bitmap scaled to 40dp square, showing the default
            // circle avatar while loading or on failure. The custom target writes the bitmap
            // straight into the CircleImageView.
            Glide.with(normalHolder.headPortrait.getContext()).asBitmap().load(script.getSpecifyTeacherPhoto())
                    .apply(new com.bumptech.glide.request.RequestOptions()
                            .override((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, NBApplication.getInstance().
                                    getResources().getDisplayMetrics()),
                                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, NBApplication.getInstance().
                                            getResources().getDisplayMetrics()))
                            .placeholder(R.mipmap.ic_default_circle_avatar)
                            .error(R.mipmap.ic_default_circle_avatar))
                    .into(new ImageViewTarget<Bitmap>(normalHolder.headPortrait) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            normalHolder.headPortrait.setImageBitmap(resource);
                        }
                    });
            normalHolder.prifessorName.setText(script.getSpecifyTeacherName());
            normalHolder.answerTime.setText(String.format("回答于 %s", TimeFormatter.format(script.getAnswerTime())));
            normalHolder.answerImage.setVisibility(View.GONE);
            normalHolder.answerText.setVisibility(View.VISIBLE);
            normalHolder.answerText.setContentText(script.getAnswer());
            // Passes the tapped string on with the fixed type "text".
            normalHolder.answerText.setHttpClickListener(it -> {
                if (answerListener != null) {
                    answerListener.onAnswer("text", it);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 3 scripts, positions 0 to 2 are normal and position 3 is the footer. With
        // no scripts there is no footer, because getItemCount returns 0.
        if (scripts.size() > 0 && position == scripts.size()) {
            return footerViewType;
        } else {
            return normalViewType;
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer when there is any content
        if (scripts.size() > 0) {
            return scripts.size() + 1;
        } else {
            return scripts.size();
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
            // The footer declares no @BindView fields, so binding has nothing to fill.
            ButterKnife.bind(this, itemView);
        }
    }

    public static class NormalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.fl_root)
        FrameLayout root;
        @BindView(com.nortevio.silver.R.id.tv_name)
        TextView askName;
        @BindView(com.nortevio.silver.R.id.tv_date)
        TextView date;
        @BindView(R.id.tv_question)
        PatternTextView question;
        @BindView(R.id.civ_head_portrait)
        CircleImageView headPortrait;
        @BindView(R.id.tv_professor_name)
        TextView prifessorName;
        @BindView(R.id.tv_answer_time)
        TextView answerTime;
        @BindView(R.id.tv_answer_content)
        PatternTextView answerText;
        @BindView(R.id.iv_answer_image)
        RoundedImageView answerImage;
        @BindView(R.id.tv_series)
        TextView tvSeries;

        public NormalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Appends into whatever list the adapter holds, including one passed earlier to setScripts,
     * then rebinds every row.
     */
    public void addScripts(List<NewUserScript> list) {
        scripts.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes by either side show up
     * in the adapter after the next notify.
     */
    public void setScripts(List<NewUserScript> scripts) {
        this.scripts = scripts;
        notifyDataSetChanged();
    }

    public void setAnswerListener(AnswerClickListener listener) {
        this.answerListener = listener;
    }

    public interface AnswerClickListener {
        void onAnswer(String type, String content);
    }
}
