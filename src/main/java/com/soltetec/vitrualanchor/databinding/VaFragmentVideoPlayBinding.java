/*
 * Gives typed access to the views of the va_fragment_video_play layout: a player view, loading
 * views, a title bar, a progress group, a ViewPager2, a ViewStub, and several plain background and
 * Space views. The inflate overloads produce the root and delegate to bind. bind walks its
 * required ids in a fixed order, stops at the first absent one and throws with its resource name.
 * Otherwise it passes every found view to the constructor, which keeps a subset as public final
 * fields. getRoot returns the same ConstraintLayout that bind cast.
 */
package com.soltetec.vitrualanchor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.nortevio.stock.vachart.util.MediumBoldTextView;
import com.soltetec.vitrualanchor.R;
import com.soltetec.vitrualanchor.view.FontTextView;
import com.soltetec.vitrualanchor.view.VaMainLoadingView;
import com.soltetec.vitrualanchor.view.VaStateLayout;
import com.soltetec.vitrualanchor.view.VaVideoPlayerView;
import com.soltetec.vitrualanchor.view.VaVideoProgressGroup;

/**
 * Binds va_fragment_video_play. Thirty child ids are required, but only twenty-one are kept in
 * fields. ivTopEmpty, lavLoading and the spaceTop, spaceBottom, spaceVideoTop and spaceVideoBottom
 * views are held nowhere. Removing any of them from the layout still makes bind throw. Field names
 * differ from ids: clLoading comes from clLoading, llProgress from llProgress and
 * vp2Business from vp2Business.
 */
public final class VaFragmentVideoPlayBinding implements ViewBinding {
    /**
     * This is the same object as the root passed to bind; every other field is a descendant found
     * through it.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Every field here is named exactly like the id bind looks up for it, clLoading included.
     * Renaming an id in the layout therefore needs the matching lookup changed too.
     */
    @NonNull
    public final ConstraintLayout clLoading;

    @NonNull
    public final ConstraintLayout clTitle;

    @NonNull
    public final CardView cvTop;

    @NonNull
    public final FrameLayout flPlayOrPause;

    /**
     * ivBack and ivShare come from ivBack and ivShare.
     */
    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final AppCompatImageView ivShare;

    /**
     * The view at llProgress must be a VaVideoProgressGroup. Any view there that is not of that
     * class throws ClassCastException in bind.
     */
    @NonNull
    public final VaVideoProgressGroup llProgress;

    @NonNull
    public final Space spaceVideo;

    /**
     * spvVideo is bound from spvVideo. spaceVideo is a separate Space with id spaceVideo.
     */
    @NonNull
    public final VaVideoPlayerView spvVideo;

    @NonNull
    public final AppCompatTextView tvDisclaimers;

    @NonNull
    public final AppCompatTextView tvHint;

    @NonNull
    public final FontTextView tvLoadingProgress;

    @NonNull
    public final MediumBoldTextView tvTitle;

    @NonNull
    public final View vBgBottom;

    @NonNull
    public final View vBgTop;

    @NonNull
    public final View vHot;

    @NonNull
    public final VaMainLoadingView vLoading;

    /**
     * vPlayBtn is the plain View vPlayBtn. flPlayOrPause is the FrameLayout flPlayOrPause.
     */
    @NonNull
    public final View vPlayBtn;

    @NonNull
    public final VaStateLayout vaStateLayout;

    /**
     * This field holds the ViewStub itself. After ViewStub.inflate replaces the stub in the
     * hierarchy, the field still refers to the stub, so the inflated content has to be taken from
     * the return value of inflate.
     */
    @NonNull
    public final ViewStub viewStubEnd;

    @NonNull
    public final ViewPager2 vp2Business;

    /**
     * Parameter order mirrors the lookup order in bind, after the two root arguments that both
     * receive the same view. Swapping two arguments of the same type, such as two Space or two
     * View parameters, still compiles but wires the wrong views.
     */
    public VaFragmentVideoPlayBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout root,
            @NonNull ConstraintLayout clLoading, @NonNull ConstraintLayout clTitle,
            @NonNull CardView cvTop, @NonNull FrameLayout flPlayOrPause,
            @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivShare,
            @NonNull AppCompatImageView ivTopEmpty, @NonNull LottieAnimationView lavLoading,
            @NonNull VaVideoProgressGroup llProgress, @NonNull Space spaceBottom1,
            @NonNull Space spaceBottom2, @NonNull Space spaceBottom3, @NonNull Space spaceTop1,
            @NonNull Space spaceTop2, @NonNull Space spaceVideo, @NonNull Space spaceVideoBottom,
            @NonNull Space spaceVideoTop, @NonNull VaVideoPlayerView spvVideo,
            @NonNull AppCompatTextView tvDisclaimers, @NonNull AppCompatTextView tvHint,
            @NonNull FontTextView tvLoadingProgress, @NonNull MediumBoldTextView tvTitle,
            @NonNull View vBgBottom, @NonNull View vBgTop, @NonNull View vHot,
            @NonNull VaMainLoadingView vLoading, @NonNull View vPlayBtn,
            @NonNull VaStateLayout vaStateLayout, @NonNull ViewStub viewStubEnd,
            @NonNull ViewPager2 vp2Business) {
        this.rootView = rootView;
        this.clLoading = clLoading;
        this.clTitle = clTitle;
        this.cvTop = cvTop;
        this.flPlayOrPause = flPlayOrPause;
        this.ivBack = ivBack;
        this.ivShare = ivShare;
        this.llProgress = llProgress;
        this.spaceVideo = spaceVideo;
        this.spvVideo = spvVideo;
        this.tvDisclaimers = tvDisclaimers;
        this.tvHint = tvHint;
        this.tvLoadingProgress = tvLoadingProgress;
        this.tvTitle = tvTitle;
        this.vBgBottom = vBgBottom;
        this.vBgTop = vBgTop;
        this.vHot = vHot;
        this.vLoading = vLoading;
        this.vPlayBtn = vPlayBtn;
        this.vaStateLayout = vaStateLayout;
        this.viewStubEnd = viewStubEnd;
        this.vp2Business = vp2Business;
    }

    /**
     * Returns the ConstraintLayout that inflate produced or that bind received.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VaFragmentVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates a detached root with no parent for layout params; the caller attaches it later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VaFragmentVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false so the inflater returns the layout's own ConstraintLayout
        // rather than parent. With attachToParent true, addView attaches it, and a null parent
        // throws NullPointerException.
        View root = inflater.inflate(R.layout.va_fragment_video_play, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VaFragmentVideoPlayBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup and read only after the labeled block is left, so it
        // identifies whichever required child was found missing first.
        int id;
        missingId: {
            // Casting before any lookup makes a root of another class fail with ClassCastException
            // even when all children exist.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.clLoading;
            // Each lookup searches rootView and its descendants, and the typed assignment casts
            // the result. An id on a view of the wrong class therefore throws ClassCastException
            // instead of reaching the missing-id message.
            ConstraintLayout clLoading = rootView.findViewById(id);
            if (clLoading == null) {
                break missingId;
            }

            id = R.id.clTitle;
            ConstraintLayout clTitle = rootView.findViewById(id);
            if (clTitle == null) {
                break missingId;
            }

            id = R.id.cvTop;
            CardView cvTop = rootView.findViewById(id);
            if (cvTop == null) {
                break missingId;
            }

            id = R.id.flPlayOrPause;
            FrameLayout flPlayOrPause = rootView.findViewById(id);
            if (flPlayOrPause == null) {
                break missingId;
            }

            id = R.id.ivBack;
            AppCompatImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivShare;
            AppCompatImageView ivShare = rootView.findViewById(id);
            if (ivShare == null) {
                break missingId;
            }

            // Order matters only for the error message: if ivTopEmpty and lavLoading are both
            // gone, ivTopEmpty is reported because it is checked first.
            id = R.id.ivTopEmpty;
            AppCompatImageView ivTopEmpty = rootView.findViewById(id);
            if (ivTopEmpty == null) {
                break missingId;
            }

            id = R.id.lavLoading;
            LottieAnimationView lavLoading = rootView.findViewById(id);
            if (lavLoading == null) {
                break missingId;
            }

            id = R.id.llProgress;
            VaVideoProgressGroup llProgress = rootView.findViewById(id);
            if (llProgress == null) {
                break missingId;
            }

            // Spaces are looked up as spaceBottom1 to spaceBottom3, then spaceTop1 and spaceTop2,
            // then spaceVideo, spaceVideoBottom and spaceVideoTop. A missing spaceTop1 is reported
            // only when all three bottom spaces exist.
            id = R.id.spaceBottom1;
            Space spaceBottom1 = rootView.findViewById(id);
            if (spaceBottom1 == null) {
                break missingId;
            }

            id = R.id.spaceBottom2;
            Space spaceBottom2 = rootView.findViewById(id);
            if (spaceBottom2 == null) {
                break missingId;
            }

            id = R.id.spaceBottom3;
            Space spaceBottom3 = rootView.findViewById(id);
            if (spaceBottom3 == null) {
                break missingId;
            }

            id = R.id.spaceTop1;
            Space spaceTop1 = rootView.findViewById(id);
            if (spaceTop1 == null) {
                break missingId;
            }

            id = R.id.spaceTop2;
            Space spaceTop2 = rootView.findViewById(id);
            if (spaceTop2 == null) {
                break missingId;
            }

            id = R.id.spaceVideo;
            Space spaceVideo = rootView.findViewById(id);
            if (spaceVideo == null) {
                break missingId;
            }

            id = R.id.spaceVideoBottom;
            Space spaceVideoBottom = rootView.findViewById(id);
            if (spaceVideoBottom == null) {
                break missingId;
            }

            id = R.id.spaceVideoTop;
            Space spaceVideoTop = rootView.findViewById(id);
            if (spaceVideoTop == null) {
                break missingId;
            }

            // spvVideo is checked right after the Spaces, so with both spaceVideoTop and spvVideo
            // absent the message names spaceVideoTop.
            id = R.id.spvVideo;
            VaVideoPlayerView spvVideo = rootView.findViewById(id);
            if (spvVideo == null) {
                break missingId;
            }

            id = R.id.tvDisclaimers;
            AppCompatTextView tvDisclaimers = rootView.findViewById(id);
            if (tvDisclaimers == null) {
                break missingId;
            }

            id = R.id.tvHint;
            AppCompatTextView tvHint = rootView.findViewById(id);
            if (tvHint == null) {
                break missingId;
            }

            id = R.id.tvLoadingProgress;
            FontTextView tvLoadingProgress = rootView.findViewById(id);
            if (tvLoadingProgress == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            MediumBoldTextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // vBgBottom, vBgTop, vHot and vPlayBtn are typed View, so these lookups fail only on a
            // missing id and never on the view's class.
            id = R.id.vBgBottom;
            View vBgBottom = rootView.findViewById(id);
            if (vBgBottom == null) {
                break missingId;
            }

            id = R.id.vBgTop;
            View vBgTop = rootView.findViewById(id);
            if (vBgTop == null) {
                break missingId;
            }

            id = R.id.vHot;
            View vHot = rootView.findViewById(id);
            if (vHot == null) {
                break missingId;
            }

            id = R.id.vLoading;
            VaMainLoadingView vLoading = rootView.findViewById(id);
            if (vLoading == null) {
                break missingId;
            }

            id = R.id.vPlayBtn;
            View vPlayBtn = rootView.findViewById(id);
            if (vPlayBtn == null) {
                break missingId;
            }

            id = R.id.vaStateLayout;
            VaStateLayout vaStateLayout = rootView.findViewById(id);
            if (vaStateLayout == null) {
                break missingId;
            }

            id = R.id.viewStubEnd;
            // bind expects the stub itself. Once the stub has been inflated and removed from the
            // hierarchy, this id no longer yields a ViewStub, so bind must run before the stub is
            // inflated or it fails here.
            ViewStub viewStubEnd = rootView.findViewById(id);
            if (viewStubEnd == null) {
                break missingId;
            }

            id = R.id.vp2Business;
            ViewPager2 vp2Business = rootView.findViewById(id);
            if (vp2Business == null) {
                break missingId;
            }

            // Reaching this return means every required child was non-null, which is what backs
            // the @NonNull on each field.
            return new VaFragmentVideoPlayBinding((ConstraintLayout) rootView, root,
                    clLoading, clTitle, cvTop, flPlayOrPause, ivBack, ivShare, ivTopEmpty,
                    lavLoading, llProgress, spaceBottom1, spaceBottom2, spaceBottom3, spaceTop1,
                    spaceTop2, spaceVideo, spaceVideoBottom, spaceVideoTop, spvVideo,
                    tvDisclaimers, tvHint, tvLoadingProgress, tvTitle, vBgBottom, vBgTop, vHot,
                    vLoading, vPlayBtn, vaStateLayout, viewStubEnd, vp2Business);
        }
        // getResourceName gives the full package:type/entry name of the failing id. The
        // NullPointerException carries it, so a crash log names the view to restore in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
