package com.github.shadowsocks.utils

import androidx.recyclerview.widget.SortedList

/**
 * Wraps this [SortedList] as an [Iterable] that walks it in index order.
 */
fun <T> SortedList<T>.asIterable(): Iterable<T> = object : Iterable<T> {
  // Each call builds a new iterator, so the returned Iterable can be walked more than once.
  override fun iterator() = SortedListIterator(this@asIterable)
}
