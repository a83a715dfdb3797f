/*
 * Turns an app's signing signature into an X509Certificate.
 */
package app.usage2;

import android.content.pm.Signature;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.security.auth.x500.X500Principal;

public abstract class SignatureUtils {
    static {
        new X500Principal("CN=Android Debug,O=Android,C=US");
    }

    /**
     * Only the first array entry is read. An empty array, a null entry, or bytes that are not a
     * certificate are caught and printed, and the method returns null.
     */
    public static X509Certificate parseCertificate(Signature[] signatures) {
        try {
            return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(signatures[0].toByteArray()));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
