/*
 * Maps pooled keys to lists of values and keeps the keys in a circular doubly linked list behind a
 * sentinel head, ordered by use. get moves a key's entry to the front and pops its newest value,
 * put appends a value and places a new key at the back, and removeLast scans from the back to
 * evict a value. Keys are Poolable and are offered back to their pool whenever an equal key is
 * already mapped or an emptied entry is dropped.
 */
package memory.pool;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupedLinkedMap {
  /**
   * Sentinel with a null key; in an empty map head.next and head.prev both point at head.
   */
  public final LinkedEntry head = new LinkedEntry();
  public final Map keyToEntry = new HashMap();

  /**
   * Walks from the least recently accessed key, dropping empty entries and returning their keys to
   * their pool, and returns the last value of the first non-empty entry, or null if there is none.
   */
  @Nullable
  public Object removeLast() {
    // Stops on wrapping back to head; removeEntry leaves the dropped entry's own prev link intact,
    // so stepping to last.prev still reaches the previous entry.
    for (LinkedEntry last = head.prev; !last.equals(head); last = last.prev) {
      Object removed = last.removeLast();
      if (removed != null) {
        return removed;
      }
      removeEntry(last);
      keyToEntry.remove(last.key);
      ((Poolable) last.key).offer();
    }
    return null;
  }

  public void put(Poolable key, Object value) {
    LinkedEntry entry = (LinkedEntry)this.keyToEntry.get(key);
    if (entry == null) {
      entry = new LinkedEntry(key);
      // New keys go to the back, first in line for removeLast, until a get moves them to the
      // front.
      this.makeTail(entry);
      this.keyToEntry.put(key, entry);
    } else {
      key.offer(); // An equal key is already mapped, so this one goes back to its pool
    }

    entry.add(value);
  }

  @Nullable
  public Object get(Poolable key) {
    LinkedEntry entry = (LinkedEntry)this.keyToEntry.get(key);
    if (entry == null) {
      // A missing key still gets an empty entry, placed at the front and answered with null;
      // removeLast drops it later.
      entry = new LinkedEntry(key);
      this.keyToEntry.put(key, entry);
    } else {
      key.offer(); // An equal key is already mapped, so this one goes back to its pool
    }

    this.makeHead(entry);
    // Returns the most recently added value, so values for one key come out last in, first out.
    return entry.removeLast();
  }

  /**
   * removeEntry is harmless on a new entry because it links only to itself.
   */
  public final void makeHead(LinkedEntry entry) {
    removeEntry(entry);
    entry.prev = this.head;
    entry.next = this.head.next;
    updateEntry(entry);
  }

  public final void makeTail(LinkedEntry entry) {
    removeEntry(entry);
    entry.prev = this.head.prev;
    entry.next = this.head;
    updateEntry(entry);
  }

  public static void updateEntry(LinkedEntry entry) {
    entry.next.prev = entry;
    entry.prev.next = entry;
  }

  /**
   * Leaves entry's own prev and next unchanged.
   */
  public static void removeEntry(LinkedEntry entry) {
    entry.prev.next = entry.next;
    entry.next.prev = entry.prev;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("GroupedLinkedMap( ");
    boolean hadAtLeastOneItem = false;

    for (LinkedEntry current = this.head.next; !current.equals(this.head);
        current = current.next) {
      hadAtLeastOneItem = true;
      sb.append('{').append(current.key).append(':').append(current.size()).append("}, ");
    }

    if (hadAtLeastOneItem) {
      // Trims the trailing comma and space, so two keys print as GroupedLinkedMap( {a:1}, {b:0} ).
      sb.delete(sb.length() - 2, sb.length());
    }

    return sb.append(" )").toString();
  }

  public static class LinkedEntry {
    public final Object key;
    public LinkedEntry prev;
    public LinkedEntry next;
    public List values;

    public LinkedEntry() {
      this(null);
    }

    public LinkedEntry(Object key) {
      // A new entry links to itself, so linking and unlinking need no special cases.
      this.prev = this;
      this.next = this;
      this.key = key;
    }

    @Nullable
    public Object removeLast() {
      // values stays null until the first add, and size treats null as zero, so an empty entry
      // returns null.
      int valueSize = this.size();
      return valueSize > 0 ? this.values.remove(valueSize - 1) : null;
    }

    public int size() {
      return this.values != null ? this.values.size() : 0;
    }

    public void add(Object value) {
      if (this.values == null) {
        this.values = new ArrayList();
      }

      this.values.add(value);
    }
  }
}
