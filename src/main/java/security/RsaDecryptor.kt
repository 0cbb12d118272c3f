/*
 * Recovers text from Base64 RSA ciphertext by running an RSA/ECB/PKCS1 cipher in decrypt mode with
 * an embedded X.509 public key. decryptKey and decryptIv split that text on underscores and give
 * AesCipher its key and IV. Errors are printed and not thrown: decrypt returns an empty string and
 * parsePublicKey returns null.
 */
package security

import android.util.Base64
import java.security.KeyFactory
import java.security.interfaces.RSAPublicKey
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

object RsaDecryptor {
    fun decrypt(encrypted: String?): String {
        // Starts empty, so a failure in key parsing, Base64 decoding or the cipher step returns an
        // empty string.
        var content = ""
        try {
            // 用公钥解密 Base64 编码的密文
            val pubKey = parsePublicKey("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA9hZjoNL5NvXIokDECx8g033k424J31w1I0EEFBiueSh8ljTxf9F/fjywdnRaaIcEPl50apSimSBjPrjr8uRDydGQUg5bXcguxfTujPnZy4aANudXJeYoWAUloO9G9OSSChwnphkNIu2GNFe33aKG8Y4j39L1Vdjd1xRjXPO4BPQhZ5z+7ylYy0dnnbhRu8qSIDRCek9fCuYNOAaYLJp3nTecO5+wiPN4ZEFOYtoRkTJdzCqmZXAFNl8eXWABuQYvLXvDWyAChTxV0d0e3gOCaZyYmb996X56yV4T7Yg55QbISPYZap0BE58L2sBbcJTpokgZhJWSmM8WbVqlyM/vJQIDAQAB")
            val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            // If parsePublicKey returned null, init throws, and the catch turns that into the
            // empty result.
            cipher.init(Cipher.DECRYPT_MODE, pubKey)
            val result = cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT))
            content = String(result, Charsets.UTF_8)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return content
    }

    fun decryptIv(encryptKeyIv: String): String {
        // Takes the second field: plaintext "a_b_c" gives "b", and text with no underscore gives
        // an empty string.
        return decrypt(encryptKeyIv).split("_").getOrNull(1) ?: ""
    }

    fun decryptKey(encryptKeyIv: String): String {
        // Takes the first field. Kotlin's split always returns at least one element, so text
        // without an underscore is returned whole, and the fallback is never used.
        return decrypt(encryptKeyIv).split("_").firstOrNull() ?: ""
    }

    fun parsePublicKey(key: String?): RSAPublicKey? {
        // 通过X509编码的Key指令获得公钥对象
        try {
            // A failure to decode, build the key or cast it to RSAPublicKey is caught, and null is
            // returned.
            val pubX509 = X509EncodedKeySpec(Base64.decode(key, Base64.DEFAULT))
            val keyFactory: KeyFactory = KeyFactory.getInstance("RSA")
            return keyFactory.generatePublic(pubX509) as RSAPublicKey
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return null
    }
}
