/*
 * An empty view model that extends LifecycleViewModel with no members.
 */
package com.soltetec.newstar.module.quote.detail.hs.stare

import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel

class IndividualViewModel : LifecycleViewModel() {

}
