/*
 * Declares two callbacks that each take an Android Context and a non-null string; the second also
 * takes a JSON object that may be null.
 */
package com.sysalor.aiservice.anal;

import android.content.Context;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public interface IAnalytics {

    void analysis(@NotNull Context context, @NotNull String str) ;

    void ssAnalysis(@NotNull Context context, @NotNull String str,@Nullable JSONObject jsonObject);
}
