package com.sysalor.notes.plugins

/**
 * MainActivity's and AppServiceImpl's name for the free-plan plugin, so that FreePlanPlugin's
 * channel is on their engines too.
 */
typealias NativeFeaturePlugin = FreePlanPlugin
