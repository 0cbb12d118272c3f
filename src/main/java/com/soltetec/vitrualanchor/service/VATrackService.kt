/*
 * Declares an ARouter IProvider service type that adds no members of its own.
 */
package com.soltetec.vitrualanchor.service

import com.alibaba.android.arouter.facade.template.IProvider

interface VATrackService : IProvider
