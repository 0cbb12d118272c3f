/*
 * PopupWindow listing playback definition choices. The constructor sizes the window to at least
 * 55dp wide with wrapped height, inflates the layout and wires a QuestionAdapter. setData then
 * supplies the list that the click handler edits. Tapping a row makes it the only checked entry,
 * redraws the list, passes that entry to the listener and dismisses the popup.
 */
package com.sina.ggt.ytxplayer.player;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sina.ggt.httpprovider.data.Defination;
import com.sina.ggt.ytxplayer.R;
import com.sina.ggt.ytxplayer.adapter.QuestionAdapter;

import java.util.ArrayList;
import java.util.List;

public class DefinitionPop extends PopupWindow {

    private OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public DefinitionPop(Context context) {
        this(context, 0);
    }

    public DefinitionPop(Context context, int width) {
        super(context);
        int minWidth = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 55f, context.getResources().getDisplayMetrics());
        // Converts 55dp to pixels. For example, a width of 0 from the one-argument constructor on
        // a 3x density screen becomes 165 px.
        if (width < minWidth) {
            width = minWidth;
        }

        setWidth(width);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        View popView = LayoutInflater.from(context).inflate(
                R.layout.pop_window_definition_container, null);
        setContentView(popView);
        setOutsideTouchable(true);
        // 设置可以获得焦点
        setFocusable(true);
        setTouchable(true);
        // A fully transparent background, so only the inflated layout is visible.
        setBackgroundDrawable(new ColorDrawable(0x00000000));

        // Must come after setContentView, because initView looks its views up in getContentView().
        initView();

    }

    /**
     * Measure spec 0 is UNSPECIFIED, so this returns the container's natural height even before
     * the popup is shown.
     */
    public int getContainerViewHeigh(){
        containerView.measure(0,0);
        return containerView.getMeasuredHeight();
    }

    private void initView() {
        questionAdapter = new QuestionAdapter();
        containerView = (LinearLayout) getContentView().findViewById(R.id.ll_tab_container_view);
        rv = (RecyclerView) getContentView().findViewById(R.id.rv);
        rv.setAdapter(questionAdapter);
        rv.setLayoutManager(new LinearLayoutManager(containerView.getContext()));
        questionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears every other entry so that exactly one is checked after a tap.
                for (int i = 0; i < data.size(); i++) {
                    if (i == position) {
                        data.get(i).setCheck(true);
                    } else {
                        data.get(i).setCheck(false);
                    }
                }
                // Hands the updated list to the adapter so the row colors are redrawn.
                questionAdapter.setNewData(data);
                if (listener != null) {
                    listener.onItemClick(data.get(position));
                }
                dismiss();
            }
        });
    }

    public QuestionAdapter questionAdapter;
    private LinearLayout containerView;
    private RecyclerView rv;

    /**
     * Empty until setData; the click handler indexes into this list by adapter position.
     */
    private List<Defination> data = new ArrayList<>();


    public void setData(List<Defination> data) {
        // Stored as given, not copied, so setCheck on a tap changes the caller's own Defination
        // objects.
        this.data = data;
        questionAdapter.setNewData(data);
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);

    }

    public interface OnItemClickListener {
        void onItemClick(Defination i);
    }
}
