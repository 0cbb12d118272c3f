/*
 * Abstract NBBaseFragment whose presenter type is limited to BaseRxPresenter subclasses; it adds
 * no members.
 */
package com.soltetec.newstar.module.quote.detail.finance.detail;

import com.soltetec.newstar.base.provider.framework.NBBaseFragment;

import app.base.arch.BaseRxPresenter;

public abstract class BaseDetailFragment<T extends BaseRxPresenter> extends NBBaseFragment<T> {

}
