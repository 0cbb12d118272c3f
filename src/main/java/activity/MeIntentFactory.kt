/*
 * Builds an explicit Intent that opens MeActivity from the given context.
 */
package activity

import android.content.Context
import android.content.Intent
import com.soltetec.newstar.module.me.home.MeActivity

fun newIntent(context: Context): Intent {
    return Intent(context, MeActivity::class.java)
}
