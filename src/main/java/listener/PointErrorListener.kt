package listener

/**
 * Told when the server refuses a job for a points reason (ErrorCode.INSUFFICIENT_POINTS and the
 * other POINTS_ codes).
 */
fun interface PointErrorListener {
    /**
     * code is the ErrorCode value the job was refused with. As a fun interface, this can be given
     * as a lambda.
     */
    fun onPointError(code: Int)
}
