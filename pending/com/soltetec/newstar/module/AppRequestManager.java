/*
 * Extends Glide's request manager so that the builders it hands out are AppRequestBuilder
 * instances and the options it stores are AppRequestOptions. Method i is the factory and
 * constructs the builder directly. The other builder-returning overrides only cast what the
 * superclass returns, and those casts succeed only if the superclass builds its result through i.
 * Method y wraps any other options object before passing it on.
 */
package com.soltetec.newstar.module;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;

import g7.h_2;
import g7.l_2;

import j7.f_2;

import java.io.File;

import o6.g_2;

public class AppRequestManager extends g_2 {

  public AppRequestManager(Glide glide, h_2 lifecycle, l_2 treeNode, Context context) {
      super(glide, lifecycle, treeNode, context);
  }

    @Override
    public synchronized AppRequestManager h(f_2 requestOptions) {
        return (AppRequestManager)super.h(requestOptions);
    }

    @Override
    public <ResourceType> AppRequestBuilder<ResourceType> i(Class<ResourceType> resourceClass) {
        // a and b are inherited fields; the constructor's parameter types require them to be the
        // Glide instance and a Context, and passing this ties the builder to this manager.
        return new AppRequestBuilder(a, this, resourceClass, b);
    }

    @Override
    public AppRequestBuilder<Bitmap> j() {
        return (AppRequestBuilder<Bitmap>)super.j();
    }

    @Override
    public AppRequestBuilder<Drawable> k() {
        return (AppRequestBuilder<Drawable>)super.k();
    }

    @Override
    public AppRequestBuilder<e7.c_2> l() {
        return (AppRequestBuilder<e7.c_2>)super.l();
    }

    @Override
    public AppRequestBuilder<Drawable> r(Drawable drawable) {
        return (AppRequestBuilder<Drawable>)super.r(drawable);
    }

    @Override
    public AppRequestBuilder<Drawable> s(File file) {
        return (AppRequestBuilder<Drawable>)super.s(file);
    }

    @Override
    public AppRequestBuilder<Drawable> t(Integer resourceId) {
        return (AppRequestBuilder<Drawable>)super.t(resourceId);
    }

    @Override
    public AppRequestBuilder<Drawable> u(Object model) {
        return (AppRequestBuilder<Drawable>)super.u(model);
    }

    @Override
    public AppRequestBuilder<Drawable> v(String string) {
        return (AppRequestBuilder<Drawable>)super.v(string);
    }

    @Override
    public void y(f_2 toAdd) {
        // For any non-null argument, what reaches the superclass is an AppRequestOptions: either
        // the argument itself, or a fresh instance with the argument applied through a.
        if ((toAdd instanceof AppRequestOptions)) {
            super.y(toAdd);
        } else {
            super.y(new AppRequestOptions().a(toAdd));
        }
    }
}
