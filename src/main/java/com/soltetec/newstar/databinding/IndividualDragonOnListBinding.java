/*
 * Binds the views of the individual_dragon_on_list layout to typed final fields so callers can
 * reach them without repeated lookups. Either inflate overload builds the view tree and hands its
 * root to bind. bind looks up each required id in a fixed order, stops at the first one that is
 * absent and throws with that id's resource name. Only when every lookup succeeds does bind call
 * the constructor, which just copies the views into fields. After that the binding holds no other
 * state and does no further work.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;
import com.soltetec.newstar.base.support.widget.ShadowLayout;
import com.soltetec.newstar.base.support.widget.text.FontTextView;
import com.nortevio.stock.chart.widget.FixedRecycleView;

public final class IndividualDragonOnListBinding implements ViewBinding {
    /**
     * Root of the bound tree; getRoot returns it, and it is the view a caller attaches or sets as
     * content.
     */
    @NonNull
    public final LinearLayoutCompat rootView;

    /**
     * Holds the same object as rootView, because bind casts the root view for this field instead
     * of finding a child with that id.
     */
    @NonNull
    public final LinearLayoutCompat rootLayout;

    /**
     * conNormal, conSame and conSpecial are all required children; bind fails before construction
     * if any of them is absent, so none of these fields is ever null when built through bind.
     */
    @NonNull
    public final ConstraintLayout conNormal;

    @NonNull
    public final ConstraintLayout conSame;

    @NonNull
    public final ConstraintLayout conSpecial;

    @NonNull
    public final RelativeLayout rlTimeSpContainer;

    /**
     * Typed as FixedRecycleView rather than plain RecyclerView, so the view carrying this id in
     * the layout must be that class or bind throws a ClassCastException.
     */
    @NonNull
    public final FixedRecycleView rvBuySell;

    @NonNull
    public final RecyclerView rvSp;

    @NonNull
    public final RecyclerView rvUp;

    @NonNull
    public final TextView tvAll;

    @NonNull
    public final TextView tvAllDr;

    @NonNull
    public final FontTextView tvAllMake;

    @NonNull
    public final FontTextView tvAllMakeDr;

    @NonNull
    public final TextView tvB;

    @NonNull
    public final FontTextView tvBuy;

    @NonNull
    public final TextView tvCycle;

    @NonNull
    public final TextView tvCycleSp;

    @NonNull
    public final FontTextView tvNet;

    @NonNull
    public final TextView tvNetBuy;

    @NonNull
    public final TextView tvRa;

    @NonNull
    public final FontTextView tvRate;

    @NonNull
    public final TextView tvS;

    @NonNull
    public final TextView tvSame;

    @NonNull
    public final FontTextView tvSell;

    @NonNull
    public final FontTextView tvTimeCycle;

    @NonNull
    public final FontTextView tvTimeCycleSp;

    @NonNull
    public final MediumBoldTextView tvUp;

    @NonNull
    public final TextView tvUpNum;

    @NonNull
    public final FontTextView tvYxyz;

    @NonNull
    public final FontTextView tvZmyz;

    @NonNull
    public final FontTextView tvZyjg;

    /**
     * Only assigns; it neither checks nor searches, so a binding built directly instead of through
     * bind gets exactly the views passed in, with no guarantee they belong to one tree.
     */
    public IndividualDragonOnListBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull LinearLayoutCompat rootLayout, @NonNull ConstraintLayout conNormal,
            @NonNull ConstraintLayout conSame, @NonNull ConstraintLayout conSpecial,
            @NonNull ImageView imgHeader, @NonNull LinearLayout llSjSp, @NonNull LinearLayout llYz,
            @NonNull RelativeLayout rlSj, @NonNull RelativeLayout rlTimeSpContainer,
            @NonNull FixedRecycleView rvBuySell, @NonNull RecyclerView rvSp,
            @NonNull RecyclerView rvUp, @NonNull LinearLayout shaJg, @NonNull ShadowLayout shaSp,
            @NonNull TextView tvAll, @NonNull TextView tvAllDr, @NonNull FontTextView tvAllMake,
            @NonNull FontTextView tvAllMakeDr, @NonNull TextView tvB, @NonNull FontTextView tvBuy,
            @NonNull TextView tvCycle, @NonNull TextView tvCycleSp, @NonNull FontTextView tvNet,
            @NonNull TextView tvNetBuy, @NonNull TextView tvRa, @NonNull FontTextView tvRate,
            @NonNull TextView tvS, @NonNull TextView tvSame, @NonNull FontTextView tvSell,
            @NonNull FontTextView tvTimeCycle, @NonNull FontTextView tvTimeCycleSp,
            @NonNull MediumBoldTextView tvUp, @NonNull TextView tvUpNum,
            @NonNull FontTextView tvYxyz, @NonNull FontTextView tvZmyz,
            @NonNull FontTextView tvZyjg) {
        // When called from bind, rootView and rootLayout receive the same object.
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.conNormal = conNormal;
        this.conSame = conSame;
        this.conSpecial = conSpecial;
        this.rlTimeSpContainer = rlTimeSpContainer;
        this.rvBuySell = rvBuySell;
        this.rvSp = rvSp;
        this.rvUp = rvUp;
        this.tvAll = tvAll;
        this.tvAllDr = tvAllDr;
        this.tvAllMake = tvAllMake;
        this.tvAllMakeDr = tvAllMakeDr;
        this.tvB = tvB;
        this.tvBuy = tvBuy;
        this.tvCycle = tvCycle;
        this.tvCycleSp = tvCycleSp;
        this.tvNet = tvNet;
        this.tvNetBuy = tvNetBuy;
        this.tvRa = tvRa;
        this.tvRate = tvRate;
        this.tvS = tvS;
        this.tvSame = tvSame;
        this.tvSell = tvSell;
        this.tvTimeCycle = tvTimeCycle;
        this.tvTimeCycleSp = tvTimeCycleSp;
        this.tvUp = tvUp;
        this.tvUpNum = tvUpNum;
        this.tvYxyz = tvYxyz;
        this.tvZmyz = tvZmyz;
        this.tvZyjg = tvZyjg;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        // Returns the root typed as LinearLayoutCompat, narrowing the View return type of
        // ViewBinding, so callers need no cast.
        return rootView;
    }

    @NonNull
    public static IndividualDragonOnListBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, LayoutInflater has no parent to build LayoutParams from, so the
        // root's layout_ attributes are not applied until the view is added somewhere that
        // supplies them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IndividualDragonOnListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater derive LayoutParams from the parent without
        // attaching; with true, inflate would return the parent rather than this layout's root,
        // and bind would then search the wrong view.
        View root = inflater.inflate(R.layout.individual_dragon_on_list, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Throws instead of returning a partial binding when any required view is missing.
        return bind(root);
    }

    @NonNull
    public static IndividualDragonOnListBinding bind(@NonNull View rootView) {
        // Always holds the id of the lookup most recently tried, so after a break it names the
        // view that was not found.
        int id;
        // Each break jumps past the return to the error code below; the block is never left by
        // falling through, because its last statement returns.
        missingId: {
            // The cast runs before any lookup, so a root of another type fails with a
            // ClassCastException rather than the missing-view message.
            LinearLayoutCompat rootLayout = (LinearLayoutCompat) rootView;

            // Lookups run in this order and stop at the first failure: if conNormal exists but
            // conSame does not, id is left at R.id.conSame, the message names that id, and
            // conSpecial and every later id are never searched.
            id = R.id.conNormal;
            // findChildViewById returns null when the root has no descendant with this id; its
            // generic result is cast to the declared variable type on assignment, so a view of the
            // wrong class throws there.
            ConstraintLayout conNormal = ViewBindings.findChildViewById(rootView, id);
            if (conNormal == null) {
                break missingId;
            }

            id = R.id.conSame;
            ConstraintLayout conSame = ViewBindings.findChildViewById(rootView, id);
            if (conSame == null) {
                break missingId;
            }

            id = R.id.conSpecial;
            ConstraintLayout conSpecial = ViewBindings.findChildViewById(rootView, id);
            if (conSpecial == null) {
                break missingId;
            }

            // imgHeader, llSjSp, llYz, rlSj, shaJg and shaSp are required in the same way as the
            // views held in fields: the absence of any one of them makes bind throw.
            id = R.id.imgHeader;
            ImageView imgHeader = ViewBindings.findChildViewById(rootView, id);
            if (imgHeader == null) {
                break missingId;
            }

            id = R.id.llSjSp;
            LinearLayout llSjSp = ViewBindings.findChildViewById(rootView, id);
            if (llSjSp == null) {
                break missingId;
            }

            id = R.id.llYz;
            LinearLayout llYz = ViewBindings.findChildViewById(rootView, id);
            if (llYz == null) {
                break missingId;
            }

            id = R.id.rlSj;
            RelativeLayout rlSj = ViewBindings.findChildViewById(rootView, id);
            if (rlSj == null) {
                break missingId;
            }

            id = R.id.rlTimeSpContainer;
            RelativeLayout rlTimeSpContainer = ViewBindings.findChildViewById(rootView, id);
            if (rlTimeSpContainer == null) {
                break missingId;
            }

            id = R.id.rvBuySell;
            FixedRecycleView rvBuySell = ViewBindings.findChildViewById(rootView, id);
            if (rvBuySell == null) {
                break missingId;
            }

            id = R.id.rvSp;
            RecyclerView rvSp = ViewBindings.findChildViewById(rootView, id);
            if (rvSp == null) {
                break missingId;
            }

            id = R.id.rvUp;
            RecyclerView rvUp = ViewBindings.findChildViewById(rootView, id);
            if (rvUp == null) {
                break missingId;
            }

            id = R.id.shaJg;
            LinearLayout shaJg = ViewBindings.findChildViewById(rootView, id);
            if (shaJg == null) {
                break missingId;
            }

            id = R.id.shaSp;
            ShadowLayout shaSp = ViewBindings.findChildViewById(rootView, id);
            if (shaSp == null) {
                break missingId;
            }

            id = R.id.tvAll;
            TextView tvAll = ViewBindings.findChildViewById(rootView, id);
            if (tvAll == null) {
                break missingId;
            }

            id = R.id.tvAllDr;
            TextView tvAllDr = ViewBindings.findChildViewById(rootView, id);
            if (tvAllDr == null) {
                break missingId;
            }

            id = R.id.tvAllMake;
            FontTextView tvAllMake = ViewBindings.findChildViewById(rootView, id);
            if (tvAllMake == null) {
                break missingId;
            }

            id = R.id.tvAllMakeDr;
            FontTextView tvAllMakeDr = ViewBindings.findChildViewById(rootView, id);
            if (tvAllMakeDr == null) {
                break missingId;
            }

            id = R.id.tvB;
            TextView tvB = ViewBindings.findChildViewById(rootView, id);
            if (tvB == null) {
                break missingId;
            }

            id = R.id.tvBuy;
            FontTextView tvBuy = ViewBindings.findChildViewById(rootView, id);
            if (tvBuy == null) {
                break missingId;
            }

            id = R.id.tvCycle;
            TextView tvCycle = ViewBindings.findChildViewById(rootView, id);
            if (tvCycle == null) {
                break missingId;
            }

            id = R.id.tvCycleSp;
            TextView tvCycleSp = ViewBindings.findChildViewById(rootView, id);
            if (tvCycleSp == null) {
                break missingId;
            }

            id = R.id.tvNet;
            FontTextView tvNet = ViewBindings.findChildViewById(rootView, id);
            if (tvNet == null) {
                break missingId;
            }

            id = R.id.tvNetBuy;
            TextView tvNetBuy = ViewBindings.findChildViewById(rootView, id);
            if (tvNetBuy == null) {
                break missingId;
            }

            id = R.id.tvRa;
            TextView tvRa = ViewBindings.findChildViewById(rootView, id);
            if (tvRa == null) {
                break missingId;
            }

            id = R.id.tvRate;
            FontTextView tvRate = ViewBindings.findChildViewById(rootView, id);
            if (tvRate == null) {
                break missingId;
            }

            id = R.id.tvS;
            TextView tvS = ViewBindings.findChildViewById(rootView, id);
            if (tvS == null) {
                break missingId;
            }

            id = R.id.tvSame;
            TextView tvSame = ViewBindings.findChildViewById(rootView, id);
            if (tvSame == null) {
                break missingId;
            }

            id = R.id.tvSell;
            FontTextView tvSell = ViewBindings.findChildViewById(rootView, id);
            if (tvSell == null) {
                break missingId;
            }

            id = R.id.tvTimeCycle;
            FontTextView tvTimeCycle = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeCycle == null) {
                break missingId;
            }

            id = R.id.tvTimeCycleSp;
            FontTextView tvTimeCycleSp = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeCycleSp == null) {
                break missingId;
            }

            id = R.id.tvUp;
            MediumBoldTextView tvUp = ViewBindings.findChildViewById(rootView, id);
            if (tvUp == null) {
                break missingId;
            }

            id = R.id.tvUpNum;
            TextView tvUpNum = ViewBindings.findChildViewById(rootView, id);
            if (tvUpNum == null) {
                break missingId;
            }

            id = R.id.tvYxyz;
            FontTextView tvYxyz = ViewBindings.findChildViewById(rootView, id);
            if (tvYxyz == null) {
                break missingId;
            }

            id = R.id.tvZmyz;
            FontTextView tvZmyz = ViewBindings.findChildViewById(rootView, id);
            if (tvZmyz == null) {
                break missingId;
            }

            id = R.id.tvZyjg;
            FontTextView tvZyjg = ViewBindings.findChildViewById(rootView, id);
            if (tvZyjg == null) {
                break missingId;
            }

            // Arguments must follow the constructor's parameter order exactly; since many
            // parameters share a type, a swap would still compile and bind the wrong view to a
            // field.
            return new IndividualDragonOnListBinding((LinearLayoutCompat) rootView, rootLayout, conNormal,
                    conSame, conSpecial, imgHeader, llSjSp, llYz, rlSj, rlTimeSpContainer,
                    rvBuySell, rvSp, rvUp, shaJg, shaSp, tvAll, tvAllDr, tvAllMake, tvAllMakeDr, tvB,
                    tvBuy, tvCycle, tvCycleSp, tvNet, tvNetBuy, tvRa, tvRate, tvS, tvSame, tvSell,
                    tvTimeCycle, tvTimeCycleSp, tvUp, tvUpNum, tvYxyz, tvZmyz, tvZyjg);
        }
        // getResourceName turns the int id into its full package:type/entry name so the message is
        // readable; it runs only on the failure path.
        String missingId = rootView.getResources().getResourceName(id);
        // bind therefore never returns null: the caller gets either a fully populated binding or
        // this exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
