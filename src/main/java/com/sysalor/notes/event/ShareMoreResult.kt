package com.sysalor.notes.event

/**
 * Carries a share-more result from Flutter: the exported file's path and its title.
 */
class ShareMoreResult(var path: String?, var title: String?)
