package com.lanvilio.chinapay.core;

/**
 * The context the parse results are made in; a {@link PayResult} made from it alone has no codes, which the
 * tasks report as a failed answer.
 */
public class NetworkError {
}
