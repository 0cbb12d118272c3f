/*
 * Opens the finance web page once a token arrives. It reads the URL stored under h5_url in the
 * finance_file_name store, returns when that URL is empty, and otherwise navigates using the
 * fragment's context.
 */
package com.soltetec.newstar.module.headline.newsheader

import android.text.TextUtils
import app.navigation.NavigationHelper
import request.RequestHelper
import app.util.MmkvUtils

class TokenCallback(private val fragment: HeadlineAndFinanceFragment) : RequestHelper.TokenListener {
    override fun onToken(token: String) {
        val url = MmkvUtils.getStringOrDefault("finance_file_name", "h5_url", "")
        if (TextUtils.isEmpty(url)) {
            return
        }

        NavigationHelper.navigate(
            fragment.requireContext(),
            url,
            "",
            "others"
        )
    }
}
