/*
 * Wraps a Body and a Head, each defaulting to a freshly constructed instance.
 */
package com.sina.ggt.httpprovider.data.fund

data class FundAssetsModel (
        var body: Body? = Body(),
        var head: Head? = Head()
)
