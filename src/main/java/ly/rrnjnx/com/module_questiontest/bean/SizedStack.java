/*
 * A LinkedList-backed stack whose top is the list head, and push keeps at most the given capacity
 * by dropping the bottom entry. pop and getTop use LinkedList.pop and getFirst, which throw
 * NoSuchElementException when the list is empty.
 */
package ly.rrnjnx.com.module_questiontest.bean;

import java.util.LinkedList;

public class SizedStack<E> {
    LinkedList<E> mList = new LinkedList<>();
    int ability;

    public SizedStack(int size) {
        ability = size;
    }

    /**
     * 如果栈已满，则返回从栈底被移除的item
     */
    public E push(E item) {
        E result = null;
        // At capacity 2 holding [B, A], pushing C removes and returns A, leaving [C, B].
        if (mList.size() == ability) {
            result = mList.removeLast();
            mList.addFirst(item);
        } else {
            mList.addFirst(item);
        }
        return result;
    }

    public int getSize() {
        return mList.size();
    }

    public E getTop() {
        return mList.getFirst();
    }

    public E get(int index) {
        return mList.get(index);
    }

    public E pop() {
        return mList.pop();
    }

    public void clear() {
        mList.clear();
    }

    public boolean isEmpty() {
        return mList.isEmpty();
    }
}
