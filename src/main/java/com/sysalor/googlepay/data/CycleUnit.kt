/*
 * Converts a count of a billing cycle unit to an approximate day count by multiplying by a fixed
 * factor of 1, 7, 30 or 365.
 */
package com.sysalor.googlepay.data

import java.io.Serializable

enum class CycleUnit : Serializable {
    DAY {
        override fun toDays(days: Int): Int {
            return days
        }
    },
    WEEK {
        override fun toDays(days: Int): Int {
            return 7 * days
        }
    },
    MONTH {
        override fun toDays(days: Int): Int {
            return 30 * days
        }
    },
    YEAR {
        override fun toDays(days: Int): Int {
            return 365 * days
        }
    };

    /**
     * The argument is a count of this unit. For example, MONTH.toDays(2) returns 60.
     */
    abstract fun toDays(days: Int): Int
}
