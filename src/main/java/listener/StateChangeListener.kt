package listener

/**
 * Told each stage of an AI job: ErrorCode.STATE_UPLOAD, STATE_PROCESS or STATE_DOWNLOAD.
 */
fun interface StateChangeListener {
    /**
     * state is one of the three STATE_ codes. As a fun interface, this can be given as a lambda.
     */
    fun onStateChange(state: Int)
}
