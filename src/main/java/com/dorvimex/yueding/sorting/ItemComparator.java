/*
 * Orders SortedItems.SortItem objects: identical references compare equal, a null first item sorts
 * first, and otherwise the first item's compareWith decides.
 */
package com.dorvimex.yueding.sorting;

import java.util.Comparator;

class ItemComparator implements Comparator
{
  final SortedItems host;

  ItemComparator(SortedItems sorteditems)
  {
    host = sorteditems;
  }

  @Override
  public int compare(Object obj, Object obj1)
  {
    // Raw Comparator, so any argument that is not a SortItem throws ClassCastException here.
    return compareItems((SortedItems.SortItem)obj, (SortedItems.SortItem)obj1);
  }

  public int compareItems(SortedItems.SortItem sortitem, SortedItems.SortItem sortitem1)
  {
    if (sortitem == sortitem1)
    {
      return 0;
    } else
    {
      // Two nulls are caught by the identity test and return 0; a non-null item compared with null
      // is left to compareWith.
      return sortitem != null ? sortitem.compareWith(sortitem1) : -1;
    }
  }
}
