/*
 * Adapts a RecyclerView SortedList to IndexedIterator by supplying element access by index and the
 * current size.
 */
package com.github.shadowsocks.utils

import androidx.recyclerview.widget.SortedList

/**
 * Walks a [SortedList] in index order.
 */
class SortedListIterator<T>(private val list: SortedList<T>) : IndexedIterator<T>() {
  override fun get(index: Int): T = list[index]

  /**
   * Read on every access, so a list that grows or shrinks while being walked changes the reported
   * size.
   */
  override val size: Int get() = list.size()
}
