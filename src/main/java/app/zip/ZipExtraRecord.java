/*
 * Holds one extra-field record: an identifying signature, a declared length and the field data as
 * a String. The values are kept exactly as set. extraFieldLength is not derived from
 * extraFieldData and can differ from its length.
 */
package app.zip;

public class ZipExtraRecord {
    public int signature;
    public int extraFieldLength;
    public String extraFieldData;
    
    public String getExtraFieldData() {
        return extraFieldData;
    }
    public int getExtraFieldLength() {
        return extraFieldLength;
    }
    public int getSignature() {
        return signature;
    }
    public void setExtraFieldData(String extraFieldData) {
        this.extraFieldData = extraFieldData;
    }
    public void setExtraFieldLength(int extraFieldLength) {
        this.extraFieldLength = extraFieldLength;
    }
    public void setSignature(int signature) {
        this.signature = signature;
    }
}
