// Stand-in for the path library behind path.PathValidator (not in this tree, not served): the one
// check that file.PathUtil calls.
package path

object PathValidator {

    /** True for a string that is no file path: blank, or a URI with a scheme (content://, http://). */
    @JvmStatic
    fun isInvalidAndroidUri(path: String): Boolean = path.isBlank() || path.contains("://")
}
