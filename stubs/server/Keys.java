package server;
// Backend stand-in (for the app's servers): its RSA key pairs and RSA encryption.

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

/**
 * The RSA key pairs of the backend stand-in (stubs/server/data/rsakeys.json, 2048 bits, Base64 X.509 public and
 * PKCS#8 private keys): the app encrypts phones and ID numbers with the server's public key, the stand-in
 * encrypts what it sends back with the client's public key (RSA/ECB/PKCS1Padding, block by block, Base64).
 */
public final class Keys {

    private final JsonObject keys = Json.data("rsakeys.json").getAsJsonObject();

    public String get(String name) {
        return keys.get(name).getAsString();
    }

    /** Decrypts what the app encrypted with the server's public key ("-" and "_" read as "+" and "/"). */
    public String decrypt(String base64) throws Exception {
        KeyFactory factory = KeyFactory.getInstance("RSA");
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, factory.generatePrivate(
                new PKCS8EncodedKeySpec(Base64.getDecoder().decode(get("server_privateKey")))));
        byte[] data = Base64.getMimeDecoder().decode(base64.replace('-', '+').replace('_', '/'));
        return new String(blocks(cipher, data, 256), "UTF-8");
    }

    /** Encrypts for the app, which decrypts with the client's private key. */
    public String encryptForClient(String plain) throws Exception {
        KeyFactory factory = KeyFactory.getInstance("RSA");
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, factory.generatePublic(
                new X509EncodedKeySpec(Base64.getDecoder().decode(get("client_publicKey")))));
        return Base64.getEncoder().encodeToString(blocks(cipher, plain.getBytes("UTF-8"), 245));
    }

    private static byte[] blocks(Cipher cipher, byte[] data, int size) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int at = 0; at < data.length; at += size) {
            out.write(cipher.doFinal(data, at, Math.min(size, data.length - at)));
        }
        return out.toByteArray();
    }
}
