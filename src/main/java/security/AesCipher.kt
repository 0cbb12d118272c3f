/*
 * Encrypts bytes with AES in CBC mode with PKCS5 padding, taking the key and IV as strings.
 * encryptWithStoredKeys gets both from the key and iv properties. Each of these decrypts the same
 * embedded ciphertext through RsaDecryptor and takes a different underscore-separated field from
 * it. Every failure returns null instead of an exception, including a null IV, because the !! sits
 * inside the try.
 */
package security

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AesCipher {
    fun encrypt(data: ByteArray?, key: String?, iv: String?): ByteArray? {
        //key必须
        if (key == null) {
            return null
        }
        try {
            //判断key的长度是否=16
            if (key.length != 16) {
                return null
            }
            val skeySpec = SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES")
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(
                Cipher.ENCRYPT_MODE, skeySpec,
                IvParameterSpec(iv!!.toByteArray(Charsets.UTF_8))
            )
            return cipher.doFinal(data)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return null
    }

    /**
     * The key and iv getters each run an RSA decryption, so every call here does two.
     */
    fun encryptWithStoredKeys(data: ByteArray): ByteArray? {
        return encrypt(data, key, iv)
    }

    /**
     * Computed again on every access from the second field of the decrypted text.
     */
    val iv: String
        get() = RsaDecryptor.decryptIv("foBMDwaehqJuWSwRS4kuiKzX0suCUIIMb3poQj8LmNcaFyf3oWY6Gz5NNXMR6jTnvejyAoEGBU3aKOqBkaqP7dmtdd3Ko/PWz4hldunbJZSOlYLYCiZmPMY6TMUmYHx3Wj6mCPIzBkOQ1Nl938AOiUN22z600zKpHbsqTlFRFZLsClv9GFDckS/nHDPJ/m4VBVWDu1iOAgCHmNVQ4nB48TFqrRLO4DeRzIOuOkijYnxj6NidXAPSnNCNBhw1g9we2aqm/CYhP8o2JZYxtyCVTcGugaJ9rEWI6znOtvN9K9nAhgjwF20EdXsXeGGgBceVbH2Ihs3O58ZlqbX/OyLwqg==")

    /**
     * Computed again on every access from the first field of the same decrypted text.
     */
    val key: String
        get() = RsaDecryptor.decryptKey("foBMDwaehqJuWSwRS4kuiKzX0suCUIIMb3poQj8LmNcaFyf3oWY6Gz5NNXMR6jTnvejyAoEGBU3aKOqBkaqP7dmtdd3Ko/PWz4hldunbJZSOlYLYCiZmPMY6TMUmYHx3Wj6mCPIzBkOQ1Nl938AOiUN22z600zKpHbsqTlFRFZLsClv9GFDckS/nHDPJ/m4VBVWDu1iOAgCHmNVQ4nB48TFqrRLO4DeRzIOuOkijYnxj6NidXAPSnNCNBhw1g9we2aqm/CYhP8o2JZYxtyCVTcGugaJ9rEWI6znOtvN9K9nAhgjwF20EdXsXeGGgBceVbH2Ihs3O58ZlqbX/OyLwqg==")
}
