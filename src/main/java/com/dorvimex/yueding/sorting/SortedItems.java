/*
 * Declares the SortItem contract of pairwise comparison.
 */
package com.dorvimex.yueding.sorting;

/**
 * Items that ItemComparator orders by their own comparison.
 */
class SortedItems {
	interface SortItem {
		int compareWith(SortItem other);
	}
}
