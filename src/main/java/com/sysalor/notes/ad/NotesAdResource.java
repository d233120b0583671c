/*
 * Implements AdResource by reapplying the app's language setting to the application context
 * through LanguageUtil.
 */
package com.sysalor.notes.ad;

import com.sysalor.ad.adbase.interfaces.AdResource;
import com.sysalor.notes.applacation.App;
import com.sysalor.notes.utils.LanguageUtil;

public final class NotesAdResource implements AdResource {
    @Override
    public void updateLanguage() {
        LanguageUtil.INSTANCE.updateApplicationLanguage(App.Companion.getContext());
    }
}
