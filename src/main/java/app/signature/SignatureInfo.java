/*
 * Plain static fields that any class can read; both stay null until assigned.
 */
package app.signature;

/**
 * The package name and part of the signing fingerprint the application sets at start.
 */
public final class SignatureInfo {

    public static String packageName;
    public static String signaturePart;

    private SignatureInfo() {
    }
}
