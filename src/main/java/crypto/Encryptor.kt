package crypto

import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * 3DES (DESede, ECB, PKCS5 padding) as TripleDesPlugin does it; the key comes from KeyLoader.
 */
object Encryptor {
    private const val ALGORITHM = "DESede"

    fun encryptMode(key: ByteArray, data: ByteArray): ByteArray {
        val cipher = Cipher.getInstance(ALGORITHM)
        // init throws InvalidKeyException when the key length does not suit DESede. KeyLoader with
        // 3 parts gives 24 bytes.
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, ALGORITHM))
        return cipher.doFinal(data)
    }
}
