/*
 * Adds view selection and tag change callbacks, each given the view and a tag id, to
 * IndexSettingBase's confirm callback. NO_OP does nothing in any of them.
 */
package chart.gesture2;

import android.view.View;

import indexsetting.IndexSettingBase;

public interface ViewTagListener extends IndexSettingBase.ConfirmListener{

    ViewTagListener NO_OP = new ViewTagListener() {
        @Override
        public void onViewTagChanged(View view, String targetText, String tagId) {

        }

        @Override
        public void onViewSelected(View view, String tagId) {

        }

        @Override
        public void onConfirm(View view, String tagId) {

        }
    };

    void onViewSelected(View view, String tagId);
    void onViewTagChanged(View view, String targetText, String tagId);
}
