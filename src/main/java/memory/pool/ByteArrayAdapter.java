/*
 * Adapter for byte arrays: one byte per element, length read from the array itself, new arrays
 * zero-filled.
 */
package memory.pool;

public final class ByteArrayAdapter implements ArrayAdapter2 {

  @Override
  public String getTag() {
    return "ByteArrayPool";
  }

  public int getArrayLength(byte[] array) {
    return array.length;
  }

  @Override
  public int getArrayLength(Object array) {
    // Throws ClassCastException for anything but a byte[].
    return getArrayLength((byte[])array);
  }

  @Override
  public int getElementSizeInBytes() {
    return 1;
  }

  @Override
  public byte[] newArray(int size) {
    return new byte[size];
  }
}
