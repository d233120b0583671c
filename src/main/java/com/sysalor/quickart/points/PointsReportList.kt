package com.sysalor.quickart.points

/**
 * The saved order list, read back from the JSON array that PointsOrder and PayHook store.
 * Being a list itself, Gson reads that array into it.
 */
class PointsReportList : ArrayList<PointsReportItem>() {
    /**
     * This is the list itself, not a copy, so changes through either name show in both.
     */
    val pointsReportItem: List<PointsReportItem>
        get() = this
}
