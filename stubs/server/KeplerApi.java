package server;
// Backend stand-in (for Kepler's configuration server): channels, plugin configuration and plugin zips.

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;

/**
 * Backend stand-in, Kepler configuration server area, from kepler.json: the channel table
 * (/manager/prd/keplerStrategy/400/channel.json: app package to channel), each channel's plugin configuration
 * (/400/&lt;channel&gt;/config/&lt;file&gt;: {"data": {modulesName, lastVersion, updateUrl}}), and the plugin module zip
 * (/modules/&lt;name&gt;_&lt;version&gt;.zip). The zip holds the plugin apk named &lt;name&gt;_&lt;md5&gt;.apk and MidasSign.ini,
 * whose line "&lt;name&gt;_&lt;version&gt;:&lt;code&gt;" carries the apk's MD5 RSA-encrypted with a key pair the stand-in makes
 * for itself: no client holds its public key, so the SDK's signature check refuses the plugin.
 */
final class KeplerApi implements Backend.Area {

    private static final String BASE = "/manager/prd/keplerStrategy";
    private static KeyPair signingKey;

    @Override
    public void register(Backend b) {
        b.route(BASE + "/400/channel.json", req -> data().getAsJsonObject("channels"));
        for (final String channel : data().getAsJsonObject("configs").keySet()) {
            JsonObject files = data().getAsJsonObject("configs").getAsJsonObject(channel);
            for (final String file : files.keySet()) {
                b.route(BASE + "/400/" + channel + "/config/" + file, req -> {
                    JsonObject module = data().getAsJsonObject("configs").getAsJsonObject(channel).getAsJsonObject(file);
                    return Json.obj("data", Json.obj("modulesName", module.get("modulesName").getAsString(),
                            "lastVersion", module.get("lastVersion").getAsString(),
                            "updateUrl", "https://" + req.header("Host") + BASE + "/modules/"
                                    + module.get("modulesName").getAsString() + "_" + module.get("lastVersion").getAsString() + ".zip"));
                });
                JsonObject module = files.getAsJsonObject(file);
                final String name = module.get("modulesName").getAsString();
                final String version = module.get("lastVersion").getAsString();
                b.route(BASE + "/modules/" + name + "_" + version + ".zip", req -> moduleZip(name, version));
            }
        }
    }

    private static JsonObject data() {
        return Json.data("kepler.json").getAsJsonObject();
    }

    private static synchronized byte[] moduleZip(String name, String version) throws Exception {
        if (signingKey == null) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            signingKey = generator.generateKeyPair();
        }
        byte[] apk = ("stand-in plugin " + name + " " + version).getBytes("UTF-8");
        StringBuilder md5 = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(apk)) {
            md5.append(String.format("%02X", b & 0xff));
        }
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, signingKey.getPrivate());
        String code = Base64.getEncoder().encodeToString(cipher.doFinal(md5.toString().getBytes("UTF-8")));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry(name + "_" + md5 + ".apk"));
            zip.write(apk);
            zip.closeEntry();
            zip.putNextEntry(new ZipEntry("MidasSign.ini"));
            zip.write((name + "_" + version + ":" + code + "\n").getBytes("UTF-8"));
            zip.closeEntry();
        }
        return out.toByteArray();
    }
}
