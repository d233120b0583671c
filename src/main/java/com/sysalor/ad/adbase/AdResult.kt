/*
 * Wraps the outcome of one ad request, together with the AdBean it came from, as one of four
 * cases: success carrying the loaded ad object, failure, cancellation or empty. The default codes
 * are 0 for success and empty and 2 for failure, while cancel needs an explicit code.
 */
package com.sysalor.ad.adbase

import com.sysalor.ad.adbase.bean.AdBean
import java.io.Serializable

sealed class AdResult(open var adBean: AdBean, open var code: Int, open var msg: String) :
    Serializable {
    class SuccessAdResult(
        var adObject: Any?,
        override var adBean: AdBean,
        override var code: Int = 0,
        override var msg: String,
    ) : AdResult(adBean, code, msg)

    class FailAdResult(
        override var adBean: AdBean,
        override var code: Int = 2,
        override var msg: String,
    ) : AdResult(adBean, code, msg)

    class CancelAdResult(
        override var adBean: AdBean,
        override var code: Int,
        override var msg: String,
    ) : AdResult(adBean, code, msg)

    class EmptyAdResult(
        override var adBean: AdBean,
        override var code: Int = 0,
        override var msg: String,
    ) : AdResult(adBean, code, msg)
}
