/*
 * Holds a ZIP digital signature record: its header signature, the declared size of its data and
 * that data as a String. The setters store values as given, and no check ties sizeOfData to the
 * length of signatureData.
 */
package app.zip;

public class ZipDigitalSignature {
    public int headerSignature;
    public int sizeOfData;
    public String signatureData;
    
    public int getHeaderSignature() {
        return headerSignature;
    }
    public String getSignatureData() {
        return signatureData;
    }
    public int getSizeOfData() {
        return sizeOfData;
    }
    public void setHeaderSignature(int headerSignature) {
        this.headerSignature = headerSignature;
    }
    public void setSignatureData(String signatureData) {
        this.signatureData = signatureData;
    }
    public void setSizeOfData(int sizeOfData) {
        this.sizeOfData = sizeOfData;
    }
    
    
}
