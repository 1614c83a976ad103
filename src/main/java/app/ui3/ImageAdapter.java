/*
 * Adapter that supplies one ImageView for each drawable id in imageIds, stretched with FIT_XY and
 * held to the given pixel height. getItem returns the position itself, not the drawable id.
 */
package app.ui3;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import resources.R;

public class ImageAdapter extends BaseAdapter {
    private Context context;
    private Integer[] imageIds;
    private int height;

    public ImageAdapter(Context context, Integer[] imageIds, int heightPixels) {
        this.context = context;
        this.imageIds = imageIds;
        this.height = heightPixels;
        context.obtainStyledAttributes(R.StyleableRes.imageAdapterStyle).recycle();
    }

    public int getCount() {
        return this.imageIds.length;
    }

    public Object getItem(int position) {
        return Integer.valueOf(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * A new ImageView is built on each call; the recycled view argument is not reused.
     */
    public View getView(int position, View view, ViewGroup viewGroup) {
        ImageView imageView = new ImageView(this.context);
        imageView.setImageResource(this.imageIds[position].intValue());
        imageView.setMinimumHeight(this.height);
        imageView.setMaxHeight(this.height);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }
}
