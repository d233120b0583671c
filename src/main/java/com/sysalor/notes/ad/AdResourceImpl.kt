/*
 * Implements AdResource by passing the application instance to
 * LanguageUtil.updateApplicationLanguage whenever the ad library calls updateLanguage.
 */
package com.sysalor.notes.ad

import com.sysalor.ad.adbase.interfaces.AdResource
import com.sysalor.notes.applacation.App
import com.sysalor.notes.utils.LanguageUtil

class AdResourceImpl : AdResource {
    override fun updateLanguage() {
        LanguageUtil.updateApplicationLanguage(App.getInstance())
    }
}
