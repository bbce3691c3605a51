/*
 * Describes one primitive array type for a pool: tag, length, element size, factory.
 */
package memory.pool;

public interface ArrayAdapter2 {

  public String getTag();

  public int getArrayLength(Object object);

  public int getElementSizeInBytes();

  public Object newArray(int length);
}
