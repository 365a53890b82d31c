package server;
// Backend stand-in (for 51GJJ's upload server): the housing-fund SDK's ID-photo upload.

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/**
 * Backend stand-in, 51GJJ upload area: the ID photo the housing-fund SDK uploads
 * (files.upload-host.example/res/upload.php, multipart "file" with f=processFile, yys_cid, passport, prefix,
 * timestamp and sign = MD5(yys_cid + passport + prefix + timestamp + salt)). A signed upload from a known
 * account id (passport) is kept and answered with the URL it is served at; otherwise the answer is {"e": reason},
 * the SDK's error form.
 */
public final class GjjApi implements Backend.Area {

    /** The salt the SDK signs with (GjjDataContext's placeholder). */
    static final String SALT = "YOUR_SIGN_SALT";

    /** Uploaded photos, in order; a photo's id is its index. */
    private static final List<byte[]> PHOTOS = new ArrayList<>();

    @Override
    public void register(Backend b) {
        b.route("/res/upload.php", GjjApi::upload);
        b.route("/res/file.php", req -> {
            List<byte[]> photos = photos();
            int id = Integer.parseInt(req.param("id"));
            return id >= 0 && id < photos.size() ? photos.get(id) : null;
        });
    }

    /** The photos received, oldest first. */
    public static synchronized List<byte[]> photos() {
        return new ArrayList<>(PHOTOS);
    }

    private static Object upload(Req req) throws Exception {
        byte[] file = req.files.get("file");
        if (!"processFile".equals(req.param("f")) || file == null || file.length == 0) {
            return Json.obj("e", "没有收到照片");
        }
        String sign = md5(req.param("yys_cid") + req.param("passport") + req.param("prefix") + req.param("timestamp") + SALT);
        if (!sign.equals(req.param("sign"))) {
            return Json.obj("e", "签名错误");
        }
        if (req.param("passport").isEmpty() || "null".equals(req.param("passport"))) {
            return Json.obj("e", "用户未登录");
        }
        int id;
        synchronized (GjjApi.class) {
            PHOTOS.add(file);
            id = PHOTOS.size() - 1;
        }
        return Json.obj("url", "http://" + req.header("Host") + "/res/file.php?id=" + id, "size", file.length);
    }

    static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
        return String.format("%032x", new BigInteger(1, digest));
    }
}
