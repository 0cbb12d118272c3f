/*
 * Shows a fixed trade reminder that the account cannot trade this stock, with one acknowledge
 * button.
 */
package app.dialog7;

import android.content.Context;

import androidx.annotation.NonNull;

import app.dialog5.MessageDialog;

public class TradeRestrictionDialog extends MessageDialog {
    public TradeRestrictionDialog(@NonNull Context context) {
        super(context);
        setTitleText("交易提醒");
        setContentText("当前账户不支持交易该股票");
        setRightText("知道了");
        setLeftText("");
    }
}
