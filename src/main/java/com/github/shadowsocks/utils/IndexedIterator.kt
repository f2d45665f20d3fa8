package com.github.shadowsocks.utils

/**
 * Read-only iterator over the elements at positions 0 until [size], fetched through [get].
 */
abstract class IndexedIterator<T> : Iterator<T> {
  /**
   * Position of the next element to return. It only ever increases, so each instance walks the
   * elements once.
   */
  private var count: Int = 0

  abstract operator fun get(index: Int): T

  abstract val size: Int

  /**
   * Returns `true` if the iteration has more elements.
   * (In other words, returns `true` if [next] would
   * return an element rather than throwing an exception.)
   */
  override fun hasNext(): Boolean = count < size

  /**
   * Returns the next element in the iteration.
   */
  override fun next(): T {
    if (!hasNext()) throw NoSuchElementException()
    return get(count++)
  }
}
