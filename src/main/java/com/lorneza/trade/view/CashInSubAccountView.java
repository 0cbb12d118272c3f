/*
 * Shows one bank sub-account's deposit details in a fixed layout. The one- and two-argument
 * constructors chain to the three-argument one, which inflates view_sub_bank_account into this
 * view, marks the container selected and caches the eight text views. setData then copies each
 * SubsetBankAccount field into its matching view. The currency falls back to a fixed label when
 * the model's value is empty.
 */
package com.lorneza.trade.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorneza.trade.R;
import com.lorneza.trade.model.trade.SubsetBankAccount;

/**
 * Description: 入金子账户信息
 */
public class CashInSubAccountView extends LinearLayout {
    private TextView mName;
    private TextView mActName;
    private TextView mActNum;
    private TextView mActAddr;
    private TextView mBankName;
    private TextView mBankAddr;
    private TextView mCode;
    private TextView mCcy;

    public CashInSubAccountView(Context context) {
        this(context, null);
    }

    public CashInSubAccountView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CashInSubAccountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.view_sub_bank_account, this, true);
        // Puts the container into the selected state so any state-list drawables on it show their
        // selected look.
        findViewById(R.id.ll_container).setSelected(true);
        mName = (TextView) this.findViewById(R.id.tv_name);
        mActName = (TextView) this.findViewById(R.id.text_name);
        mActNum = (TextView) this.findViewById(R.id.text_message_account);
        mActAddr = (TextView) this.findViewById(R.id.card_address);
        mBankName = (TextView) this.findViewById(R.id.tv_bank_name);
        mBankAddr = (TextView) this.findViewById(R.id.tv_bank_addr);
        mCode = (TextView) this.findViewById(R.id.tv_code);
        mCcy = (TextView) this.findViewById(R.id.tv_ccy);

    }

    /**
     * data must be non-null. A null field clears its view, because TextView shows null as empty
     * text.
     */
    public void setData(SubsetBankAccount data) {
        mName.setText(data.getFull_name());
        mActName.setText(data.getPayee_name());
        mActNum.setText(data.getPayee_account());
        mActAddr.setText(data.getAccount_address());
        mBankName.setText(data.getBank_name());
        mBankAddr.setText(data.getBank_address());
        mCode.setText(data.getSwift_code());
        // TextUtils.isEmpty treats null and "" alike, so either shows the fixed fallback label.
        if (TextUtils.isEmpty(data.getCcy())) {
            mCcy.setText("港币/美元");
        } else {
            mCcy.setText(data.getCcy());
        }
    }
}
