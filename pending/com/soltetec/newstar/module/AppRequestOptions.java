/*
 * Subclass of Glide's request options whose overrides each call the inherited method and cast the
 * result back, so chains of option calls keep this type. It declares no fields, so all option
 * state lives in the superclass. AppRequestManager.y turns other option objects into this class by
 * creating a new instance and calling a with them. The class is final, so the casts only ever
 * expect exactly this class.
 */
package com.soltetec.newstar.module;

import a7.k_2;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import j7.f_2;

import r6.e_2;
import r6.h_2;

/**
 * No constructor is declared, so AppRequestManager.y uses the implicit no-argument one to start a
 * new instance.
 */
public final class AppRequestOptions extends f_2 {

    @Override
    public AppRequestOptions d() {
        return (AppRequestOptions) super.d();
    }

    @Override
    public AppRequestOptions e() {
        return (AppRequestOptions) super.e();
    }

    @Override
    public AppRequestOptions clone() {
        // The cast succeeds only if the inherited clone returns an AppRequestOptions; a copy of
        // any other class would throw ClassCastException.
        return (AppRequestOptions) super.clone();
    }

    @Override
    public AppRequestOptions g(Class<?> resourceClass) {
        return (AppRequestOptions) super.g(resourceClass);
    }

    @Override
    public AppRequestOptions h() {
        // h and n are overridden here but not on AppRequestBuilder; every inherited chaining
        // method needs its own override here to keep this return type.
        return (AppRequestOptions) super.h();
    }

    @Override
    public AppRequestOptions i(s6.j_2 strategy) {
        return (AppRequestOptions) super.i(strategy);
    }

    @Override
    public AppRequestOptions k(k_2 priority) {
        return (AppRequestOptions) super.k(priority);
    }

    @Override
    public AppRequestOptions l(int resourceId) {
        return (AppRequestOptions) super.l(resourceId);
    }

    @Override
    public AppRequestOptions m(int errorResId) {
        return (AppRequestOptions) super.m(errorResId);
    }

    @Override
    public AppRequestOptions n() {
        return (AppRequestOptions) super.n();
    }

    @Override
    public AppRequestOptions o(com.bumptech.glide.load.b_2 decodeFormat) {
        return (AppRequestOptions) super.o(decodeFormat);
    }

    @Override
    public AppRequestOptions R() {
        return (AppRequestOptions) super.R();
    }

    @Override
    public AppRequestOptions S() {
        return (AppRequestOptions) super.S();
    }

    @Override
    public AppRequestOptions T() {
        return (AppRequestOptions) super.T();
    }

    @Override
    public AppRequestOptions U() {
        return (AppRequestOptions) super.U();
    }

    @Override
    public AppRequestOptions X(int placementId) {
        return (AppRequestOptions) super.X(placementId);
    }

    @Override
    public AppRequestOptions Y(int width, int height) {
        return (AppRequestOptions) super.Y(width, height);
    }

    @Override
    public AppRequestOptions Z(int priority) {
        return (AppRequestOptions) super.Z(priority);
    }

    @Override
    public AppRequestOptions a0(Drawable drawable) {
        return (AppRequestOptions) super.a0(drawable);
    }

    @Override
    public AppRequestOptions b0(com.bumptech.glide.b_2 priority) {
        return (AppRequestOptions) super.b0(priority);
    }

    @Override
    public <Y> AppRequestOptions g0(e_2<Y> option, Y value) {
        return (AppRequestOptions) super.g0(option, value);
    }

    @Override
    public AppRequestOptions h0(r6.c_2 key) {
        return (AppRequestOptions) super.h0(key);
    }

    @Override
    public AppRequestOptions i0(float sizeMultiplier) {
        return (AppRequestOptions) super.i0(sizeMultiplier);
    }

    @Override
    public AppRequestOptions j0(boolean skipMemoryCache) {
        return (AppRequestOptions) super.j0(skipMemoryCache);
    }

    @Override
    public AppRequestOptions m0(h_2<Bitmap> transformation) {
        return (AppRequestOptions) super.m0(transformation);
    }

    @SafeVarargs
    @Override
    public final AppRequestOptions o0(h_2... transformation) {
        return (AppRequestOptions) super.o0(transformation);
    }

    /**
     * Callers get a deprecation warning from the compiler, yet the method forwards exactly as o0
     * does.
     */
    @Deprecated
    @SafeVarargs
    @Override
    public final AppRequestOptions p0(h_2... transformation) {
        return (AppRequestOptions) super.p0(transformation);
    }

    @Override
    public AppRequestOptions q0(boolean retrieveFromCache) {
        return (AppRequestOptions) super.q0(retrieveFromCache);
    }

    @Override
    public AppRequestOptions a(j7.a_2<?> other) {
        // AppRequestManager.y calls this on a new instance with a foreign options object and
        // stores what it returns.
        return (AppRequestOptions) super.a(other);
    }

    @Override
    public AppRequestOptions c() {
        return (AppRequestOptions) super.c();
    }
}
