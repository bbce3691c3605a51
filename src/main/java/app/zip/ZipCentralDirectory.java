/*
 * Holds a parsed ZIP central directory: a list of file header entries and an optional digital
 * signature record. The fields are public, so the getters and setters and direct access share the
 * same state.
 */
package app.zip;

import java.util.ArrayList;

public class ZipCentralDirectory {
    /**
     * This is a raw list, so no element type is checked when it is filled.
     */
    public ArrayList fileHeaders;
    public ZipDigitalSignature digitalSignature;
    
    public ZipDigitalSignature getDigitalSignature() {
        return digitalSignature;
    }
    public ArrayList getFileHeaders() {
        return fileHeaders;
    }
    public void setDigitalSignature(ZipDigitalSignature digitalSignature) {
        this.digitalSignature = digitalSignature;
    }
    public void setFileHeaders(ArrayList fileHeaders) {
        this.fileHeaders = fileHeaders;
    }
    
}
