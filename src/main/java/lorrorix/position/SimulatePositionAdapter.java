/*
 * Feeds a RecyclerView with simulated stock positions, showing each row's market value, profit,
 * profit percent, price and cost computed from its quotation. New lists go through mergePositions,
 * which reuses existing objects by id so per-row expand state survives updates, and sortPositions
 * reorders them by the chosen SortOption. In MODE_NORMAL and MODE_LIMITED the list is paged: three
 * rows first, then ten more per page, with a trailing row that steps or resets currentPage. Row
 * clicks open details or animate an action strip, whose buttons report to OnOperateListener with
 * type codes 1 to 4.
 */
package lorrorix.position;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import anim.AnimationHelper;
import app.simulate2.SimulateServiceProxy;
import app.stats.RecordEventsKt;
import com.example.lorrorix.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sina.ggt.httpprovider.data.lorrorix.AllPosition;
import com.sina.ggt.sensorsdata.SensorsBaseEvent;

import format.NumberFormatUtil;
import chart.util.DecimalMath;
import app.util.ScreenUtil;
import util.MathUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class SimulatePositionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Display modes compared against mode. Only MODE_NORMAL and MODE_LIMITED add the paging row,
     * and MODE_UNFOLD binds every action strip shut.
     */
    public static int MODE_NORMAL = 0;
    public static int MODE_FOLD = 1;
    public static int MODE_UNFOLD = 2;
    public static int MODE_LIMITED = 3;
    public static final int COLOR_RISE = Color.parseColor("#E63535");
    public static final int COLOR_FALL = Color.parseColor("#02AC48");
    public static final int COLOR_FLAT = Color.parseColor("#333333");
    public List<AllPosition> positions = new ArrayList<>();//仓位数据
    /**
     * Index of every position merged so far, keyed by getIdLoacl. Entries are added or updated by
     * mergePositions but never removed, and onItemClick looks up the previously expanded row here.
     */
    public Map<String, AllPosition> positionsById = new HashMap<>();
    /**
     * viewTypeMore marks the single paging row, which getItemViewType gives only to the last
     * adapter position.
     */
    public int viewTypeNormal = 0;
    public int viewTypeMore = -1;
    public SortOption sortOption;
    public boolean adjustHeight = true; // 为 false 时不处理展开区域高度及条目点击

    public static class SortOption {
        public int field;// 1 持仓市值 2 持仓盈亏 3 交易数量 4 当前价格
        public int order;// 1 降序  2 升序

        public SortOption(int field, int order) {
            this.field = field;
            this.order = order;
        }
    }

    /**
     * A null option clears the sort but leaves the current order and does not refresh. A non-null
     * option sorts at once and redraws every row.
     */
    public void setSortOption(SortOption sortOption) {
        this.sortOption = sortOption;
        if (sortOption != null) {
            sortPositions();
            super.notifyDataSetChanged();
        }
    }

    /**
     * Collections.sort is stable, so rows that compare equal keep their earlier relative order,
     * and a field outside 1 to 4 leaves the list untouched. The list is not resorted on its own
     * when mergePositions later replaces the contents.
     */
    public final void sortPositions() {
        if (sortOption != null && sortOption.field == 1) {
            Collections.sort(positions, (o1, o2) -> {
                return compareByMarketValue(o1, o2);
            });
        } else if (sortOption != null && sortOption.field == 2) {
            Collections.sort(positions, (o1, o2) -> {
                return compareByProfit(o1, o2);
            });
        } else if (sortOption != null && sortOption.field == 3) {
            Collections.sort(positions, (o1, o2) -> {
                return compareByHoldNum(o1, o2);
            });
        } else if (sortOption != null && sortOption.field == 4) {
            Collections.sort(positions, (o1, o2) -> {
                return compareByPrice(o1, o2);
            });
        }
    }

    /**
     * True when a row has no stock or no quotation, the data every price-based comparison needs.
     */
    private static boolean lacksQuotation(AllPosition p) {
        return p.getStock() == null || p.getStock().dynaQuotation == null;
    }

    /**
     * Order 1 sorts descending by swapping the operands. Any other order sorts ascending. A row
     * lacking stock or quotation data sorts after rows that have it.
     */
    private int compareByMarketValue(AllPosition p1, AllPosition p2) {
        // Boolean.compare ranks false before true, so a row without a quotation compares greater
        // and lands last whatever the order. When both rows lack data they compare equal.
        if (p1.getStock() == null || (p1.getStock() != null && p1.getStock().dynaQuotation == null) || p2.getStock() == null || (p2.getStock() != null && p2.getStock().dynaQuotation == null)) {
            return Boolean.compare(lacksQuotation(p1), lacksQuotation(p2));
        }

        if (sortOption.order == 1) {
            return calcMarketValue(p2.getStock().dynaQuotation.lastPrice, p2.getHoldNum()).compareTo(
                    calcMarketValue(p1.getStock().dynaQuotation.lastPrice, p1.getHoldNum())
            );
        } else {
            return calcMarketValue(p1.getStock().dynaQuotation.lastPrice, p1.getHoldNum()).compareTo(
                    calcMarketValue(p2.getStock().dynaQuotation.lastPrice, p2.getHoldNum())
            );
        }
    }

    /**
     * Compares (lastPrice − basePrice) × holdNum from calcProfit. Rows with an empty basePrice or
     * holdNum score 0.00 and sort among zero-profit rows, and rows without a quotation go last as
     * in compareByMarketValue.
     */
    private int compareByProfit(AllPosition p1, AllPosition p2) {
        if (p1.getStock() == null || (p1.getStock() != null && p1.getStock().dynaQuotation == null) || p2.getStock() == null || (p2.getStock() != null && p2.getStock().dynaQuotation == null)) {
            return Boolean.compare(lacksQuotation(p1), lacksQuotation(p2));
        }

        if (sortOption.order == 1) {
            return calcProfit(p2.getStock().dynaQuotation.lastPrice, p2.getHoldNum(), p2.getBasePrice()).compareTo(
                    calcProfit(p1.getStock().dynaQuotation.lastPrice, p1.getHoldNum(), p1.getBasePrice())
            );
        } else {
            return calcProfit(p1.getStock().dynaQuotation.lastPrice, p1.getHoldNum(), p1.getBasePrice()).compareTo(
                    calcProfit(p2.getStock().dynaQuotation.lastPrice, p2.getHoldNum(), p2.getBasePrice())
            );
        }
    }

    /**
     * An empty holdNum sorts last. A non-empty holdNum that is not a whole number throws
     * NumberFormatException out of the sort.
     */
    private int compareByHoldNum(AllPosition p1, AllPosition p2) {
        if (TextUtils.isEmpty(p1.getHoldNum()) || TextUtils.isEmpty(p2.getHoldNum())) {
            return Boolean.compare(TextUtils.isEmpty(p1.getHoldNum()), TextUtils.isEmpty(p2.getHoldNum()));
        }

        if (sortOption.order == 1) {
            return new Integer(p2.getHoldNum()).compareTo(new Integer(p1.getHoldNum()));
        } else {
            return new Integer(p1.getHoldNum()).compareTo(new Integer(p2.getHoldNum()));
        }
    }

    /**
     * Compares the prices as returned by DecimalMath.round to two places. Rows whose prices round
     * the same are ties and keep their order under the stable sort.
     */
    private int compareByPrice(AllPosition p1, AllPosition p2) {

        if (p1.getStock() == null || (p1.getStock() != null && p1.getStock().dynaQuotation == null) || p2.getStock() == null || (p2.getStock() != null && p2.getStock().dynaQuotation == null)) {
            return Boolean.compare(lacksQuotation(p1), lacksQuotation(p2));
        }

        if (sortOption.order == 1) {
            return Double.valueOf(DecimalMath.round(p2.getStock().dynaQuotation.lastPrice, 2)).compareTo(
                    DecimalMath.round(p1.getStock().dynaQuotation.lastPrice, 2)
            );
        } else {
            return Double.valueOf(DecimalMath.round(p1.getStock().dynaQuotation.lastPrice, 2)).compareTo(
                    DecimalMath.round(p2.getStock().dynaQuotation.lastPrice, 2)
            );
        }
    }

    /**
     * Both listeners may be null. Each click handler checks before calling and still records the
     * click.
     */
    public OnDetailClickListener detailListener;
    public OnOperateListener operateListener;
    /**
     * Starts at 1, MODE_FOLD, but both constructors overwrite it with the passed mode.
     */
    public int mode = 1;
    public String currentUsername;

    public interface OnOperateListener {
        void onOperate(int type, AllPosition position);
    }

    public interface OnDetailClickListener {
        void onDetailClick(AllPosition position);
    }

    public void setOperateListener(OnOperateListener listener) {
        this.operateListener = listener;
    }

    public void setDetailListener(OnDetailClickListener l) {
        this.detailListener = l;
    }

    /**
     * An empty expandedId and an expandedPosition of -1 mean no action strip has been opened yet.
     * expandedHeight is the strip's open height in pixels.
     */
    public String expandedId = "";
    public int expandedHeight = 0;

    /**
     * maxPage counts the pages of ten rows beyond the first three. currentPage runs from 0 to
     * maxPage before wrapping; see mergePositions and getItemCount.
     */
    public int maxPage = 0;
    public int currentPage = 0;

    public SimulatePositionAdapter(Activity activity, int mode) {
        this(activity, mode, true);
    }

    public SimulatePositionAdapter(Activity activity, int mode, boolean adjustHeight) {
        this.mode = mode;
        // Converts 50 dp to pixels once, for this activity's display, so bind and animation use
        // the same open height.
        this.expandedHeight = ScreenUtil.dpToPx(activity, 50);
        this.adjustHeight = adjustHeight;
    }

    /**
     * Multiplies the price by the integer hold count, so a holdNum like "1.5" throws
     * NumberFormatException. For example, 12.5 and "200" give 2500 before rounding.
     */
    public Double calcMarketValue(double lastPrice, String holdNum) {
        if (TextUtils.isEmpty(holdNum)) {
            return 0.00;
        }

        return DecimalMath.round(lastPrice * Integer.parseInt(holdNum), 2);
    }

    public Double calcProfit(double lastPrice, String holdNum, String basePrice) {
        if (TextUtils.isEmpty(basePrice) || TextUtils.isEmpty(holdNum)) {
            return 0.00;
        }
        // Building from String.valueOf keeps the decimal form the double prints, so 10.1 enters as
        // exactly 10.1. For example, price 10.5, base "10.2" and hold "100" give 0.3 × 100 = 30.
        BigDecimal sub1 = new BigDecimal(String.valueOf(lastPrice));
        BigDecimal sub2 = new BigDecimal(basePrice);
        BigDecimal multiply = sub1.subtract(sub2).multiply(new BigDecimal(holdNum));

        return DecimalMath.round(multiply.doubleValue(), 2);
    }

    // 浮动盈亏 = 持仓市值 - dealAssertTotal
    public Double calcEarn(double lastPrice, String holdNum, String dealAssertTotal) {
        // Uses the same formula as calcEarnAmount, and bindPositionHolder uses this result only to
        // pick the row colour. For example, 10.5 × "100" − "1000" = 50, which colours the row as a
        // rise.
        if (TextUtils.isEmpty(dealAssertTotal) || TextUtils.isEmpty(holdNum)) {
            return 0.00;
        }
        BigDecimal sub1 = new BigDecimal(String.valueOf(lastPrice));
        BigDecimal sub2 = new BigDecimal(dealAssertTotal);
        BigDecimal multiply = sub1.multiply(new BigDecimal(holdNum)).subtract(sub2);

        return DecimalMath.round(multiply.doubleValue(), 2);
    }

    /**
     * Gives the profit amount text. For example, price 9.8, hold "100" and total "1000" give 980 −
     * 1000 = −20.
     */
    public Double calcEarnAmount(double lastPrice, String holdNum, String dealAssertTotal) {
        if (TextUtils.isEmpty(dealAssertTotal) || TextUtils.isEmpty(holdNum)) {
            return 0.00;
        }
        BigDecimal sub1 = new BigDecimal(String.valueOf(lastPrice));
        BigDecimal sub2 = new BigDecimal(dealAssertTotal);
        BigDecimal multiply = sub1.multiply(new BigDecimal(holdNum)).subtract(sub2);

        return DecimalMath.round(multiply.doubleValue(), 2);
    }

    /**
     * A non-empty dealAssertTotal must parse as a number. An empty or zero total returns "--"
     * instead of dividing by zero.
     */
    public final String calcEarnPercent(double lastPrice, String holdNum, String dealAssertTotal) {
        if (TextUtils.isEmpty(holdNum) || TextUtils.isEmpty(dealAssertTotal) || (new BigDecimal(dealAssertTotal)).compareTo(BigDecimal.ZERO) == 0) {
            return "--";
        }
        // Unlike calcMarketValue, holdNum is parsed as a double here, so a fractional count is
        // accepted.
        Double h = Double.valueOf(holdNum);
        double d = Double.parseDouble(dealAssertTotal);
        // Dividing by the absolute total keeps the sign of the gain. Price 10.5, hold "100" and
        // total "1000" give (1050 − 1000) / 1000 × 100 = 5 before formatting, while a total of
        // "-1000" gives (1050 + 1000) / 1000 × 100 = 205.
        return MathUtils.formatDecimal(((lastPrice * h - d) / Math.abs(d)) * 100, 2) + "%";
    }


    public void setPositions(List<AllPosition> positions) {
        mergePositions(positions);
    }

    /**
     * Replaces the visible list in the incoming order while keeping object identity. For a known
     * id, the available count, base price, hold count and deal total are copied onto the existing
     * object, which keeps its stock data and showViewStub flag. A repeated id in one list adds
     * that same object twice, with the later values. A null list changes nothing, not even
     * maxPage, and the adapter is not notified here.
     */
    public final void mergePositions(List<AllPosition> positions) {
        if (positions != null) {
            this.positions.clear();
            Iterator<AllPosition> iterator = positions.iterator();
            AllPosition p;
            AllPosition c;
            while (iterator.hasNext()) {
                c = iterator.next();
                p = positionsById.get(c.getIdLoacl());
                if (p == null) {
                    positionsById.put(c.getIdLoacl(), c);
                } else {
                    p.setAvailableNum(c.getAvailableNum());
                    p.setBasePrice(c.getBasePrice());
                    p.setHoldNum(c.getHoldNum());
                    p.setDealAssertTotal(c.getDealAssertTotal());
                    c = p;
                }

                this.positions.add(c);
            }

            // Pages hold ten rows after the first three, rounded up. 5 rows give r = 2, q = 0 and
            // maxPage 1; 13 rows give r = 0, q = 1 and maxPage 1; 14 rows give r = 1, q = 1 and
            // maxPage 2.
            int size = this.positions.size();
            int r = (size - 3) % 10;
            int q = (size - 3) / 10;
            maxPage = r == 0 ? q : q + 1;
            // With three rows or fewer nothing is paged. This also overrides negative sizes in the
            // formula: 0 rows give r = -3 and q = 0, which would otherwise yield 1.
            if (size <= 3) {
                maxPage = 0;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The paging row gets its own layout; any other view type, including viewTypeNormal, gets
        // a position row.
        if (viewType == viewTypeMore) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sim_holder_more, parent, false);
            return new MoreHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sim_holder, parent, false);
            return new PositionHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (mode == MODE_NORMAL || mode == MODE_LIMITED) {
            // The paging row is the last adapter position, so indexes 0 to count − 2 map straight
            // onto positions. With three rows or fewer there is no paging row.
            if (positions != null && positions.size() > 3 && position == getItemCount() - 1) {
                return viewTypeMore;
            }
        }

        return viewTypeNormal;
    }

    public int expandedPosition = -1;

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PositionHolder) {
            // The adapter position equals the list index because the paging row always sits after
            // the last visible position row.
            bindPositionHolder((PositionHolder) holder, position, positions.get(position));
        } else if (holder instanceof MoreHolder) {
            bindMoreHolder((MoreHolder) holder, position);
        }
    }

    public final void bindMoreHolder(MoreHolder holder, int position) {
        holder.itemView.setOnClickListener(v -> onMoreClick(v));

        // The click listener above is set on every bind because holders are recycled. On the last
        // page the row offers to collapse and turns the arrow from 0 to 180 degrees; on earlier
        // pages it offers to expand and turns the arrow back.
        if (currentPage == maxPage) {
            holder.moreText.setText("收起");
            AnimationHelper.rotate(holder.arrow, 0, 180);
        } else {
            holder.moreText.setText("展开");
            AnimationHelper.rotate(holder.arrow, 180, 0);
        }
    }

    public final void bindPositionHolder(PositionHolder holder, int adapterPosition, AllPosition position) {
        // Null counts show "- -"; otherwise the hold and available counts are shown as stored,
        // without number formatting.
        holder.holdSum.setText(position.getHoldNum() == null ? "- -" : position.getHoldNum());
        holder.holdUseful.setText(position.getAvailableNum() == null ? "- -" : position.getAvailableNum());
        double earn = 0;
        if (position.getStock() != null && position.getStock().dynaQuotation != null) {
            holder.name.setText(TextUtils.isEmpty(position.getStock().name) ? "- -" : position.getStock().name);
            // 最新价为 0 时改用昨收价计算
            if (position.getStock().dynaQuotation.lastPrice == 0) {
                holder.value.setText(MathUtils.formatDecimal(calcMarketValue(position.getStock().statistics.preClosePrice, position.getHoldNum()), 2)); //保留两位
                holder.earn.setText(MathUtils.formatDecimal(calcEarnAmount(position.getStock().statistics.preClosePrice, position.getHoldNum(), position.getDealAssertTotal()), 2)); //保留两位
                holder.earnPercent.setText(calcEarnPercent(position.getStock().statistics.preClosePrice, position.getHoldNum(), position.getDealAssertTotal()));
                holder.price.setText(NumberFormatUtil.format(position.getStock().statistics.preClosePrice, false, 3));
                earn = calcEarn(position.getStock().statistics.preClosePrice, position.getHoldNum(), position.getDealAssertTotal());
            } else {
                holder.value.setText(MathUtils.formatDecimal(calcMarketValue(position.getStock().dynaQuotation.lastPrice, position.getHoldNum()), 2)); //保留两位
                holder.earn.setText(MathUtils.formatDecimal(calcEarnAmount(position.getStock().dynaQuotation.lastPrice, position.getHoldNum(), position.getDealAssertTotal()), 2)); //保留两位
                holder.earnPercent.setText(calcEarnPercent(position.getStock().dynaQuotation.lastPrice, position.getHoldNum(), position.getDealAssertTotal()));
                holder.price.setText(NumberFormatUtil.format(position.getStock().dynaQuotation.lastPrice, false, 3));
                earn = calcEarn(position.getStock().dynaQuotation.lastPrice, position.getHoldNum(), position.getDealAssertTotal());
            }

            // The colour follows the sign of calcEarn, the market value minus the deal total, and
            // applies to all eight text fields. A 0.00 result from empty inputs gives the flat
            // colour.
            if (earn > 0) {
                setTextColorByTrend(1, holder);
            } else if (earn == 0) {
                setTextColorByTrend(0, holder);
            } else if (earn < 0) {
                setTextColorByTrend(-1, holder);
            }
            holder.cost.setText(formatCost(position));
        } else {
            // Without a quotation the row falls back to the stored stock name and zeros and uses
            // the flat colour; the cost still comes from the base price.
            holder.name.setText(TextUtils.isEmpty(position.getStockName()) ? "- -" : position.getStockName());
            holder.value.setText("0");
            holder.earn.setText("0");
            holder.earnPercent.setText("0");
            holder.holdSum.setText(position.getHoldNum() == null ? "- -" : position.getHoldNum());
            holder.holdUseful.setText(position.getAvailableNum() == null ? "- -" : position.getAvailableNum());
            holder.price.setText("0.000");
            holder.cost.setText(formatCost(position));

            setTextColorByTrend(0, holder);
        }

        TextView textAdd = (TextView) holder.itemView.findViewById(R.id.tvAdd);
        TextView textReduce = (TextView) holder.itemView.findViewById(R.id.tvReduce);
        // Own positions, or any position when currentUsername is null, get buy and sell labels;
        // another user's positions get follow-buy and follow-sell labels. The same two views and
        // click handlers serve every case.
        if (currentUsername != null && SimulateServiceProxy.INSTANCE.getService().getUser() != null
                && currentUsername.equals(SimulateServiceProxy.INSTANCE.getService().getUser().username)) {
            textAdd.setText("买入");
            textReduce.setText("卖出");
        } else if (currentUsername == null) {
            textAdd.setText("买入");
            textReduce.setText("卖出");
        } else {
            textAdd.setText("跟买");
            textReduce.setText("跟卖");
        }


        // Listeners are set on every bind because holders are recycled. Each lambda captures this
        // row's position object, so the handler acts on the row now shown.
        holder.itemView.findViewById(R.id.tvAdd).setOnClickListener((v) -> onBuyClick(position, v));
        holder.itemView.findViewById(R.id.tvReduce).setOnClickListener((v) -> onSellClick(position, v));
        holder.itemView.findViewById(R.id.tvQuotation).setOnClickListener((v) -> onQuotationClick(position, v));
        holder.itemView.findViewById(R.id.tvDiagnosis).setOnClickListener((v) -> onDiagnosisClick(position, v));

        if (!adjustHeight) return;
        ViewGroup.LayoutParams layoutParams = holder.stub.getLayoutParams();
        int targetH = 0;
        // Sets the final height directly, without animation, so a rebind after notifyItemChanged
        // shows the strip fully open or shut. MODE_UNFOLD always binds it shut.
        if (mode != MODE_UNFOLD) {
            targetH = position.getShowViewStub() ? expandedHeight : 0;
        }
        layoutParams.height = targetH;
        holder.stub.setLayoutParams(layoutParams);
        holder.itemLayout.setOnClickListener((v) -> onItemClick(position, holder, adapterPosition, v));
    }

    /**
     * Tapping tvAdd reports type 1 and tvReduce type 2 through onSellClick; tvQuotation reports 3
     * and tvDiagnosis 4. The click is recorded with SensorsDataAutoTrackHelper whether or not a
     * listener is set.
     */
    @SensorsDataInstrumented
    private void onBuyClick(AllPosition p, View v) {
        if (operateListener != null) {
            operateListener.onOperate(1, p);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onSellClick(AllPosition p, View v) {
        if (operateListener != null) {
            operateListener.onOperate(2, p);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * In MODE_LIMITED and MODE_UNFOLD a row click only opens details. In other modes a shut strip
     * opens: the object found by expandedId is marked shut, this one is marked open and animated,
     * and both adapter positions are rebound so the old strip snaps shut. An open strip is marked
     * shut and animated closed without a rebind. expandedPosition is updated on every path.
     */
    @SensorsDataInstrumented
    private void onItemClick(AllPosition p, PositionHolder holder, int adapterPosition, View v) {
        if (mode == MODE_LIMITED) {

            if (detailListener != null) {
                detailListener.onDetailClick(p);
            }

        } else if (mode == MODE_UNFOLD || !p.getShowViewStub()) {

            if (mode == MODE_UNFOLD) {
                if (detailListener != null) {
                    detailListener.onDetailClick(p);
                }
            } else {
                if (!TextUtils.isEmpty(expandedId)) {
                    positionsById.get(expandedId).setShowViewStub(false);
                }
                animateExpand(holder.stub, true, adapterPosition);
                expandedId = p.getIdLoacl();
                p.setShowViewStub(true);

                if (expandedPosition >= 0) {
                    this.notifyItemChanged(expandedPosition);
                }

                this.notifyItemChanged(adapterPosition);
            }
        } else {
            p.setShowViewStub(false);
            animateExpand(holder.stub, false, adapterPosition);
        }

        expandedPosition = adapterPosition;
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onQuotationClick(AllPosition p, View v) {
        if (operateListener != null) {
            operateListener.onOperate(3, p);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onDiagnosisClick(AllPosition p, View v) {
        if (operateListener != null) {
            operateListener.onOperate(4, p);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Any parse failure, including a null base price (NullPointerException) or non-numeric text,
     * makes the cost show "--" instead of failing the bind.
     */
    public final String formatCost(AllPosition p) {
        try {
            return NumberFormatUtil.format(Double.valueOf(p.getBasePrice()), false, 3);
        } catch (Exception e) {
        }

        return "--";
    }

    /**
     * Animates the strip from 0 to expandedHeight when opening, or the reverse when closing, over
     * 200 ms. The animation always starts from the end value, not from the strip's current height.
     */
    public final void animateExpand(View stub, boolean show, int adapterPosition) {
        int start = show ? 0 : expandedHeight;
        int end = show ? expandedHeight : 0;
        ViewGroup.LayoutParams layoutParams = stub.getLayoutParams();
        ValueAnimator valueAnimator = ValueAnimator.ofInt(start, end);
        valueAnimator.setDuration(200).addUpdateListener(it -> applyAnimatedHeight(layoutParams, stub, it));

        valueAnimator.start();
    }

    public static void applyAnimatedHeight(ViewGroup.LayoutParams layoutParams, View stub, ValueAnimator
            it) {
        // ofInt supplies Integer values, so the cast holds. Reassigning the layout params makes
        // the view request a new layout on each frame.
        int next = (int) it.getAnimatedValue();
        layoutParams.height = next;
        stub.setLayoutParams(layoutParams);
    }


    /**
     * Looks up the row's views once so each bind only sets text, colours and listeners.
     */
    public class PositionHolder extends RecyclerView.ViewHolder {
        public TextView name, value, earn, earnPercent, holdSum, holdUseful, price, cost;
        public View stub;
        public View itemLayout;

        public PositionHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tvName);
            value = itemView.findViewById(R.id.tvValue);
            earn = itemView.findViewById(R.id.tvEarn);
            earnPercent = itemView.findViewById(R.id.tvEarnPercent);
            holdSum = itemView.findViewById(R.id.tvHoldSum);
            holdUseful = itemView.findViewById(R.id.tvHoldUseful);
            price = itemView.findViewById(R.id.tvPrice);
            cost = itemView.findViewById(R.id.tvCost);
            stub = itemView.findViewById(R.id.viewStub);
            itemLayout = itemView.findViewById(R.id.llItem);
        }
    }

    /**
     * Holds the paging row's label and arrow, which bindMoreHolder updates on each bind.
     */
    public class MoreHolder extends RecyclerView.ViewHolder {
        public TextView moreText;
        public ImageView arrow;

        public MoreHolder(View itemView) {
            super(itemView);
            LinearLayout llHolidayMore = itemView.findViewById(R.id.ll_hold_more);
            moreText = itemView.findViewById(R.id.tvMore);
            arrow = itemView.findViewById(R.id.ivExpand);
        }
    }

    @Override
    public int getItemCount() {
        if (positions == null) {
            return 0;
        }

        // In paged modes the count is 4 + 10 × currentPage (visible rows plus the paging row)
        // until that exceeds the list, and then every row plus one. With 20 rows, page 0 gives 4,
        // page 1 gives 14 and page 2 gives 21.
        if (mode == MODE_NORMAL || mode == MODE_LIMITED) {
            if (positions.size() > 3) {
                int i = 4 + currentPage * 10;
                if (i > positions.size()) {
                    return positions.size() + 1;
                } else {
                    return i;
                }
            } else {
                return positions.size();
            }
        }

        return positions.size();
    }

    /**
     * Steps currentPage up to maxPage, then wraps to 0 so the next view shows three rows again.
     * The tracking event is chosen after the step: reaching maxPage records the position-more
     * event, and earlier pages send the click_more event. The whole list is redrawn because the
     * item count changes.
     */
    @SensorsDataInstrumented
    private void onMoreClick(View v) {
        if (currentPage < maxPage) {
            currentPage += 1;
        } else {
            currentPage = 0;
        }

        if (mode == MODE_NORMAL || mode == MODE_LIMITED) {

            if (currentPage >= maxPage) {
                RecordEventsKt.trackPositionMoreClick();

            } else {
                //点击更多
                SensorsBaseEvent.onEvent("click_more", "position", "mysimulation");
            }

        }

        notifyDataSetChanged();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * A null holder is ignored. A trend above zero picks COLOR_RISE, below zero COLOR_FALL, and
     * zero COLOR_FLAT, for all eight text fields, so a recycled holder never keeps an old colour.
     */
    public final void setTextColorByTrend(int trend, PositionHolder holder) {
        if (holder == null) {
            return;
        }

        if (trend > 0) {
            holder.name.setTextColor(COLOR_RISE);
            holder.value.setTextColor(COLOR_RISE);
            holder.earn.setTextColor(COLOR_RISE);
            holder.earnPercent.setTextColor(COLOR_RISE);
            holder.holdSum.setTextColor(COLOR_RISE);
            holder.holdUseful.setTextColor(COLOR_RISE);
            holder.price.setTextColor(COLOR_RISE);
            holder.cost.setTextColor(COLOR_RISE);
        } else if (trend < 0) {
            holder.name.setTextColor(COLOR_FALL);
            holder.value.setTextColor(COLOR_FALL);
            holder.earn.setTextColor(COLOR_FALL);
            holder.earnPercent.setTextColor(COLOR_FALL);
            holder.holdSum.setTextColor(COLOR_FALL);
            holder.holdUseful.setTextColor(COLOR_FALL);
            holder.price.setTextColor(COLOR_FALL);
            holder.cost.setTextColor(COLOR_FALL);
        } else {
            holder.name.setTextColor(COLOR_FLAT);
            holder.value.setTextColor(COLOR_FLAT);
            holder.earn.setTextColor(COLOR_FLAT);
            holder.earnPercent.setTextColor(COLOR_FLAT);
            holder.holdSum.setTextColor(COLOR_FLAT);
            holder.holdUseful.setTextColor(COLOR_FLAT);
            holder.price.setTextColor(COLOR_FLAT);
            holder.cost.setTextColor(COLOR_FLAT);
        }
    }

    /**
     * Only changes the button labels at the next bind; no refresh is triggered here.
     */
    public void setCurrentUsername(String currentUsername) {
        this.currentUsername = currentUsername;
    }
}
