/*
 * RSA with PKCS#1 padding for strings of any length. The input is split into chunks the key size
 * allows, each chunk is enciphered separately, and the outputs are joined and then Base64-encoded.
 * Keys are parsed from Base64 DER: X.509 for public keys and PKCS#8 for private keys. encrypt uses
 * the built-in public key unless another key is given.
 */
package com.valmeren.base.util

import java.io.ByteArrayOutputStream
import java.security.Key
import java.security.KeyFactory
import java.security.PrivateKey
import java.security.PublicKey
import java.security.interfaces.RSAKey
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec
import java.util.Base64
import javax.crypto.Cipher

object RSAUtils {

    private const val TRANSFORMATION = "RSA/ECB/PKCS1Padding"

    private const val PUBLIC_KEY =
        "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDT4GzkDJOGjjRZt6krsVTki0gkvGdi1ElHFA27yykVNSxpRBKX0eZa1GAs8/HviEikbp9aBqXWhecajhQ0TYEEXErrhol3AnQog4mbQ1o6zUWdJouvyJBf6w7gjnBZFAvviSnoKcMluMEQP6de3G+ptsGtvcM2KOWH6wJdASsw0QIDAQAB"

    @JvmStatic
    fun getPublicKey(base64Key: String): PublicKey =
        KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(Base64.getDecoder().decode(base64Key)))

    @JvmStatic
    fun getPrivateKey(base64Key: String): PrivateKey =
        KeyFactory.getInstance("RSA").generatePrivate(PKCS8EncodedKeySpec(Base64.getDecoder().decode(base64Key)))

    @JvmStatic
    @JvmOverloads
    fun encrypt(data: String, publicKey: PublicKey = getPublicKey(PUBLIC_KEY)): String {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, publicKey)
        // PKCS#1 v1.5 padding takes 11 bytes of each block, so a 1024-bit key (128 bytes) fits 117
        // plaintext bytes per chunk. A 300-byte input becomes 3 chunks and 384 output bytes.
        val encrypted = doBlocks(cipher, data.toByteArray(Charsets.UTF_8), keyBytes(publicKey) - 11)
        return Base64.getEncoder().encodeToString(encrypted)
    }

    @JvmStatic
    fun decrypt(data: String, privateKey: PrivateKey): String {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, privateKey)
        // Every ciphertext block is exactly the modulus length, so decryption chunks by the full
        // key size. trim drops surrounding whitespace before Base64 decoding.
        val decrypted = doBlocks(cipher, Base64.getDecoder().decode(data.trim()), keyBytes(privateKey))
        return String(decrypted, Charsets.UTF_8)
    }

    /**
     * Modulus length in bytes, rounding the bit count up: 1024 bits gives 128 and 1025 gives 129.
     */
    private fun keyBytes(key: Key): Int = ((key as RSAKey).modulus.bitLength() + 7) / 8

    /**
     * Calls doFinal once per chunk, which resets the cipher for the next chunk; empty input gives
     * empty output.
     */
    private fun doBlocks(cipher: Cipher, input: ByteArray, blockSize: Int): ByteArray {
        val out = ByteArrayOutputStream()
        var offset = 0
        while (offset < input.size) {
            val length = minOf(blockSize, input.size - offset)
            out.write(cipher.doFinal(input, offset, length))
            offset += length
        }
        return out.toByteArray()
    }
}
