/*
 * Image-load callback that puts a fetched bitmap into one ImageView, and falls back to a default
 * photo background when the load fails or returns no bitmap.
 */
package com.dorvimex.yueding.ui;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.imageload.ImageLoader2;

class BookTypeImageCallback
    implements ImageLoader2.ImageLoadListener
{

    final BookTypeView typeView;
    final ImageView imageView;

    BookTypeImageCallback(BookTypeView booktypeview, ImageView imageview)
    {
        typeView = booktypeview;
        imageView = imageview;
    }

    @Override
    public void onErrorResponse(VolleyError volleyerror)
    {
        imageView.setBackgroundResource(R.drawable.default_photo);
    }

    @Override
    public void onImageLoaded(ImageLoader2.ImageContainer imagecontainer, boolean flag)
    {
        // A null bitmap is handled the same way as an error, so the view ends up with either the
        // loaded image or the default photo background.
        Bitmap bitmap = imagecontainer.getBitmap();
        if(bitmap != null)
        {
            imageView.setImageBitmap(bitmap);
            // The transparent background stops the default photo from showing behind the loaded
            // image.
            imageView.setBackgroundResource(R.drawable.transparent_bg);
            return;
        } else
        {
            imageView.setBackgroundResource(R.drawable.default_photo);
            return;
        }
    }
}
