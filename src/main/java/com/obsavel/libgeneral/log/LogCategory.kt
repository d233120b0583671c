package com.obsavel.libgeneral.log

/**
 * Log categories: a category with a value above 0 is written, LC_NONE (0) is dropped.
 */
enum class LogCategory(val tag: String, val value: Long) {
    /**
     * The values 1, 2 and 4 are separate bits, so they fit one mask; App and File together make 5.
     */
    LC_NONE("None", 0L),
    LC_APP("App", 1L),
    LC_STORE_DATA("StoreData", 2L),
    LC_FILE("File", 4L)
}
