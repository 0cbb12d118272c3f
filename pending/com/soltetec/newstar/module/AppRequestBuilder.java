/*
 * Subclasses Glide's RequestBuilder so that every chained configuration call hands back an
 * AppRequestBuilder instead of the base type. Each override only calls the inherited method with
 * the same arguments and casts the return value, so all request state stays in the superclass and
 * behaviour does not change. AppRequestManager creates these builders, which lets calling code
 * keep the subclass type through a whole chain of calls. The casts are unchecked for TranscodeType
 * and test only the runtime class, so a super method that returned some other RequestBuilder
 * subclass would throw a ClassCastException at the call site.
 */
package com.soltetec.newstar.module;

import a7.k_2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import j7.e_2;

import java.io.File;

import o6.g_2;

import r6.h_2;

/**
 * TranscodeType is handed to the superclass as a Class object at construction and is not read
 * anywhere in this class.
 */
public class AppRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {

    /**
     * Only forwards to the superclass; AppRequestManager.i makes the instances, passing its own
     * Glide instance, itself as the manager, and its context.
     */
    public AppRequestBuilder(Glide glide, g_2 requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);}

    @Override
    public AppRequestBuilder<TranscodeType> r0(e_2<TranscodeType> listener) {
        // The generic cast is unchecked: at run time only the class is tested, and the type
        // argument is not verified.
        return (AppRequestBuilder<TranscodeType>)super.r0(listener);
    }

    @Override
    public AppRequestBuilder<TranscodeType> a(j7.a_2<?> other) {
        // Here and in several overrides below the cast is to the raw type; Java converts it to the
        // declared generic return type with an unchecked warning, and the run-time effect is the
        // same as the generic casts.
        return (AppRequestBuilder) super.a(other);
    }

    @Override
    public AppRequestBuilder<TranscodeType> d() {
        return (AppRequestBuilder) super.d();
    }

    @Override
    public AppRequestBuilder<TranscodeType> e() {
        return (AppRequestBuilder) super.e();
    }

    @Override
    public AppRequestBuilder<TranscodeType> clone() {
        // The cast succeeds only when the inherited clone returns an AppRequestBuilder, so a copy
        // keeps this subclass only if the superclass copy keeps the runtime class.
        return (AppRequestBuilder) super.clone();
    }

    @Override
    public AppRequestBuilder<TranscodeType> g(Class<?> resourceClass) {
        return (AppRequestBuilder) super.g(resourceClass);
    }

    @Override
    public AppRequestBuilder<TranscodeType> i(s6.j_2 strategy) {
        return (AppRequestBuilder) super.i(strategy);
    }

    @Override
    public AppRequestBuilder<TranscodeType> k(k_2 priority) {
        return (AppRequestBuilder<TranscodeType>)super.k(priority);
    }

    @Override
    public AppRequestBuilder<TranscodeType> l(int resourceId) {
        return (AppRequestBuilder<TranscodeType>)super.l(resourceId);
    }

    @Override
    public AppRequestBuilder<TranscodeType> m(int errorId) {
        return (AppRequestBuilder<TranscodeType>)super.m(errorId);
    }

    @Override
    public AppRequestBuilder<TranscodeType> o(com.bumptech.glide.load.b_2 requestConfig) {
        return (AppRequestBuilder<TranscodeType>)super.o(requestConfig);
    }

    @Override
    public AppRequestBuilder<TranscodeType> E0(e_2<TranscodeType> targetListener) {
        return (AppRequestBuilder<TranscodeType>)super.E0(targetListener);
    }

    @Override
    public AppRequestBuilder<TranscodeType> F0(Drawable drawable) {
        return (AppRequestBuilder<TranscodeType>)super.F0(drawable);
    }

    @Override
    public AppRequestBuilder<TranscodeType> G0(File file) {
        // G0 to J0 differ only in argument type (File, Integer, Object, String), and each needs
        // its own override, because a missing one would return the base RequestBuilder type.
        return (AppRequestBuilder<TranscodeType>)super.G0(file);
    }

    @Override
    public AppRequestBuilder<TranscodeType> H0(Integer id) {
        return (AppRequestBuilder<TranscodeType>)super.H0(id);
    }

    @Override
    public AppRequestBuilder<TranscodeType> I0(Object model) {
        return (AppRequestBuilder<TranscodeType>)super.I0(model);
    }

    @Override
    public AppRequestBuilder<TranscodeType> J0(String string) {
        return (AppRequestBuilder<TranscodeType>)super.J0(string);
    }


    @Override
    public AppRequestBuilder<TranscodeType> S() {
        return (AppRequestBuilder) super.S();
    }

    @Override
    public AppRequestBuilder<TranscodeType> T() {
        return (AppRequestBuilder<TranscodeType>)super.T();
    }

    @Override
    public AppRequestBuilder<TranscodeType> U() {
        return (AppRequestBuilder<TranscodeType>)super.U();
    }

    @Override
    public AppRequestBuilder<TranscodeType> Y(int width, int height) {
        // Arguments pass through untouched; any checking of width, height or the other values is
        // left to the superclass.
        return (AppRequestBuilder<TranscodeType>)super.Y(width, height);
    }

    @Override
    public AppRequestBuilder<TranscodeType> Z(int priority) {
        return (AppRequestBuilder<TranscodeType>)super.Z(priority);
    }

    @Override
    public AppRequestBuilder<TranscodeType> a0(Drawable placeholder) {
        return (AppRequestBuilder<TranscodeType>)super.a0(placeholder);
    }

    @Override
    public AppRequestBuilder<TranscodeType> b0(com.bumptech.glide.b_2 priority) {
        return (AppRequestBuilder<TranscodeType>)super.b0(priority);
    }

    @Override
    public <Y> AppRequestBuilder<TranscodeType> g0(r6.e_2<Y> option, Y value) {
        // The method keeps its own type parameter Y, so option and value must still agree in type
        // at compile time.
        return (AppRequestBuilder<TranscodeType>)super.g0(option, value);
    }

    @Override
    public AppRequestBuilder<TranscodeType> h0(r6.c_2 key) {
        return (AppRequestBuilder<TranscodeType>)super.h0(key);
    }

    @Override
    public AppRequestBuilder<TranscodeType> i0(float sizeMultiplier) {
        return (AppRequestBuilder<TranscodeType>)super.i0(sizeMultiplier);
    }

    @Override
    public AppRequestBuilder<TranscodeType> j0(boolean skipMemoryCache) {
        return (AppRequestBuilder<TranscodeType>)super.j0(skipMemoryCache);
    }

    @Override
    public AppRequestBuilder<TranscodeType> O0(float sizeMultiplier) {
        return (AppRequestBuilder<TranscodeType>)super.O0(sizeMultiplier);
    }

    @Override
    public AppRequestBuilder<TranscodeType> m0(h_2<Bitmap> transformation) {
        return (AppRequestBuilder<TranscodeType>)super.m0(transformation);
    }

    /**
     * Unlike the other overrides, this one uses raw types for both the varargs array and the
     * return, so callers get an unparameterised AppRequestBuilder back.
     */
    @Override
    public AppRequestBuilder o0(h_2... transformation) {
        return (AppRequestBuilder) super.o0(transformation);
    }

    @Override
    public AppRequestBuilder<TranscodeType> q0(boolean retrieveFromCache) {
        // Like the rest, this adds no state. An inherited chaining method without an override
        // would return plain RequestBuilder and end the subclass-typed chain.
        return (AppRequestBuilder<TranscodeType>)super.q0(retrieveFromCache);
    }
}
