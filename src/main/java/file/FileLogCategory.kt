package file

import com.obsavel.libgeneral.log.LogCategory

/** The log category of the file utils. */
class FileLogCategory private constructor() {

    fun category(): LogCategory = LogCategory.LC_FILE

    /**
     * The private constructor leaves this as the only instance.
     */
    companion object {
        @JvmStatic
        val instance = FileLogCategory()
    }
}
