/*
 * BaseQuickAdapter that binds each Defination to one row, showing its definition text and coloring
 * the checked entry differently.
 */
package com.sina.ggt.ytxplayer.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sina.ggt.httpprovider.data.Defination;
import com.sina.ggt.ytxplayer.R;

public class QuestionAdapter extends BaseQuickAdapter<Defination, BaseViewHolder> {

    public QuestionAdapter() {
        super(R.layout.pop_window_definition_container_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, Defination item) {
        helper.setText(R.id.tv_defi, item.getDefinition());
        // Both branches set a color because rows are recycled; without the else, a reused row
        // would keep the checked color.
        if (item.isCheck()) {
            helper.setTextColor(R.id.tv_defi, Color.parseColor("#007AFF"));
        } else {
            helper.setTextColor(R.id.tv_defi,Color.parseColor("#162641"));
        }
    }
}
