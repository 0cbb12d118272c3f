/*
 * Base dialog fragment that serves drawables, mipmaps, colors, color state lists and formatted
 * strings either from the shared SkinManager or from the plain Context resources, chosen on every
 * call by isThemeEnabled. When theming is on, it registers itself with SkinManager once its view
 * exists, unregisters in onDestroy, and hands subclasses the activity's layout inflater instead of
 * the dialog's. Each getter without a Context passes getContext() to its Context overload, so the
 * fallback path needs the fragment to be attached.
 */
package com.lorneza.trade.fragment;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.sina.ggt.skin.IThemeResource;
import com.sina.ggt.skin.SkinManager;
import com.sina.ggt.skin.SkinTheme;
import com.sina.ggt.skin.listener.ISkinUpdate;

import mobi.cangol.mobile.base.BaseDialogFragment;

public abstract class BaseTradeDialogFragment extends BaseDialogFragment implements IThemeResource , ISkinUpdate {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(isThemeEnabled()) {
            // Registration waits until the view exists, so a theme update never reaches a fragment
            // with no views to restyle.
            SkinManager.getInstance().attach(this);
        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs whether or not attach ran, so a subclass that turns theming off still passes
        // through this call.
        SkinManager.getInstance().detach(this);
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        if(isThemeEnabled()){
            // DialogFragment makes its dialog in onGetLayoutInflater (androidx); without this call
            // getDialog() is still null in the subclasses' onCreateView.
            super.onGetLayoutInflater(savedInstanceState);
            // The inflater built by the super call is discarded; only its side effect of creating
            // the dialog is kept.
            return getActivity().getLayoutInflater();
        }else{
            return super.onGetLayoutInflater(savedInstanceState);
        }

    }

    /**
     * Does nothing here; subclasses may override it to restyle their views for the new theme.
     */
    @Override
    public void onThemeUpdate(SkinTheme skinTheme) {

    }

    @Override
    public Drawable getThemeDrawable(int resId) {
        return getThemeDrawable(getContext(), resId);
    }

    @Override
    public Drawable getThemeDrawable(Context context, int resId) {
        if(isThemeEnabled()) {
            return SkinManager.getInstance().getDrawable(resId);
        }else{
            // getContext() is null before the fragment is attached or after it is detached, so the
            // lookup yields null instead of throwing.
            if(context==null){
                return null;
            }else {
                return context.getResources().getDrawable(resId);
            }
        }
    }

    @Override
    public Drawable getThemeMipmap(int resId) {
        return getThemeMipmap(getContext(), resId);
    }

    @Override
    public Drawable getThemeMipmap(Context context, int resId) {
        if(isThemeEnabled()) {
            return SkinManager.getInstance().getMipmap(resId);
        }else{
            if(context==null){
                return null;
            }else {
                // Mipmaps take the same getDrawable fallback as drawables.
                return context.getResources().getDrawable(resId);
            }
        }
    }


    @Override
    public ColorStateList getThemeColorStateList(int resId) {

        return getThemeColorStateList(getContext(), resId);
    }

    @Override
    public ColorStateList getThemeColorStateList(Context context, int resId) {
        if(isThemeEnabled()) {
            return SkinManager.getInstance().getColorStateList(resId);
        }else{
            if(context==null){
                return null;
            }else {
                return context.getResources().getColorStateList(resId);
            }
        }
    }

    @Override
    public ColorStateList getThemeColorStateList(int resId, boolean refresh) {
        return getThemeColorStateList(getContext(), resId,refresh);
    }

    @Override
    public ColorStateList getThemeColorStateList(Context context, int resId, boolean refresh) {
        if(isThemeEnabled()) {
            return SkinManager.getInstance().getColorStateList(resId,refresh);
        }else{
            if(context==null){
                return null;
            }else {
                // The refresh flag only reaches SkinManager; plain resources ignore it.
                return context.getResources().getColorStateList(resId);
            }
        }
    }
    @Override
    public int getThemeColor(int resId) {
        return getThemeColor(getContext(), resId);
    }

    @Override
    public int getThemeColor(Context context, int resId) {
        if(isThemeEnabled()) {
            return SkinManager.getInstance().getColor(resId);
        }else{
            if(context==null){
                // With no Context the result is 0, which as an ARGB color is fully transparent
                // black.
                return 0;
            }else {
                return context.getResources().getColor(resId);
            }
        }
    }

    @Override
    public String getThemeString(int resId, Object... args) {
        return getThemeString(getContext(), resId, args);
    }

    @Override
    public String getThemeString(Context context, int resId, Object... args) {
        if(isThemeEnabled()) {
            return SkinManager.getInstance().getString(resId,args);
        }else{
            if(context==null){
                return null;
            }else {
                // The args fill the string's format specifiers, as in String.format.
                return context.getResources().getString(resId,args);
            }
        }
    }
    /**
     * Returns true unless a subclass overrides it; the answer is read at view creation, inflater
     * creation and every lookup, so it should not change during the fragment's life.
     */
    protected boolean isThemeEnabled(){
        return true;
    }
}
