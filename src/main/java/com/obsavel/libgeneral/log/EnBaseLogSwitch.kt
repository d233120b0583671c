/*
 * Holds a log category for subclasses: setting showLog to true takes the category from
 * giveLogCategory, and false resets it to LC_NONE.
 */
package com.obsavel.libgeneral.log

abstract class EnBaseLogSwitch {
    var logCategory: LogCategory = LogCategory.LC_NONE
        private set

    var showLog = false
        set(value) {
            field = value
            logCategory =
                if (value) giveLogCategory() else LogCategory.LC_NONE
        }

    protected abstract fun giveLogCategory(): LogCategory
}
