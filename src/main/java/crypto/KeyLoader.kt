package crypto

import java.util.Base64

/**
 * Makes the 3DES key that EncryptedHttpClient and the pay server share, by the scheme
 * TripleDesPlugin uses: the seed in Base64, padded with 'X' or cut to its first and last halves so
 * that it is [parts] × 8 characters long (3 parts: a 24-byte DESede key).
 */
object KeyLoader {
    fun loadKey(seed: String, parts: Int, charset: String): String {
        var key = Base64.getEncoder().encodeToString(seed.toByteArray(charset(charset)))
        val size = parts * 8
        if (key.length < size) {
            key += "X".repeat(size - key.length)
        } else if (key.length > size) {
            // This keeps the first and last size/2 characters. For example, a 40-character Base64
            // string with size 24 keeps characters 0–11 and 28–39.
            key = key.substring(0, size / 2) + key.substring(key.length - size / 2)
        }
        return key
    }
}
