/*
 * Lays out a flat list of StarSkill entries as a grid by packing them into rows of up to three, so
 * each list row is one BookTypeLineItemView with three slots. groupIntoRows turns the input into
 * the rows list, which getCount, getItem and getView read. replaceBooks clears that list before
 * regrouping, while appendBooks adds to it, and both refresh the view. getView binds each filled
 * slot with a cover image, a name and a touch listener, and sizes the slot from the screen width.
 * Image requests go into a shared queue that release() cancels.
 */
package com.dorvimex.yueding.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.StarSkill;
import com.dorvimex.yueding.imageload.ImageLoader;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageLoadListener;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageRequestQueue;
import com.dorvimex.yueding.itemview.BookTypeItemView;
import com.dorvimex.yueding.itemview.BookTypeLineItemView;
import com.dorvimex.yueding.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * BaseAdapter showing book types in rows of three
 *
 */
public class BookTypeAdapter extends BaseAdapter
{
	/**
	 * Slots per row, and also the divisor for the column width in setItemWidth.
	 */
	private static final int COLUMNS 			= 3;
	
	private List<StarSkill> books;
	/**
	 * The grouped data that is actually shown; each inner list holds one to three entries, and its
	 * size is what getCount reports.
	 */
	private ArrayList<ArrayList<StarSkill>> rows;
	/**
	 * Collects every image request this adapter starts, so release() can cancel them together.
	 */
	private ImageRequestQueue imageLoader 		= new ImageRequestQueue();
	private LayoutInflater inflater;
	OnBookTypeClickListener listener;
	Context context;

    public BookTypeAdapter(Context context, List<StarSkill> books)
    {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.rows = new ArrayList<ArrayList<StarSkill>>();
        // Rows are built here, before any view is requested; a null or empty list leaves rows
        // empty.
        groupIntoRows(books);
    }
    
    /**
     * A row is closed when its third entry arrives or when the list ends early. With 7 entries,
     * indices 0–2 and 3–5 complete two rows at modulo 2, and index 6 (modulo 0, last) adds a
     * one-entry row, giving 3 rows. With 8 entries, the last row closes at index 7 with two
     * entries. Rows are added to the existing list, so entries passed in a later call always start
     * a new row.
     */
    private void groupIntoRows(List<StarSkill> books)
    {
    	if(books != null && books.size() > 0)
    	{
    		int size = books.size();
    		ArrayList<StarSkill> row = null;
    		for(int i = 0; i < size; i++)
    		{
    			int modulo = i % COLUMNS;
    			boolean isLastColumnAtFirstRow = (i == size - 1) && (modulo == 0);
    			boolean isLastColumnAtSecondRow = (i == size - 1) && (modulo == 1);
    			switch(modulo)
    			{
    			case 0:
    				row = new ArrayList<StarSkill>();
    				row.add(books.get(i));
    				// If this is the last book,
    				// add the unfinished row into rows
    				if(isLastColumnAtFirstRow)
    				{
    					rows.add(row);
    				}
    				break;
    			case 1:
    				// row is never null here, because indices start at 0 and every modulo 1
    				// follows a modulo 0 that created the row.
    				row.add(books.get(i));
    				if(isLastColumnAtSecondRow)
    				{
    					rows.add(row);
    				}
    				break;
    			case 2:
    				row.add(books.get(i));
    				rows.add(row);
    				break;
        		default:
        			break;
    			}
    		}
    	}
    }
    
    /**
     * Drops all current rows before regrouping, so the grid shows only the given list; null or
     * empty input leaves the grid empty but still refreshes it.
     */
    public void replaceBooks(List<StarSkill> books)
    {
    	if(this.rows != null)
    	{
    		this.rows.clear();
    	}
    	groupIntoRows(books);
    	notifyDataSetChanged();
    }
    
    /**
     * A null list is ignored without a refresh, and an earlier unfinished row is not topped up.
     */
    public void appendBooks(List<StarSkill> books)
    {
    	if(books != null)
    	{
    		groupIntoRows(books);
    		notifyDataSetChanged();
    	}
    }

	@Override
	public int getCount()
	{
		return rows == null ? 0 : rows.size();
	}

	@Override
	public Object getItem(int pos)
	{
		// Out-of-range positions give null, which getView treats as a row with no entries.
		return rows == null || pos < 0 || pos >= getCount() ? null : rows.get(pos);
	}

	@Override
	public long getItemId(int pos)
	{
		return pos;
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		BookTypeLineItemView itemView = null;
		if (convertView == null)
		{
			itemView = new BookTypeLineItemView(context, null);
		}
		else
		{
			// The cast holds only if every recycled view was created by this adapter.
			itemView = (BookTypeLineItemView)convertView;
		}
		
		ArrayList<StarSkill> row = (ArrayList<StarSkill>)getItem(position);
		// Only the slots the row fills are made visible. Slots past the row size are hidden,
		// whatever visibility a recycled view had.
		itemView.firstItem.setVisibility(View.INVISIBLE);
		itemView.secondItem.setVisibility(View.INVISIBLE);
		itemView.thirdItem.setVisibility(View.INVISIBLE);
		if(row != null && row.size() > 0)
		{
			int booksNum = row.size();
			for(int index = 0; index < booksNum; index++)
			{
				switch(index)
				{
				case 0:
					itemView.firstItem.setVisibility(View.VISIBLE);
					bindBookType(itemView.firstItem, row.get(index));
					setItemWidth(itemView.firstItem);
					break;
				case 1:
					itemView.secondItem.setVisibility(View.VISIBLE);
					bindBookType(itemView.secondItem, row.get(index));
					setItemWidth(itemView.secondItem);
					break;
				case 2:
					itemView.thirdItem.setVisibility(View.VISIBLE);
					bindBookType(itemView.thirdItem, row.get(index));
					setItemWidth(itemView.thirdItem);
					break;
				}
				
			}
		}
		
		return itemView;
	}
	private void bindBookType(BookTypeItemView itemView, StarSkill book)
	{
		if(book != null)
		{
			// Book cover
			loadBookImage(itemView.imageView, book.getPicUrl(), R.drawable.default_book_type_bg);
			
			// Book type name
			itemView.nameText.setText(book.getName());
			
			itemView.touchLayout.setOnTouchListener(new BookTypeTouchListener(this, itemView, book));
		}
	}
	
	public void setOnBookTypeClickListener(OnBookTypeClickListener listener)
	{
		this.listener = listener;
	}
	
	/**
	 * If dpToPx converts at 3 px per dp and screenWidth is 1080, the column is (1080 - 120 - 162)
	 * / 3 = 266 px wide and 266 + 54 = 320 px tall.
	 */
	private void setItemWidth(View view)
	{
		float columnWidth = (ScreenUtils.screenWidth - ScreenUtils.dpToPx(40.0F) - ScreenUtils.dpToPx(54.0F)) / COLUMNS;
		
		ViewGroup.LayoutParams params = view.getLayoutParams();
		params.height = (int)columnWidth + ScreenUtils.dpToPx(18.0F);
		params.width = (int)columnWidth;
		
		view.setLayoutParams(params);
	}
	
	private void loadBookImage(ImageView view, String url, int defaultResId)
	{
		// The URL is stored as the view's tag before the request is made.
		view.setTag(url);

		ImageLoadListener listener = new AvatarLoadListener3(this, view, defaultResId);
		ImageContainer container = ImageLoader.getInstance().load(url, listener, true, true);
		imageLoader.add(container);
	}
	
	public interface OnBookTypeClickListener
	{
		public void onBookTypeClick(StarSkill book);
	}
	
	/**
	 * Call this when the list goes away; it cancels the requests still held in the queue.
	 */
	public void release()
    {
    	if (imageLoader != null)
    	{
    		imageLoader.cancelAll();
    	}
    }
    
}
