/*
 * Holds one picked file's path, name, uri, size and optional bytes; the nested Builder fills these
 * in step by step before build(), and toMap flattens them into a string-keyed map.
 */
package com.mr.flutter.plugin.filepicker

import android.net.Uri

class PickedFile(
    private val path: String?,
    private val name: String?,
    private val uri: Uri?,
    private val size: Long,
    private val bytes: ByteArray?
) {

    fun toMap(): HashMap<String?, Any?> {
        val map = hashMapOf<String?, Any?>()
        map["path"] = path
        map["name"] = name
        map["size"] = size
        map["bytes"] = bytes
        // Kotlin's toString on a null uri gives the text "null", so identifier is always a string,
        // never a null value.
        map["identifier"] = uri.toString()
        return map
    }

    class Builder {
        private var path: String? = null
        private var name: String? = null
        private var uri: Uri? = null
        /**
         * Stays 0 if size() is never called before build().
         */
        private var size: Long = 0
        private var bytes: ByteArray? = null

        fun build() = PickedFile(path, name, uri, size, bytes)

        fun bytes(bytes: ByteArray) = apply { this.bytes = bytes }
        fun name(name: String?) = apply { this.name = name }
        fun path(path: String?) = apply { this.path = path }
        fun size(size: Long) = apply { this.size = size }
        fun uri(uri: Uri?) = apply { this.uri = uri }
    }
}
