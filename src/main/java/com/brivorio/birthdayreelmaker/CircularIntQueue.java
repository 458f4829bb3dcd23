/*
 * Growable ring buffer of ints whose capacity stays a power of two, so indexes wrap by AND with
 * mask. add writes at tail, and when tail meets head the array is full and doubles.
 */
package com.brivorio.birthdayreelmaker;

public final class CircularIntQueue {
    public int head;
    public int tail;
    public int mask;
    public int[] elements;

    public CircularIntQueue() {
        int size = 8;
        if (Integer.bitCount(size) != 1) {
            // pick the next higher power of 2
            int n = 7;
            size = Integer.highestOneBit(n) << 1;
        }
        mask = size - 1;
        elements = new int[size];
    }

    public final void add(int n) {
        this.elements[this.tail] = n;
        this.tail = (this.tail + 1) & mask;
        if (this.tail == this.head) {
            // The array is full, allocate a new array twice the size
            int len = elements.length;
            // Example: with length 8 and head 3, r is 5, so slots 3..7 move to 0..4 and slots 0..2
            // move to 5..7; head then becomes 0, tail 8 and mask 15.
            int r = len - this.head;
            int newCapacity = len << 1;
            if (newCapacity < 0) {
                throw new RuntimeException("Max array capacity exceeded");
            }
            int[] a = new int[newCapacity];
            System.arraycopy(elements, head, a, 0, r);
            System.arraycopy(elements, 0, a, r, head);
            elements = a;
            head = 0;
            tail = len;
            mask = newCapacity - 1;
        }
    }

}
