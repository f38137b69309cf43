package ev.gu.ru.wc.tte.utils;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;
import java.util.Formatter;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SecurityUtil {

    private static final String HASH_ALGORITHM = "HmacSHA256";


    /**
     * Returns the HMAC-SHA256 of message's bytes, keyed with key's bytes, as 64 lowercase hex
     * characters. Both strings are encoded with the platform default charset. A missing algorithm
     * or a rejected key is rethrown as SignatureException.
     */
    public String hashMac(String message, String key) throws SignatureException, InvalidKeyException {
        try {
            SecretKeySpec signingKey = new SecretKeySpec(key.getBytes(), HASH_ALGORITHM);

            Mac mac = Mac.getInstance(signingKey.getAlgorithm());
            mac.init(signingKey);
            byte[] rawHmac = mac.doFinal(message.getBytes());

            // Convert raw bytes to Hex
            return toHexString(rawHmac);
        } catch (NoSuchAlgorithmException e) {
            throw new SignatureException("error building signature, no such algorithm in device " + HASH_ALGORITHM);
        } catch (InvalidKeyException e) {
            throw new SignatureException("error building signature, invalid key " + HASH_ALGORITHM);
        }
    }


    /**
     * Two lowercase hex digits per byte, so 32 bytes give 64 characters; for example, byte -1
     * becomes "ff".
     */
    private String toHexString(byte[] bytes) {
        Formatter formatter = new Formatter();

        for (byte b : bytes) {
            formatter.format("%02x", b);
        }

        return formatter.toString();
    }

}
