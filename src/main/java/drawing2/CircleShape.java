/*
 * Holds a circle's color, radius and position as public mutable fields, with no behaviour of its
 * own.
 */
package drawing2;

public class CircleShape {
	public int color;
	public float radius;
	public float x;
	public float y;
}
