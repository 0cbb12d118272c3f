/*
 * Base class for the index setting panels. It inflates a subclass layout once, colors it from the
 * light theme, and routes the confirm, cancel and reset buttons. A click on confirm or cancel is
 * sent first to registered IndexSettingObserver instances through an android.database.Observable.
 * Confirm then goes to the ConfirmListener, and each button is then reported to the
 * IndexActionListener. Reset instead calls onReset. Each subclass registers one observer in
 * initViews, which persists the values on confirm and reloads them on cancel.
 */
package indexsetting;

import android.content.Context;
import android.database.Observable;
import android.graphics.drawable.PaintDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import listener.IndexActionListener;
import chart.theme2.ChartTheme;
import chart.util.DisplayUtil;
import com.nortevio.chart.R;
import com.nortevio.chart.widget.indexSetting.AddOrSubtractButtonLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Base of the index setting panels.
 *
 * @see IndexSettingFactory#create(Context, String)
 */
@NBSInstrumented
public abstract class IndexSettingBase implements View.OnClickListener {
    /**
     * Holds the observers that onClick notifies; the inner class can reach this panel through the
     * outer instance.
     */
    public final IndexSettingObservable observable = new IndexSettingObservable();

    public Context context;
    public View anchorView;
    public String indexName;
    /**
     * Set by the first inflate2 call so later calls return early.
     */
    public boolean inflated;
    public View contentView;
    /**
     * Subclasses pass this to their add/subtract controls while inflating, so it must be set
     * before inflate2.
     */
    public IndexActionListener listener;
    public ConfirmListener confirmListener;

    public IndexSettingBase(Context context, String indexName) {
        this.context = context;
        this.indexName = indexName;
    }

    public final IndexSettingBase self(){
        return this;
    }

    public static IndexSettingBase selfOf(IndexSettingBase base){
        return base.self();
    }

    public final View getContentView(){
        return contentView;
    }

    /**
     * Inflates the content view once, binds the buttons and applies the theme colors.
     */
    public void inflate2() {
        // Without this guard, a second call would inflate a new view and run initViews again,
        // registering a second observer.
        if(inflated){
            return ;
        }

        inflated = true;
        contentView = LayoutInflater.from(context).inflate(getLayoutResId(), null);

        Button confirm = (Button) contentView.findViewById(R.id.btn_confirm);
        confirm.setOnClickListener(this);
        Button cancel = (Button) contentView.findViewById(R.id.btn_cancel);
        cancel.setOnClickListener(this);
        Button reset = (Button) contentView.findViewById(R.id.btn_reset);
        reset.setOnClickListener(this);

        // initViews runs after contentView is set and the buttons are wired, because subclasses
        // find their views through getContentView.
        initViews();

        ChartTheme theme = ChartTheme.light;
        ChartTheme.IndexTheme indexTheme = theme.index;

        contentView.setBackgroundColor(indexTheme.surfaceColor);
        TextView tvIndexName = (TextView) contentView.findViewById(R.id.tv_index_name);
        tvIndexName.setTextColor(indexTheme.textColor);

        // Rounds the corners of all three button backgrounds by 5 dp, converted to pixels for the
        // device.
        float radius = DisplayUtil.dpToPx(context.getResources(), 5.0F);
        PaintDrawable bgReset = new PaintDrawable(indexTheme.subtextColor);
        bgReset.setCornerRadius(radius);
        reset.setBackgroundDrawable(bgReset);
        reset.setTextColor(indexTheme.backgroundColor);

        PaintDrawable bgConfirm = new PaintDrawable(indexTheme.borderColor);
        bgConfirm.setCornerRadius(radius);
        confirm.setBackgroundDrawable(bgConfirm);
        confirm.setTextColor(indexTheme.accentColor);

        PaintDrawable bgCancel = new PaintDrawable(indexTheme.iconColor);
        bgCancel.setCornerRadius(radius);
        cancel.setBackgroundDrawable(bgCancel);
        cancel.setTextColor(indexTheme.selectedTextColor);
    }

    public abstract void initViews();

    /**
     * Loads the current parameters of the index into the views.
     */
    public abstract void refresh();

    /**
     * Called when the reset button is clicked.
     */
    public abstract void onReset();

    public void notifyCancel() {
        observable.dispatchCancel();
    }

    public void notifyConfirm() {
        observable.dispatchConfirm();
    }

    public interface ConfirmListener {
        void onConfirm(View anchor, String indexName);
    }

    /**
     * The Observable rejects a null observer or one already registered by throwing an exception.
     */
    public void addObserver(IndexSettingObserver observer) {
        observable.registerObserver(observer);
    }

    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setActionListener(IndexActionListener listener){
        this.listener = listener;
    }

    public void removeObserver(IndexSettingObserver observer) {
        observable.unregisterObserver(observer);
    }

    public interface IndexSettingObserver {

        /**
         * Called when the confirm button is clicked.
         * @param adapter self
         */
        void onConfirm(IndexSettingBase adapter);

        /**
         * Called when the cancel button is clicked.
         * @param adapter self
         */
        void onCancel(IndexSettingBase adapter);
    }

    public final class IndexSettingObservable extends Observable<IndexSettingObserver> {

        /**
         * Notifies all observers of a confirm.
         */
        public void dispatchConfirm() {
            // Observers run in the order they were registered; each gets this panel as the
            // adapter.
            for (int i = 0; i < mObservers.size(); i++) {
                mObservers.get(i).onConfirm(selfOf(IndexSettingBase.this));
            }
        }

        /**
         * Notifies all observers of a cancel.
         */
        public void dispatchCancel() {
            for (int i = 0; i < mObservers.size(); i++) {
                mObservers.get(i).onCancel(selfOf(IndexSettingBase.this));
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // On confirm, the observers write the edited values first, and only then are the
        // ConfirmListener and the action listener told.
        if (v.getId() == R.id.btn_confirm) {
            notifyConfirm();
            if(confirmListener != null){
                // Receives the view set by setAnchorView, which can still be null if that setter
                // was never called.
                confirmListener.onConfirm(anchorView, indexName);
            }
            if(listener != null){
                listener.onSettingAction(AddOrSubtractButtonLayout.SettingAction.SettingConfirm);
            }
        } else if (v.getId() == R.id.btn_cancel) {
            // The subclass observers reload the stored values, so unconfirmed edits are lost.
            notifyCancel();
            if(listener != null){
                listener.onSettingAction(AddOrSubtractButtonLayout.SettingAction.SettingCancel);
            }
        } else if (v.getId() == R.id.btn_reset) {
            // onReset only puts the defaults into the views; nothing is stored until confirm.
            onReset();
            if(listener != null){
                listener.onSettingAction(AddOrSubtractButtonLayout.SettingAction.SettingDefault);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public abstract int getLayoutResId();
}
