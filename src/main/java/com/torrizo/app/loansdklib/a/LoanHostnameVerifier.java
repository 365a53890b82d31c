/*
 * Checks https host names against certificate names for the shared client, using strict wildcard
 * matching.
 */
package com.torrizo.app.loansdklib.a;

import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLException;

import org.apache.http.conn.ssl.AbstractVerifier;

/**
 * Loan站点校验
 *
 */
public class LoanHostnameVerifier extends AbstractVerifier {
    private static final List<String> trustedHosts = new ArrayList<String>();

    static {
        trustedHosts.add("lender.example");
        trustedHosts.add("*.lender.example");
        trustedHosts.add("cardhub.example");
        trustedHosts.add("*.cardhub.example");
    }

    @Override
    public void verify(String host, String[] cns, String[] subjectAlts) throws SSLException {
        // A missing list of subject alternative names becomes empty, so AbstractVerifier's
        // four-argument check gets a non-null array; passing true lets a wildcard cover only one
        // label.
        if (subjectAlts == null) {
            subjectAlts = new String[0];
        }
        this.verify(host, cns, subjectAlts, true);

    }
}
