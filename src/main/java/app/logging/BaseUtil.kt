package app.logging

import com.obsavel.libgeneral.log.LogCategory

/**
 * Base of the util objects: tag() is the log category their messages go under.
 */
open class BaseUtil {
    /**
     * Subclasses override this to log under their own category.
     */
    open fun tag(): LogCategory = LogCategory.LC_APP
}
