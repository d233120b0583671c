package com.sysalor.notes.event

/**
 * Carries an export result string (null when Flutter sends no path); the constructor parameter is
 * a var, so receivers can overwrite it.
 */
class ExportTextToPhotoResult(var result: String?)
