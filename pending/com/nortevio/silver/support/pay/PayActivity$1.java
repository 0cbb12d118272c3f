/*
 * Retry listener for the pay screen's progress view: onRetry asks the activity's presenter, cast
 * to PayPresenter, to reload.
 */
package com.nortevio.silver.support.pay;

import com.soltetec.newstar.base.support.widget.ProgressContent;

class PayActivity$1 implements ProgressContent.ProgressItemClickListener {
    final /* synthetic */ PayActivity this$0;

    PayActivity$1(PayActivity payActivity) {
        this.this$0 = payActivity;
    }

    @Override
    public void onRetry() {
        ((PayPresenter) this.this$0.presenter).reload();
    }
}
