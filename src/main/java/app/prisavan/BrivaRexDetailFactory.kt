/*
 * Builds a BrivaRexDetailFragment and packs the plate id, query time, limit and title into its
 * arguments Bundle under fixed string keys.
 */
package app.prisavan

import android.os.Bundle
import com.soltetec.newstar.module.quote.quote.choicelist.brivarex.detail.BrivaRexDetailFragment

fun newInstance(
    plateE: String,
    queryTime: Int,
    limit: Int,
    title: String
): BrivaRexDetailFragment {
    return BrivaRexDetailFragment().apply {
        arguments = Bundle().apply {
            putString("key_plat_ei", plateE)
            putInt("key_qry_tm", queryTime)
            putInt("key_lmt", limit)
            putString("key_title", title)
        }
    }
}
