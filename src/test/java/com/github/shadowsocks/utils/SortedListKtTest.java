/*
 * Plain JUnit test of SortedListKtKt.asIterable, the Kotlin top-level helper over RecyclerView's
 * SortedList. Items added out of order must come back in ascending order, and walking the same
 * Iterable again after an insert must show the new item.
 */
package com.github.shadowsocks.utils;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.SortedList;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SortedListKtTest {

    private static List<Integer> walk(Iterable<Integer> iterable) {
        List<Integer> out = new ArrayList<>();
        for (Integer item : iterable) {
            out.add(item);
        }
        return out;
    }

    @Test
    public void asIterableWalksInSortedOrderEveryTime() {
        // Orders by Integer.compareTo and treats equal values as the same item; the change
        // callbacks do nothing because no adapter is attached.
        SortedList<Integer> list = new SortedList<>(Integer.class, new SortedList.Callback<Integer>() {
            public int compare(Integer a, Integer b) { return a.compareTo(b); }
            public boolean areContentsTheSame(Integer a, Integer b) { return a.equals(b); }
            public boolean areItemsTheSame(Integer a, Integer b) { return a.equals(b); }
            public void onChanged(int position, int count) { }
            public void onInserted(int position, int count) { }
            public void onRemoved(int position, int count) { }
            public void onMoved(int fromPosition, int toPosition) { }
        });
        list.addAll(30, 10, 20);

        Iterable<Integer> iterable = SortedListKtKt.asIterable(list);
        assertEquals(Arrays.asList(10, 20, 30), walk(iterable));
        list.add(15);
        // The Iterable is a live view, not a snapshot: on the second walk 15 sits between 10 and
        // 20.
        assertEquals(Arrays.asList(10, 15, 20, 30), walk(iterable));
    }
}
