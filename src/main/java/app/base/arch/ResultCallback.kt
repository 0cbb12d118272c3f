/*
 * Single-method callback that receives a Result with any payload type.
 */
package app.base.arch

import com.sina.ggt.httpprovider.data.Result

interface ResultCallback {

    fun onResult(result: Result<*>)

}
