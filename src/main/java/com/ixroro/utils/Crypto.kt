package com.ixroro.utils

import java.security.MessageDigest

object Crypto {
    /**
     * The SHA-256 digest of [text] (UTF-8) as lower-case hex.
     */
    fun sha256(text: String): String =
            MessageDigest.getInstance("SHA-256").digest(text.toByteArray())
                    .joinToString("") { "%02x".format(it) }
}
