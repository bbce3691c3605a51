/*
 * Adapter for int arrays: four bytes per element, length read from the array itself, new arrays
 * zero-filled.
 */
package memory.pool;

public final class IntegerArrayAdapter implements ArrayAdapter2 {

  @Override
  public String getTag() {
    return "IntegerArrayPool";
  }

  public int getArrayLength(int[] array) {
    return array.length;
  }

  @Override
  public int getArrayLength(Object array) {
    // Throws ClassCastException for anything but an int[].
    return getArrayLength((int[])array);
  }

  @Override
  public int getElementSizeInBytes() {
    return 4;
  }

  @Override
  public int[] newArray(int size) {
    return new int[size];
  }
}
