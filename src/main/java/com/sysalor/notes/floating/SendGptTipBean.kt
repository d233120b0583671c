/*
 * Data class holding three mutable text fields, each defaulting to an empty string.
 */
package com.sysalor.notes.floating

data class SendGptTipBean(var title:String = "",var content:String="",var analysisStr:String="") {
}
