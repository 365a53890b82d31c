/*
 * Encrypts strings with a fixed RSA public key held as a Base64 string, delegating the actual work
 * to RSACodecUtil.
 */
package com.lanmevel.library.gjj.utils;

import com.lanmevel.util.RSACodecUtil;

public class RSAUtil {

  /**
   * Only the public key is held here, so data encrypted by this class cannot be decrypted on this
   * side.
   */
  private static String publicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAia8L1e8UkpPtil0lqDavOLq69KdcyDOo9PdRdwcdto0H2FxUoFmDM4r5ZYa2qCsKZP9qArj47raLaYzsuUWWIlc/O0m+PX2BskVCmODLDjnjnR18QrtQ1yikIRs7WA/ULMkXmMztDVXs3C3lKkdnjeZOxfPGqIj6B8yOgHJlEz5XYIPGMr6s8QLBIJj09gSmqNkPGx4fvuJkRoMXISqb//N11GT7GSOo9xXweL3SIe3iZOLaYwYbAjo6LO4OvEhFK6kI+PxxTvVqZJPaFh5O2l5dfU/RwJVyB3yg68OqCnHdf4mNRurPKH3MTp9QqrL26Aah6GA0JoK9md0qA4B7cwIDAQAB";

  /** The data encrypted with publicKey (RSA, Base64), "" on failure. */
  public static String encrypt(String data) {
    return RSACodecUtil.encryptByPublicKey(data, publicKey);
  }
}
