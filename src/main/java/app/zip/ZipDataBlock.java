/*
 * Holds one data block: a header value, a declared size and the block's bytes. sizeOfData is kept
 * on its own and is never checked against data.length.
 */
package app.zip;

public class ZipDataBlock {
    public long header;
    public int sizeOfData;
    public byte[] data;
    
    public byte[] getData() {
        return data;
    }
    public long getHeader() {
        return header;
    }
    public int getSizeOfData() {
        return sizeOfData;
    }
    public void setData(byte[] data) {
        this.data = data;
    }
    public void setHeader(long header) {
        this.header = header;
    }
    public void setSizeOfData(int sizeOfData) {
        this.sizeOfData = sizeOfData;
    }
    
}
