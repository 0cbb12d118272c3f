package com.soltetec.newstar.module.quote.detail;

import com.soltetec.newstar.base.provider.framework.NBLazyFragment;

import presenter.BasePresenter2;

/**
 * Adds nothing to NBLazyFragment. It only fixes the presenter to a BasePresenter2 type.
 */
public class VpNBLazyFragment<T extends BasePresenter2> extends NBLazyFragment<T> {

}
